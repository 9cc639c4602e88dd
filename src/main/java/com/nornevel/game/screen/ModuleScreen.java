/*
 * Screen base that builds its stage lazily on the first resize. The subclass supplies the stage,
 * which takes input and publishes clicks anywhere on it as ScreenTouchEvent; then the controllers
 * are set up and an engine command acts and draws the stage. Each render clears to black, then
 * runs engine inputs before engine rendering.
 */
package com.nornevel.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.game.screen.event.ScreenTouchEvent;

public abstract class ModuleScreen extends GameScreen {

	private SpriteBatch batch;

	public ModuleScreen(GameApplication game) {
		super(game);
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public void render(float delta) {
		Gdx.gl20.glClearColor(0, 0, 0, 1);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GameEngine.executeInputs(delta);
		GameEngine.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Later resizes keep the existing stage, but dispose leaves it null, so the next resize
		// after a dispose rebuilds everything.
		if (getStage() == null) {
			final Stage stage = getStage(width, height);
			Gdx.input.setInputProcessor(stage);
			stage.addListener(new OnClickListener() {
				@Override
				public void onClick(ClickInfo clickInfo) {
					EventBus.inform(new ScreenTouchEvent(clickInfo));
				}
			});
			setStage(stage);
			initControllers();
			initRender(stage);
		}
	}

	protected void initRender(final Stage stage) {
		GameEngine.addCommand(new ActionCommand() {
			@Override
			public void execute(float delta) {
				renderStage(stage);
			}
		});
	}

	protected void renderStage(Stage stage) {
		stage.act();
		stage.draw();
	}

	protected abstract Stage getStage(int width, int height);

	public abstract void initControllers();

	@Override
	public void show() {
		// A repeated show disposes the whole screen, engine and stage included, before making a
		// new batch.
		if (batch != null) {
			dispose();
		}
		batch = new SpriteBatch();
		batch.maxSpritesInBatch = 10000;
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		GameEngine.dispose();
		if (batch != null) {
			batch.dispose();
		}
		// The stage is disposed here because super.dispose() only drops the reference.
		Stage stage = getStage();
		if (stage != null) {
			stage.dispose();
		}
		super.dispose();
	}

}

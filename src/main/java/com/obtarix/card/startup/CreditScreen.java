/*
 * Screen that plays the credits. show makes a SpriteBatch, resize builds a Stage on it and has
 * CreditView add its menu, and render clears to black, then advances and draws the stage. Once
 * TimeHelper reports a timeout, a touch returns to the start screen through CreditPresenter.
 */
package com.obtarix.card.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.game.screen.GameScreen;

public class CreditScreen extends GameScreen {
	private SpriteBatch batch;
	private Stage stage;
	/**
	 * Field initializers run in textual order, so the presenter exists before the view that takes
	 * it.
	 */
	private CreditPresenter creditPresenter = new CreditPresenter(this);
	private final CreditView view = new CreditView(creditPresenter);
	private TimeHelper helper = new TimeHelper(0, 3, 0);

	public CreditScreen(GameApplication game) {
		super(game);
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.stage.act(delta);
		this.stage.draw();
		// Touches are ignored until the helper times out; after that, any touch sends the player
		// back.
		if (helper.isTimeout() && Gdx.input.isTouched()) {
			creditPresenter.backToMainScreen();
		}
	}

	public void resize(int width, int height) {
		ScreenViewport screenViewport = new ScreenViewport();
		screenViewport.setScreenSize(width, height);

		// Each resize makes a fresh stage on the batch from show, so show must have run first, and
		// the new stage also takes over input.
		this.stage = new Stage(screenViewport, this.batch);
		Gdx.input.setInputProcessor(this.stage);
		this.view.display(this.stage);
	}

	public void show() {
		// Re-showing releases the earlier stage, view and batch before a new batch is made.
		if (this.batch != null) {
			dispose();
		}
		this.batch = new SpriteBatch();
		this.batch.maxSpritesInBatch = 10000;
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		this.stage.dispose();
		this.view.dispose();
		this.batch.dispose();
	}
}

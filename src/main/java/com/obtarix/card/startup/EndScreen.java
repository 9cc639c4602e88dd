package com.obtarix.card.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.game.screen.GameScreen;

/**
 * Game-over screen: draws the EndScreenModel, which opens the board after a touch.
 */
public class EndScreen extends GameScreen {
	private SpriteBatch batch;
	private final EndScreenModel model;
	private boolean closed;

	public EndScreen(GameApplication game) {
		super(game);
		this.model = new EndScreenModel(game);
		this.model.setScreen(this);
		this.model.create();
	}

	/**
	 * Needs show() to have run first, since the batch is created there; resize needs it too.
	 */
	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.batch.begin();
		// The model may open the next screen while drawing, so the batch is released only after
		// end().
		this.model.draw(this.batch);
		this.batch.end();
		if (this.closed) {
			this.batch.dispose();
		}
	}

	public void resize(int width, int height) {
		this.batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	public void show() {
		this.closed = false;
		// A fresh batch on every show, so showing again after a dispose draws with a new one.
		this.batch = new SpriteBatch();
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	@Override
	public void dispose() {
		super.dispose();
		// Only sets the flag; the batch itself is disposed by the next render, after end().
		this.closed = true;
	}
}

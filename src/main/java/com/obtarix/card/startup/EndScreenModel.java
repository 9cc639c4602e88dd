/*
 * Holds and draws the labels of an end screen: a message reading GameOver, or a demo note with the
 * "demo" tag, a label showing the text passed in, and a Loading label. create must run before
 * draw, and setText and setTag only take effect when called before create. draw centres the labels
 * each frame and shows Loading on a touch. Once a touch has happened and the TimeHelper times out,
 * it opens a BoardScreen through the EndScreen given to setScreen.
 */
package com.obtarix.card.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.stage.BoardScreen;

public class EndScreenModel {
	private final GameApplication game;

	public EndScreenModel(GameApplication game) {
		this.game = game;
	}

	public GameApplication getGame() {
		return game;
	}

	private Skin skin;

	private Label startupMessage;

	private Label touchScreenToStart;

	/**
	 * Flips to -1 when the message's x passes the right screen edge, and back to 1 when x drops
	 * below zero.
	 */
	int vector = 1;

	private Label loading;

	private TimeHelper helper;

	private boolean touched;

	private Label time;

	private EndScreen endScreen;

	/**
	 * Copied into the time label only inside create.
	 */
	String text;

	private String tag;

	public void create() {
		this.skin = new Skin();
		this.skin.add("default", new Label.LabelStyle(FontPool.getNew(FontPool.Font.NORNEVEL),
				Color.WHITE));

		this.startupMessage = new Label("GameOver", this.skin);
		// The tag must equal "demo" exactly; null or any other tag keeps GameOver.
		if (tag != null && "demo".equals(tag)) {
			startupMessage = new Label("Demo: please support me :D", skin);
		} else {
			this.startupMessage = new Label("GameOver", this.skin);
		}
		// A separate skin with its own font instance, for the two labels that get scaleBy(0.5f).
		Skin skins = new Skin();
		skins.add("default", new Label.LabelStyle(FontPool.getNew(FontPool.Font.NORNEVEL),
				Color.WHITE));
		this.touchScreenToStart = new Label("GameOver", skins);
		this.touchScreenToStart.scaleBy(0.5f);
		this.touchScreenToStart.setVisible(false);

		this.time = new Label("GameOver", this.skin);
		this.time.setText(this.text);

		this.loading = new Label("Loading", skins);
		this.loading.scaleBy(0.5f);
		this.loading.setVisible(false);

		this.helper = new TimeHelper(0, 1, 0);
	}

	public Label getStartupMessage() {
		return this.startupMessage;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void draw(SpriteBatch batch) {
		boolean isOutOfScreenFromRight = this.startupMessage.getX() > Gdx.graphics
				.getWidth();
		boolean isOutOfScreenFromLeft = this.startupMessage.getX() < 0.0F;
		if (isOutOfScreenFromRight) {
			this.vector = -1;
		} else
			if (isOutOfScreenFromLeft) {
			this.vector = 1;
		}
		// Centring example: a screen 800 wide and a label 200 wide give x = 400 - 100 = 300; the
		// integer division means an odd width such as 801 also gives 400.
		this.startupMessage.setPosition(
				Gdx.graphics.getWidth() / 2 - this.startupMessage.getWidth()
						/ 2.0F,
				Gdx.graphics.getHeight() / 2 + Ratio.getY(40.0F));

		this.time.setPosition(Gdx.graphics.getWidth() / 2
				- this.time.getWidth() / 2.0F, Gdx.graphics.getHeight() / 2);

		this.loading.setPosition(Gdx.graphics.getWidth() / 2
				- this.loading.getWidth() / 2.0F, Ratio.getY(30.0F));

		this.startupMessage.draw(batch, 1.0F);
		this.time.draw(batch, 1.0F);

		// A touch moves Loading to half the width and y 50 and sets touched; touched stays true
		// afterwards, so later frames need no further touch.
		if (Gdx.input.isTouched()) {
			this.loading
					.setPosition(Gdx.graphics.getWidth() / 2, 50);
			this.loading.setVisible(true);
			this.touched = true;
		}
		if (this.loading.isVisible()) {
			this.loading.draw(batch, 1.0F);
		}
		// Needs setScreen first; the check runs again every frame while both conditions hold.
		if (this.helper.isTimeout() && this.touched) {
			this.touchScreenToStart.setPosition(Gdx.graphics.getWidth() / 2,
					Gdx.graphics.getHeight() / 2 - 50);
			this.touchScreenToStart.setVisible(true);

			this.endScreen.open(new BoardScreen(game));
		}
	}

	public void setScreen(EndScreen endScreen) {
		this.endScreen = endScreen;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}

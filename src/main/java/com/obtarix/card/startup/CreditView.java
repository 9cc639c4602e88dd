/*
 * Runs the credits as one scene2d action sequence on a menu of two buttons, one for the title and
 * one for the names. The constructor fills an ordered map from credit title to names, partly from
 * the message bundle. It then builds a sequence that sets both texts for each title in insertion
 * order and fades them in and out. After the last entry the sequence returns to the start screen
 * through CreditPresenter. display adds the menu to a stage and starts the sequence.
 */
package com.obtarix.card.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.nornevel.engine2d.framework.view.View;
import com.nornevel.engine2d.framework.view.factory.MenuBuilder;
import com.nornevel.engine2d.framework.view.factory.TextButtonFactory;
import com.nornevel.engine2d.internalization.MessageSource;
import com.nornevel.engine2d.pools.FontPool;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

public class CreditView extends View {
	/**
	 * LinkedHashMap keeps insertion order, which is the order the titles are shown; putting an
	 * existing key again replaces its value but keeps its place.
	 */
	LinkedHashMap<String, String> credits = new LinkedHashMap<String, String>();
	private final MessageSource ms = new MessageSource("i18/messages");
	private final CreditPresenter creditPresenter;
	private TextButton title;
	private TextButton names;
	private Group menu;
	private SequenceAction sequence;

	public CreditView(CreditPresenter creditPresenter) {
		this.credits.put("DIRECTED BY", getString("CreditView.pz"));
		this.credits.put("DESIGN", getString("CreditView.pz"));
		this.credits.put("PROGRAMMING AND OTHER", getString("CreditView.pz"));
		this.credits.put("ART", getString("CreditView.art1"));
		this.credits.put("Background Graphics", getString("CreditView.art2"));
		// The same key is put twice, so art3 joins art2 in the one entry.
		this.credits.put("Background Graphics", this.credits.get("Background Graphics") + ", " + getString("CreditView.art3"));
		this.credits.put("Actors", "Arvel Tomm");
		this.credits.put("'Sketchy Logic - Victory and Respite' song by",
				"SketchyLogic");
		this.credits.put("'Sketchy Logic - On Silver Wings' song by", "SketchyLogic");
		this.credits.put("'Ove Melaa - Elements' song written and produced by",
				"Ove Melaa (composer@mail.example)");
		this.credits.put("Coin sound by", getString("CreditView.CoinEffect"));
		this.credits.put("Card sound by", getString("CreditView.CardSound"));
		this.credits.put("Battlers by", getString("CreditView.battlers"));

		this.creditPresenter = creditPresenter;
		BitmapFont font = FontPool.getNew(FontPool.Font.NORNEVEL);
		this.title = TextButtonFactory.create("", font);
		this.names = TextButtonFactory.create("", font);
		this.menu = MenuBuilder
				.createMenu(0.0F, 0, true)
				.set(Arrays.asList(new TextButton[] { this.title, this.names }))
				.setSize(300, 30).setVerical(true).build();

		// The menu is 300 wide, so subtracting 150 centres it horizontally, and it sits 40 above
		// the vertical centre, using the screen size at construction time.
		this.menu
				.setPosition(Gdx.graphics.getWidth() / 2 - 150,
						Gdx.graphics.getHeight() / 2 + 40);

		this.sequence = Actions.sequence();

		this.sequence.addAction(Actions.fadeOut(0.5F));

		// Each entry takes 0.5 + 1 + 2 + 1 = 4.5 seconds; with the 12 titles here and the opening
		// 0.5 second fade, the last entry ends after 54.5 seconds.
		for (final String key : getTitles()) {
			this.sequence.addAction(new Action() {
				public boolean act(float delta) {
					// The texts are set while the menu is faded out, so the change is not seen.
					CreditView.this.title.setText(key);
					CreditView.this.names.setText(CreditView.this.credits.get(key));

					return true;
				}
			});
			this.sequence.addAction(Actions.delay(0.5F));
			this.sequence.addAction(Actions.fadeIn(1.0F));
			this.sequence.addAction(Actions.delay(2.0F));
			this.sequence.addAction(Actions.fadeOut(1.0F));
		}

		// This final step returns to the start screen without any touch.
		this.sequence.addAction(new Action() {
			public boolean act(float delta) {
				creditPresenter.backToMainScreen();
				return true;
			}
		});
	}

	private String getString(String key) {
		return this.ms.getMessage(key);
	}

	private Set<String> getTitles() {
		return this.credits.keySet();
	}

	public void display(Stage stage) {
		stage.addActor(this.menu);
		// A display after a resize keeps the sequence already running instead of adding it again.
		act();
	}

	private void act() {
		// Passing true to contains compares by reference, so only this exact sequence counts.
		if (!this.menu.getActions().contains(this.sequence, true)) {
			this.menu.addAction(this.sequence);
		}
		// One manual step with the last frame's delta; later steps come from the stage acting on
		// its actors in render.
		this.menu.act(Gdx.graphics.getDeltaTime());
	}
}

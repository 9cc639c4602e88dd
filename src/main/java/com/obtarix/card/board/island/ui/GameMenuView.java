/*
 * Builds an in-game pause menu: a translucent full-screen image with a vertical stack of three
 * text buttons (continue, save, exit) on top, each forwarding to the controller. The constructor
 * builds every actor once into a single group. display adds that group to the stage only on its
 * first call and makes the view visible each time. updatePosition recenters the menu group on the
 * camera's result size.
 */
package com.obtarix.card.board.island.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.DynamicView;
import com.nornevel.engine2d.framework.view.factory.MenuBuilder;
import com.nornevel.engine2d.framework.view.factory.TextButtonFactory;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;
import com.obtarix.card.board.island.controller.game.GameMenuController;

import java.util.Arrays;
import java.util.List;

public class GameMenuView extends DynamicView {

	private Group group = new Group();
	private boolean added;
	private Image img;
	private int menuOptionWidth;
	private int menuOptionHeight;
	private Group menuGroup;
	private BitmapFont menuFont;
	private int optionsSize;

	public GameMenuView(final GameMenuController controller) {
		setPosition(0f, 0f);
		// The anonymous Image ignores the parent alpha and always draws at 0.8, so the backdrop
		// stays partly see-through whatever alpha its parents have.
		img = new Image(TexturePool.getDrawable(TexturePool.TexturePack.PACK, Textures.BUTTON)) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, 0.8f);
			}
		};

		img.setSize(CameraUtils.getResultWidth(), CameraUtils.getResultHeight());

		// The font must be set before the getButton calls below, because getButton passes menuFont
		// to every button it creates.
		menuFont = FontPool.getNew(FontPool.Font.NORNEVEL);

		TextButton continueButton = getButton("GameMenuView.continue", new Command() {
			@Override
			public boolean execute(Object object) {
				controller.continueGame();
				return false;
			}
		});

		TextButton exitButton = getButton("GameMenuView.exitToMainMenu", new Command() {
			@Override
			public boolean execute(Object object) {
				controller.exitToMainMenu();
				return false;
			}
		});
		
		TextButton saveGameButton = getButton("GameMenuView.saveGameState", new Command() {
			@Override
			public boolean execute(Object object) {
				controller.saveState();
				return false;
			}
		});

		// These sizes go to the menu builder and are used again in updatePosition to center the
		// stack.
		menuOptionWidth = 200;
		menuOptionHeight = 30;

		List<TextButton> options = Arrays.asList(continueButton, saveGameButton, exitButton);
		// Keeps the button count (3 here) so updatePosition can offset the stack by half its total
		// height.
		optionsSize = options.size();
		MenuBuilder.Menu menu = MenuBuilder.createMenu(0, 0, true);
		menu.set(options);
		menu.setVerical(true);
		menu.setSize(menuOptionWidth, menuOptionHeight);
		menuGroup = menu.build();

		group.addActor(img);
		group.addActor(menuGroup);
	}

	private TextButton getButton(String translate, Command command) {
		return TextButtonFactory.createSimpleButton(Messages.getString(translate), menuFont, command);
	}

	@Override
	public void updatePosition(Stage stage) {
		super.updatePosition(stage);
		float centerX = CameraUtils.getResultWidth() / 2f;
		float centerY = CameraUtils.getResultHeight() / 2f;
		// Both halves use integer division. Example: a 800x480 result gives x = 400 - 200/2 = 300
		// and y = 240 + (3*30)/2 = 285. An odd product such as 3*31 = 93 would truncate to 46.
		menuGroup.setPosition(centerX - menuOptionWidth / 2, centerY + (optionsSize * menuOptionHeight) / 2);
	}

	@Override
	public Group getGroup() {
		return group;
	}

	@Override
	public void display(Stage stage) {
		// The flag keeps the group from being added to the stage twice, so later calls only make
		// it visible again.
		if (!added) {
			stage.addActor(group);
			added = true;
		}
		setVisible(true);
	}

}

/*
 * Lists every menu entry kind with its display name and icon path. Option uses getName as the
 * default label text. Most icons come from shared Images constants, while a few use literal asset
 * paths. Several kinds share an icon, for example GUILD and GUILD_MISSION, or ARENA and HAZARD.
 */
package com.obtarix.card.map.view.components.menu;

import com.obtarix.card.core.view.Images;

public enum OptionType {

	MOVE("Move", Images.ICON_WORLD),
	LOOK_AROUND("Look around", Images.ICON_QUESTION),
	INVENTORY("Inventory", Images.ICON_INVENTORY),
	FIGHT("Fight", Images.ICON_SWORDS),
	CITY("City", Images.ICON_CITY),
	FORREST("Forrest", Images.ICON_FORREST),
	CAVE("Cave", Images.ICON_CAVE),
	MOUNTAIN("Mountain", "data/icons/upg_axe.png"),
	EXIT("Exit Game", Images.ICON_PLAY),
	INN("Inn", Images.ICON_INN),
	SHOP("Shop", Images.ICON_SHOP),
	GUILD("Guild", Images.ICON_FLAG),
	GUILD_MISSION("Guild Mission", Images.ICON_FLAG),
	EXPLORATION("Explore", Images.ICON_CAVE),
	ARENA("Arena", "data/icons/icon_flask.png"),
	HAZARD("Hazard", "data/icons/icon_flask.png"),
	OPTIONS("Options", Images.ICON_PLAY),
	SCENES("Scenes", Images.ICON_PLAY),
	INFO("Information", Images.ICON_BUTTON_INFO),
	BACK("Back", Images.ICON_PLAY),
	CHARACTERS("Characters", Images.ICON_CHARACTER),
	CARDS("Cards", "data/icons/scroll.png"),
	STORY("Story", "data/icons/icon_info.png"),

	;

	/**
	 * Fixed per constant in the constructor; no code here changes it afterwards.
	 */
	private String name;
	private String path;

	OptionType(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getIconPath() {
		return path;
	}

}

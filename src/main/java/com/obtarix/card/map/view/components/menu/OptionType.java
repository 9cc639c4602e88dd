package com.obtarix.card.map.view.components.menu;

/**
 * Each constant holds a display name, used as the default Option label, and an icon path. Several
 * constants share icons.
 */
public enum OptionType {

	MOVE("Move", "data/icons/map.png"),
	LOOK_AROUND("Look around", "data/icons/icon_question.png"),
	INVENTORY("Inventory", "data/icons/backpack.png"),
	FIGHT("Fight", "data/icons/upg_axe.png"),
	CITY("City", "data/icons/icon_city.png"),
	FORREST("Forrest", "data/icons/forrest_icon.png"),
	CAVE("Cave", "data/objects/cave.png"),
	MOUNTAIN("Mountain", "data/icons/upg_axe.png"),
	EXIT("Exit Game", "data/icons/ic_action_play.png"),
	INN("Inn", "data/icons/icon_flask.png"),
	SHOP("Shop", "data/icons/icon_shop.png"),
	GUILD("Guild", "data/icons/icon_flag.png"),
	GUILD_MISSION("Guild Mission", "data/icons/icon_flag.png"),
	EXPLORATION("Explore", "data/objects/cave.png"),
	ARENA("Arena", "data/icons/icon_flask.png"),
	HAZARD("Hazard", "data/icons/icon_flask.png"),
	OPTIONS("Options", "data/icons/ic_action_play.png"),
	SCENES("Scenes", "data/icons/ic_action_play.png"),
	INFO("Information", "data/icons/tome.png"),
	BACK("Back", "data/icons/ic_action_play.png"),
	CHARACTERS("Characters", "data/icons/upg_helmet.png"),
	CARDS("Cards", "data/icons/scroll.png"),
	STORY("Story", "data/icons/icon_info.png"),

	;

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

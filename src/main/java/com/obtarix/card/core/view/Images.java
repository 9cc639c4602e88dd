/*
 * Gathers static asset paths for UI components, icons, cursors, map markers and card widgets, each
 * a plain String. The class is final with a private constructor, so it serves only as a holder.
 * Callers read the constants directly, and nothing is loaded here.
 */
package com.obtarix.card.core.view;

public final class Images {

    /**
     * Lives in data/icons, not in the ui/components folder that most neighbouring widget images
     * use.
     */
    public static final String EMPTY = "data/icons/empty.png";

    public static final String ICON_FIRE = "data/ui/components/fire.png";

    /**
     * Both inventory images share data/ui/components/inventory with the two circles at the end of
     * the class.
     */
    public static final String CARD_TEXT_BLOCK = "data/ui/components/inventory/cardName.png";
    public static final String INVENTORY_CONTENT_BACKGROUND = "data/ui/components/inventory/content-background.png";

    public static final String LOADING = "data/ui/components/loading.png";

    public static final String MAIN_QUEST_ROW = "data/ui/components/quests/main-quest-row.png";
    public static final String DESC_ROW = "data/ui/components/quests/quest-desc-shadow.png";
    public static final String DESC_ROW_SMALL = "data/ui/components/quests/quest-desc-shadow-small.png";

    public static final String EXPERIENCE_BAR = "data/ui/components/experience_bar.png";
    public static final String EXPERIENCE_BAR_VALUE = "data/ui/components/experience_bar_value.png";

    public static final String STARS_ACTIVE = "data/ui/components/star_active.png";
    public static final String STARS_NOT_ACTIVE = "data/ui/components/star_inactive.png";
    public static final String LEVEL_BOX = "data/ui/components/level-box.png";

    public static final String TOP_BAR = "data/ui/components/topbar-background.png";
    public static final String TOP_BAR_WITH_USER = "data/ui/components/topbar-user-background.png";

    //SWORD CURSOR
    public static final String ICON_SWORD_BRONZE = "data/icons/cursorSword_bronze.png";
    public static final String ICON_SWORD_SILVER = "data/icons/cursorSword_silver.png";
    public static final String ICON_SWORD_GOLD = "data/icons/cursorSword_gold.png";

    //CASTLE
    public static final String CASTLE_LOCK = "data/ui/components/padlock.png";

    //MAP
    public static final String MAP_ARROW = "data/objects/cursor.png";

    /**
     * Constant names often differ from file names: ICON_INN loads a flask, ICON_SUMMONS loads a
     * scroll, and ICON_CAVE comes from data/objects. Search by path when replacing art.
     */
    public static final String ICON_INN = "data/icons/icon_flask.png";
    public static final String ICON_SHOP = "data/icons/icon_shop.png";
    public static final String ICON_SUMMONS = "data/icons/scroll.png";
    public static final String ICON_MONSTER = "data/icons/icon_monster.png";
    public static final String ICON_CAVE = "data/objects/cave.png";
    public static final String ICON_QUESTION = "data/icons/icon_question.png";
    public static final String ICON_INVENTORY = "data/icons/backpack.png";

    /**
     * Here too the names differ from the files: ICON_CHARACTER is a helmet image and ICON_SWORDS
     * an axe image, while ICON_QUEST_SWORD holds the sword file.
     */
    public static final String ICON_CHARACTER = "data/icons/upg_helmet.png";
    public static final String ICON_SWORDS = "data/icons/upg_axe.png";
    public static final String ICON_QUEST_SWORD = "data/icons/upg_sword.png";
    public static final String ICON_SWORDS_SHADOW = "data/icons/icon_swords_shadow.png";
    public static final String ICON_SHIELD = "data/icons/icon_shield.png";

    public static final String ICON_CITY = "data/icons/icon_city.png";
    public static final String ICON_FORREST = "data/icons/forrest_icon.png";
    public static final String ICON_FLAG = "data/icons/icon_flag.png";
    public static final String ICON_MONEY = "data/icons/icon_money.png";
    public static final String ICON_BACK = "data/ui/components/icon-back.png";
    public static final String ICON_NEW = "data/icons/icon_new.png";
    /**
     * There are two paths for auto fight, the second with an _enabled suffix, giving that state
     * its own image.
     */
    public static final String ICON_AUTO_FIGHT = "data/icons/auto.png";
    public static final String ICON_AUTO_FIGHT_ENABLED = "data/icons/auto_enabled.png";
    /**
     * ICON_TASK and ICON_BUTTON_INFO point to info and tome images, and ICON_WORLD points to
     * map.png.
     */
    public static final String ICON_TASK = "data/icons/icon_info.png";
    public static final String ICON_BUTTON_INFO = "data/icons/tome.png";
    public static final String ICON_WORLD = "data/icons/map.png";

    public static final String ICON_PLAY = "data/icons/ic_action_play.png";
    public static final String ICON_PAUSE = "data/icons/ic_action_pause_over_video.png";

    public static final String BOARD_PANEL = "data/board/panel.png";

    public static final String BIRD_1 = "data/objects/birds/bird-1.png";
    /**
     * Since the class is final, this private constructor stops instantiation. The constants
     * declared after it are still static and work the same way.
     */
    private Images() {
    }

    /**
     * These four come after the constructor. The direction pair is in data/ui/card and the circles
     * are in the inventory folder.
     */
    public static final String DIRECTION = "data/ui/card/direction.png";
    public static final String DIRECTION_ARROW = "data/ui/card/direction-arrow.png";
    public static final String CIRCLE_BIG = "data/ui/components/inventory/circle-big.png";
    public static final String CIRCLE_SMALL = "data/ui/components/inventory/circle-small.png";
}

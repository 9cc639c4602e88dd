/*
 * Holds string keys for the view layer's textures. Textures lists image file paths and one size
 * number. Main pairs the path of an atlas file with one entry name that is not a file path.
 */
package com.obtarix.card.core.view;

public class Atlas {

    public static final String COLOR_GREY_KEY = "color-grey";

    public interface Textures {


        /**
         * WINDOW_METAL_MESSAGE below points to this same file, so both names load one texture.
         */
        String WINDOW_NINE = "game/panel_3_klamra.png";
        String MAP_ELEMENT_BACKGROUND = "data/ui/map/map_icon_background.png";


        String WIDGET_METAL = "game/panel_2.png";

        String WINDOW_METAL_MESSAGE = "game/panel_3_klamra.png";

        String SILVER_OLD_BUTTON = "game/blue_button.png";

        String BLACK_WINDOW = "game/window.png";

        String BLACK_WINDOW_FULL = "game/window-full.png";

        String BLACK_WINDOW_SMALL = "game/window-small.png";

        String WINDOW_WOOD_TITLE = "game/window - Kopia.png";

        String BLACK_WITH_METAL = "game/black-with-metal.png";

        String WINDOW_SIMPLE_PANEL = "game/panel_1.png";

        String WINDOW_WOOD_METAL = "game/panel_4_klamra.png";

        /**
         * This is a number rather than a path. Like every field in an interface, it is implicitly
         * public static final.
         */
        int WINDOW_NINE_SIZE = 32;

        String WINDOW_BOTOM_MENU = "game/window-menu-bottom.png";

        String WINDOW_LEFT_MENU = "game/window-menu.png";


        String CLOUDS = "data/clouds/clouds-1.png";


        String FIRE_ANIMATION = "data/animation/flame_0.png";

        String HEAL_ANIMATION = "data/animation/heal_002.png";

        String HEAL_ANIMATION_FOR_CARD_SELECTED = "data/animation/heal_001.png";

        String THUNDER_ANIMATION = "data/animation/thunder_002.png";
    }

    public interface Main {
        String PATH = "game/main.atlas";

        /**
         * This is a bare name rather than a file path, unlike PATH above.
         */
        String RED_BUTTON = "red-button";
    }
}

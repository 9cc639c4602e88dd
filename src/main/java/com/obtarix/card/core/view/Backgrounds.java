/*
 * Lists background image paths as public string constants, grouped by scene: startup, temple,
 * passages, cities, caves and a few screen-specific images. Nothing is loaded here.
 */
package com.obtarix.card.core.view;

public class Backgrounds {

    public static final String STARTUP_REAL = "data/backgrounds/startup-real2.jpg";

    public static final String TEMPLE = "data/backgrounds/temple.jpg";

    /**
     * PASSAGE uses a differently named file from the numbered PASSAGE_1 to PASSAGE_3, so the
     * numbered series starts at 1.
     */
    public static final String PASSAGE = "data/backgrounds/red_tree_by_sample_artist.jpg";
    public static final String PASSAGE_1 = "data/backgrounds/passage_1.jpg";
    public static final String PASSAGE_2 = "data/backgrounds/passage_2.jpg";
    public static final String PASSAGE_3 = "data/backgrounds/passage_3.jpg";

    public static final String CITY = "data/backgrounds/city.jpg";
    public static final String CITY_2 = "data/backgrounds/city_2.jpg";
    public static final String CITY_3 = "data/backgrounds/city_3.jpg";
    public static final String CITY_4 = "data/backgrounds/city_4.jpg";
    public static final String CITY_5 = "data/backgrounds/city_5.jpg";

    public static final String CAVE = "data/backgrounds/cave_1.jpg";
    public static final String CAVE_2 = "data/backgrounds/cave_2.jpg";
    /**
     * CAVE_3 is a .png while the other cave backgrounds are .jpg, so keep the extension when
     * swapping the file.
     */
    public static final String CAVE_3 = "data/backgrounds/cave_3.png";
    public static final String CAVE_4 = "data/backgrounds/cave_4.jpg";

    public static final String INVENTORY_OPTIONS = "data/backgrounds/inventory.jpg";
    /**
     * CARD, FIGHT_1 and CHARACTERS sit outside data/backgrounds.
     */
    public static final String CARD = "data/ui/card/cardBackground.png";
    public static final String FIGHT_1 = "data/places/fight.jpg";
    public static final String CHARACTERS = "data/characters/background.png";

    public static final String PAPER = "data/backgrounds/background-paper.jpg";

}

package com.obtarix.card;

/**
 * Settings read from Java system properties, e.g. -Dcard.dev=true.
 */
public class AppConfig {

    /**
     * Dev mode shows every place and extra menus; off by default.
     */
    public static boolean isDev() {
        // Only "true", in any letter case, turns it on. Any other value counts as false.
        return Boolean.parseBoolean(System.getProperty("card.dev", "false"));
    }

    public static boolean isMusicOn() {
        // Music is on unless card.music is set to a value other than true.
        return Boolean.parseBoolean(System.getProperty("card.music", "true"));
    }

    /**
     * When true, actions cost no action points; the limit holds by default.
     */
    public static boolean isDisabledApLimit() {
        return Boolean.parseBoolean(System.getProperty("card.disabledApLimit", "false"));
    }

    public static String getVersion() {
        // Falls back to "1.0" when the property is unset.
        return System.getProperty("card.version", "1.0");
    }

    public static String getBuildVersion() {
        return System.getProperty("card.build", "1");
    }
}

/*
 * Inserts line breaks into text longer than afterWord characters, counting word lengths without
 * spaces.
 */
package com.obtarix.card.core.view;

public enum TextHelper {

    ;
    public static String fragment(String text, int afterWord) {
        int length = text.length();
        if (length > afterWord) {
            String[] split = text.split(" ");
            String result = "";
            int unitLength = 0;
            for (String s : split) {
                unitLength += s.length();
                // Resets to 0, not to this word's length: "aaa bbb ccc" with 5 gives "aaa \nbbb
                // ccc ", trailing space included.
                if (unitLength > afterWord) {
                    unitLength = 0;
                    result += "\n" + s + " ";
                } else {
                    result += s + " ";
                }
            }
            text = result;
        }
        return text;
    }
}

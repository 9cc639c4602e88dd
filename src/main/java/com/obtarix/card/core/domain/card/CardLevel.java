/*
 * Named integer card levels 6, 7 and 8, held as mutable static fields.
 */
package com.obtarix.card.core.domain.card;

public class CardLevel {

	public static int LEVEL_6 = 6;
	public static int LEVEL_7 = 7;
	public static int LEVEL_8 = 8;

}

/*
 * Sums minutes, seconds and milliseconds into milliseconds, e.g. (1, 2, 3) gives 62003.
 */
package com.nornevel.engine2d.tools.time;

public class TimeFormatUtils {

	public static long toMiliSeconds(int minuts, int seconds, int miliseconds) {
		return minuts * 60 * 1000 + seconds * 1000 + miliseconds;
	}
}

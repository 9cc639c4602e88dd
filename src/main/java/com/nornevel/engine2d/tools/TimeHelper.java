package com.nornevel.engine2d.tools;

import com.nornevel.engine2d.tools.time.TimeFormatUtils;

import java.util.concurrent.TimeUnit;

// zliczamy czas w miliscekundach
public class TimeHelper {

	private long period;
	long firstRunTime = 0l;

	long determinedUpdateTime = 0;
	long duration = 0l;

	/**
	 * Gets the determined update time.
	 * 
	 * @return the determined update time
	 */
	public long getDeterminedUpdateTime() {
		return determinedUpdateTime;
	}

	/**
	 * Gets the period.
	 * 
	 * @return the period
	 */
	public long getPeriod() {
		return period;
	}

	public TimeHelper(int milisecond) {
		this.period = milisecond;
		updateTimer();
	}

	public TimeHelper(int minuts, int seconds, int milisecond) {
		// Period is set before updateTimer, which needs it for the deadline.
		setPeriod(minuts, seconds, milisecond);
	}

	/**
	 * Checks if is timeout.
	 * 
	 * @return true, if is timeout
	 */
	public boolean isTimeout() {
		// Uses wall-clock time, so clock changes shift timeouts.
		long currentTimeMillis = System.currentTimeMillis();
		boolean isTimeout = currentTimeMillis > determinedUpdateTime;
		if (isTimeout) {
			// Counts elapsed time in whole periods per detected timeout, not real time.
			duration += period;
		}
		return isTimeout;
	}

	/**
	 * Sets the period.
	 * 
	 * @param minutes
	 *            the minutes
	 * @param seconds
	 *            the seconds
	 * @param miliseconds
	 *            the miliseconds
	 */
	public void setPeriod(int minutes, int seconds, int miliseconds) {
		this.period = TimeFormatUtils.toMiliSeconds(minutes, seconds, miliseconds);
		updateTimer();
	}

	public void updateTimer() {
		determinedUpdateTime = System.currentTimeMillis() + period;
	}

	/**
	 * Passing true re-arms the deadline from now, not from the previous deadline.
	 */
	public boolean isTimeout(boolean updateTimer) {
		boolean isTimeout = isTimeout();
		if (isTimeout && updateTimer) {
			updateTimer();
		}
		return isTimeout;
	}

	public long getTimeHelperDuration() {
		return duration;
	}

	public long getDurationInSec() {
		return duration / 1000;
	}

	/**
	 * Despite the name, the argument is treated as seconds; e.g. 3725 gives "01:02:05".
	 */
	public static String formatHHMMSS(long millis) {
		return String.format("%02d:%02d:%02d", TimeUnit.SECONDS.toHours(millis),
				TimeUnit.SECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(millis)),
				TimeUnit.SECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(millis)));

	}
}

/*
 * Enumerates three modes, NEW, CONTINUE and VS_MODE, with no other members.
 */
package com.nornevel.game;

public enum GameMode {
	NEW,

	CONTINUE,

	VS_MODE;
}

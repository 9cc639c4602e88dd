/*
 * Empty class with no members; GameScreen holds an instance as its database helper.
 */
package com.nornevel.game.screen;

public class DatabaseHelperProvider {

}

/*
 * Catalogue of scenery sprites, each a pixel rectangle inside a named texture file, which
 * GameObject turns into a texture region. whitOutLightSource returns a fixed group of entries, and
 * isIn tests membership with a linear scan.
 */
package com.nornevel.engine2d.domain;

public enum GameObjectType {

	PALM(96, 416, 64, 96, "map/tileb.png"),
	BUSH_WILD_STRAWBERRIES(96, 192, 32, 32, "map/tileb.png"),
	BUSH_WITHOUT_STRAWBERRIES(128, 192, 32, 32, "map/tileb.png"),
	BUSH(96, 128, 32, 32, "map/tileb.png"),
	ROCK_HIGH(128, 288, 32, 32, "map/tileb.png"),
	ROCK_LOW(160, 288, 32, 32, "map/tileb.png"),
	FALLEN_TREE(128, 256, 64, 32, "map/tileb.png"),
	BUSH_WILD(160, 448, 32, 32, "map/tileb.png"),
	BUSH_WILD_2(160, 480, 32, 32, "map/tileb.png"),

	FIREPLACE(0, 0, 64, 64, ""),

	HUT(159, 160, 96, 160, ""),
	SHELTER(0, 0, 64, 64, ""),
	TREASURE_CHEST(128, 128, 32, 32, "map/treasurechest01.png"), TREASURE_CHEST_SMALL(0, 0, 32, 16, "map/treasurechest01.png"),

	BIG_STONES(415, 320, 32, 32, "map/caveTile2.png"),
	COLUMN_OLD(383, 288, 32, 64, "map/caveTile2.png"),
	BONES(127, 96, 32, 32, "map/caveTile2.png"),
	CAVE_FLOWER(159, 32, 32, 32, "map/caveTile2.png"),
	CAVE_ROCKS(0, 64, 32, 32, "map/caveTile2.png"),
	CAVE_TREE(0, 0, 96, 64, "map/tileb.png"),
	ROCK_STALACTITE_LOW(0, 96, 32, 32, "map/caveTile2.png"),
	ROCK_STALACTITE_HIGH(30, 64, 32, 64, "map/caveTile2.png"),
	IRON_STALACTITE_LOW(128, 64, 32, 32, "map/caveTile2.png"),
	IRON_STALACTITE_HIGH(158, 63, 32, 64, "map/caveTile2.png"),
	DIAMOND(94, 63, 32, 64, "map/caveTile2.png"),

	CAVE_EXIT(192, 192, 32, 32, "map/caveTile2.png"),
	CAVE_IRON_EXIT(192, 256, 32, 32, "map/caveTile2.png");

	public final String map;

	public final int x;
	public final int y;

	public final int width;
	public final int height;

	/**
	 * Example: PALM(96, 416, 64, 96) stores x 97, y 417, width 64 and height 95; the width is kept
	 * exactly as given.
	 */
	private GameObjectType(int x, int y, int w, int h, String map) {
		this.map = map;
		// Region is inset by one pixel at the top-left and shortened by one pixel
		this.x = x + 1;
		this.y = y + 1;
		this.width = w;
		this.height = h - 1;
	}

	public static GameObjectType[] whitOutLightSource() {
		// A new array is built on each call, so callers may change it; the group leaves out
		// FIREPLACE, TREASURE_CHEST, TREASURE_CHEST_SMALL, DIAMOND, CAVE_EXIT and CAVE_IRON_EXIT.
		return new GameObjectType[] { PALM, BUSH_WILD, BUSH_WILD_STRAWBERRIES, BUSH_WITHOUT_STRAWBERRIES, BUSH, ROCK_HIGH, ROCK_LOW, HUT,
				SHELTER, BIG_STONES, COLUMN_OLD, BONES, CAVE_FLOWER, CAVE_ROCKS, CAVE_TREE, ROCK_STALACTITE_LOW, ROCK_STALACTITE_HIGH,
				IRON_STALACTITE_LOW, IRON_STALACTITE_HIGH, FALLEN_TREE, BUSH_WILD, BUSH_WILD_2 };
	}

	public boolean isIn(GameObjectType[] values) {
		boolean result = false;
		for (GameObjectType gameObjectType : values) {
			// Enum constants are singletons, so equals here is identity; the scan stops at the
			// first match, and an empty array gives false.
			if (this.equals(gameObjectType)) {
				result = true;
				break;
			}
		}

		return result;
	}
}

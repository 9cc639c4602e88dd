/*
 * Catalogue of the 24 card kinds. Each constant has a tier, a base damage, a relative image path
 * and the directions it acts in. Lower tiers carry higher base damage: the single tier-4 type has
 * 59, while tier 8 ranges from 10 to 20. LevelUtils turns the tier into a reward multiplier of 9
 * minus tier. getByLevel filters constants by tier, and getDescription reads text from
 * CardDescriptionHolder.
 */
package com.obtarix.card.core.domain;

import com.nornevel.engine2d.domain.Movable.Direction;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public enum CardType {

	/**
	 * The only tier-4 type, with the highest base damage.
	 */
	DEUS_MACHINA_UPGRADED(4, 59, "cyanyurikago/deus-machina2-xp.png",
			new Direction[] { Direction.FRONT, Direction.RIGHT }),

	/**
	 * Tier 5: three types with damage 50 to 55.
	 */
	DEUS_MACHINA(5, 50, "deus-machina1-vx.png", new Direction[] { Direction.FRONT, Direction.BACK, Direction.LEFT }),

	HAN(5, 55, "cyanyurikago/han.png", new Direction[] { Direction.LEFT }),

	HOMUNCULUS(5, 51, "cyanyurikago/gool02.png", new Direction[] { Direction.LEFT, Direction.RIGHT }),

	/**
	 * Tier 6: six types with damage 35 to 45.
	 */
	DEATH_RIPPER(6, 43, "007.png", new Direction[] { Direction.FRONT, Direction.BACK }),

	CULT_PRIEST(6, 35, "cyanyurikago/cult2012preast-02.png",
			new Direction[] { Direction.BACK, Direction.FRONT, Direction.RIGHT, Direction.LEFT }),

	CULT_ASSASIN(6, 45, "cyanyurikago/cult2012-04.png", new Direction[] { Direction.BACK }),

	CULT_STRIKER(6, 39, "cyanyurikago/cult2012-01.png", new Direction[] { Direction.FRONT, Direction.RIGHT }),

	DARK_PULP(6, 36, "cyanyurikago/cyaegha-red.png", new Direction[] { Direction.LEFT }),

	ANDRO_SPHINX(6, 37, "cyanyurikago/andro-sphinx.png", new Direction[] { Direction.LEFT, Direction.RIGHT }),

	/**
	 * Tier 7: seven types with damage 24 to 30.
	 */
	BEHEMOT(7, 24, "vxreso1/behemoth.png", new Direction[] { Direction.RIGHT, Direction.BACK, Direction.LEFT }),

	FIRE_GUARDIAN(7, 29, "fire_guardian.png", new Direction[] { Direction.RIGHT }),

	DARK_ARCHANGEL(7, 29, "dark_archangel.png", new Direction[] { Direction.RIGHT, Direction.BACK }),

	DARK_ELF(7, 30, "dark_elf.png", new Direction[] { Direction.BACK }),

	DOUBLE_HEAD_DRAGON(7, 27, "double_head_dragon.png", new Direction[] { Direction.BACK, Direction.LEFT }),

	HALBARD_GENERAL(7, 28, "vxreso1/general.png", new Direction[] { Direction.FRONT, Direction.LEFT }),

	ICE_LADY(7, 25, "vxreso1/icelady.png", new Direction[] { Direction.FRONT, Direction.BACK }),

	/**
	 * Tier 8: seven types with damage 10 to 20.
	 */
	WILD_WOLF(8, 14, "vxreso1/demonw10.png", new Direction[] { Direction.LEFT, Direction.RIGHT }),

	GREEN_MONSTER(8, 10, "004.png", new Direction[] { Direction.LEFT }),

	WATER_MONSTER(8, 14, "011.png", new Direction[] { Direction.BACK, Direction.RIGHT }),

	DEATH_SKULL(8, 14, "atu02.png", new Direction[] { Direction.LEFT, Direction.FRONT }),

	SUCCUBUS(8, 15, "succubus.png", new Direction[] { Direction.FRONT, Direction.LEFT, Direction.BACK }),

	PHOENIX(8, 17, "phoenix.png", new Direction[] { Direction.FRONT, Direction.BACK }),

	HEADLESS_RIDER_20(8, 20, "headless_rider.png", new Direction[] { Direction.RIGHT, Direction.LEFT });

	@Getter
	private final int level;

	@Getter
	private final int damage;

	@Getter
	private final String fileName;

	/**
	 * The Lombok getter returns this stored array itself, so changing its elements changes them
	 * for every card of this type.
	 */
	@Getter
	private final Direction[] directions;

	private CardType(int level, int damage, String fileName, Direction[] directions) {
		this.level = level;
		this.damage = damage;
		this.fileName = fileName;
		this.directions = directions;
	}

	public static List<CardType> getByLevel(int level) {
		// A new list on every call, in declaration order: getByLevel(5) gives DEUS_MACHINA, HAN,
		// HOMUNCULUS, and a tier with no types, such as 3, gives an empty list.
		List<CardType> list = new ArrayList<>();
		for (CardType cardType : CardType.values()) {
			if (cardType.getLevel() == level) {
				list.add(cardType);
			}
		}
		return list;
	}

	public String getDescription() {
		return CardDescriptionHolder.get(this);
	}
}

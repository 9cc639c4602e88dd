/*
 * Maps card types to display names in a static HashMap that is filled once at class load; getName
 * is a plain map lookup.
 */
package com.obtarix.card.core.domain.card;

import com.obtarix.card.core.domain.CardType;

import java.util.HashMap;
import java.util.Map;

public class CardName {

	/**
	 * Shared by all callers and only written in the static block below.
	 */
	private static final Map<CardType, String> names = new HashMap<CardType, String>(); 
	


	static {
		names.put(CardType.DEUS_MACHINA_UPGRADED, "Deus");
		names.put(CardType.DEUS_MACHINA, "Deus Ex-Machina");

		

		names.put(CardType.HALBARD_GENERAL, "Dark General");
		names.put(CardType.BEHEMOT, "Behemoth");
		names.put(CardType.WILD_WOLF, "Wild Wolf");
		names.put(CardType.ICE_LADY, "Ice Lady");
		names.put(CardType.ANDRO_SPHINX, "Mechanic Sphinx");
		names.put(CardType.CULT_STRIKER, "Cult Striker");
		names.put(CardType.CULT_ASSASIN, "Cult Assassin");
		names.put(CardType.CULT_PRIEST, "Cult Priest");

		names.put(CardType.DARK_PULP, "Eye");

		
		// Replaces the earlier "Deus" entry for the same key, since a HashMap keeps only the last
		// value put, so getName returns this name for the upgraded type.
		names.put(CardType.DEUS_MACHINA_UPGRADED, "Infinite Deus Ex-Machina");
		
		names.put(CardType.HAN, "Black Rider");
		
		names.put(CardType.HOMUNCULUS, "Homunculus");
		
		
		
		names.put(CardType.DOUBLE_HEAD_DRAGON, "Double Head Dragon");
		
		names.put(CardType.DEATH_RIPPER, "Death Ripper");
		
		names.put(CardType.DARK_ARCHANGEL, "Dark Archangel");
		
		names.put(CardType.DARK_ELF, "Dark Elf");
		
		names.put(CardType.FIRE_GUARDIAN, "Fire Guardian");
		
		names.put(CardType.GREEN_MONSTER, "Demon");
		
		names.put(CardType.WATER_MONSTER, "Water Monster");
		
		names.put(CardType.PHOENIX, "Phoenix" );
		
		names.put(CardType.HEADLESS_RIDER_20, "Headless Rider");
		
		names.put(CardType.SUCCUBUS, "Succubus");
		
		
		names.put(CardType.DEATH_SKULL , "Death Skull");

	}

	/**
	 * Returns null for any type without an entry, so callers must handle a missing name.
	 */
	public static String getName(CardType cardType) {
		return names.get(cardType);
	}

}

package com.obtarix.card.core.domain.card;

import com.obtarix.card.core.domain.CardType;

import java.util.HashMap;
import java.util.Map;

public class CardName {

	/**
	 * Display names keyed by card type.
	 */
	private static final Map<CardType, String> mapss = new HashMap<CardType, String>(); 
	


	static {
		// This entry is replaced further down, so only the last put for a key takes effect.
		mapss.put(CardType.DEUS_MACHINA_UPGRADED, "Deus");
		mapss.put(CardType.DEUS_MACHINA, "Deus Ex-Machina");

		

		mapss.put(CardType.HALBARD_GENERAL, "Dark General");
		mapss.put(CardType.BEHEMOT, "Behemoth");
		mapss.put(CardType.WILD_WOLF, "Wild Wolf");
		mapss.put(CardType.ICE_LADY, "Ice Lady");
		mapss.put(CardType.ANDRO_SPHINX, "Mechanic Sphinx");
		mapss.put(CardType.CULT_STRIKER, "Cult Striker");
		mapss.put(CardType.CULT_ASSASIN, "Cult Assassin");
		mapss.put(CardType.CULT_PRIEST, "Cult Priest");

		mapss.put(CardType.DARK_PULP, "Eye");

		
		// Overwrites the earlier "Deus" entry; the lookup returns "Infinite Deus Ex-Machina".
		mapss.put(CardType.DEUS_MACHINA_UPGRADED, "Infinite Deus Ex-Machina");
		
		mapss.put(CardType.HAN, "Black Rider");
		
		mapss.put(CardType.HOMUNCULUS, "Homunculus");
		
		
		
		mapss.put(CardType.DOUBLE_HEAD_DRAGON, "Double Head Dragon");
		
		mapss.put(CardType.DEATH_RIPPER, "Death Ripper");
		
		mapss.put(CardType.DARK_ARCHANGEL, "Dark Archangel");
		
		mapss.put(CardType.DARK_ELF, "Dark Elf");
		
		mapss.put(CardType.FIRE_GUARDIAN, "Fire Guardian");
		
		mapss.put(CardType.GREEN_MONSTER, "Demon");
		
		mapss.put(CardType.WATER_MONSTER, "Water Monster");
		
		mapss.put(CardType.PHOENIX, "Phoenix" );
		
		mapss.put(CardType.HEADLESS_RIDER_20, "Headless Rider");
		
		mapss.put(CardType.SUCCUBUS, "Succubus");
		
		
		mapss.put(CardType.DEATH_SKULL , "Death Skull");

	}

	/**
	 * Returns null for any card type not put into the map.
	 */
	public static String getName(CardType cardType) {
		return mapss.get(cardType);
	}

}

/*
 * Fixed lookup of flavour text for card types, kept in an immutable map built once when the class
 * loads. The get method returns a type's text, and CardType.getDescription delegates to it. The
 * private constructor throws, so the class can only be used through its static method.
 */
package com.obtarix.card.core.domain;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class CardDescriptionHolder {

	/**
	 * Guava's ImmutableMap builder fails at build time on duplicate keys or null values, so each
	 * type appears once. Every CardType constant currently has an entry, and a new constant needs
	 * one here, because a null from desc.get is rejected by Optional.of.
	 */
	private static final Map<CardType, String> desc = ImmutableMap.<CardType, String> builder().put(CardType.DEUS_MACHINA_UPGRADED, "'God out of the machine'")
			.put(CardType.DEUS_MACHINA, "'God out of the machine'").put(CardType.HAN, "Ancient being that dwell in dense, primeval woods.They use their inborn magic to control the plants and animals.")

			.put(CardType.HOMUNCULUS,

			"The person whose blood is used to form a homunculus's body becomes its master.")

			.put(CardType.DEATH_RIPPER, "A being that hunts souls. Loyal to the master of the Crimson Stone.")

			.put(CardType.CULT_PRIEST, "Cult's priest. He hears voices of the Dark lords").put(CardType.CULT_ASSASIN, "Cult's assassin").put(CardType.CULT_STRIKER, "Cult's guardian")

			.put(CardType.DARK_PULP, "It's known as Eye Of Dark Lords.")

			.put(CardType.ANDRO_SPHINX, "Mythical beast.").put(CardType.BEHEMOT, "Ferocious beasts with regal, fluttering manes and roars violent enough to shake the earth itself.")

			.put(CardType.FIRE_GUARDIAN, "High level Armor Lord. Has control of fire.")

			.put(CardType.DARK_ARCHANGEL, "Attendants of the Lord of Darkness. Dark Archangel was great warrior of the heavens, but now lives in darkness.")

			.put(CardType.DARK_ELF, "The Dark Elf comes from a power-hungry bloodline that has split of from the pure and noble race of the elves.")

			.put(CardType.DOUBLE_HEAD_DRAGON, "Dragon with two heads. Each head spits with fire.")

			.put(CardType.HALBARD_GENERAL, "Executioner of Hell.")

			.put(CardType.ICE_LADY, "A magical spirit that can freeze the air.")

			.put(CardType.WILD_WOLF, "Wolf 'blessed' by the Dark Lord himself which gives him new powers.")

			.put(CardType.GREEN_MONSTER, "A demon born from the hell fires.")

			.put(CardType.WATER_MONSTER, "Legendary \"creature\"  with long arms that lives in water.")

			.put(CardType.DEATH_SKULL, "Executed soldier's head. Hunting for vengeance.")

			.put(CardType.SUCCUBUS, "Enticing beauty is really a nightmare in disguise.")

			.put(CardType.PHOENIX, "A legendary bird of flame, said to be immortal.Surrounded by myth, its history remains unknown.")
			.put(CardType.HEADLESS_RIDER_20, "Headless man eternally in search for his lost head.")

			.build();

	private CardDescriptionHolder() {
		// Throwing, rather than just keeping the constructor private, also stops reflective
		// instantiation.
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	public static String get(CardType cardType) {
		// Optional.of throws NullPointerException when handed null, so get depends on the map
		// holding an entry for cardType.
		return Optional.of(desc.get(cardType)).or("");
	}

}

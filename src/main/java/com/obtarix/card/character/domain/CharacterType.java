/*
 * Character classes; SkillService picks the offered skills by this value.
 */
package com.obtarix.card.character.domain;

public enum CharacterType {
	WARRIOR, 
	CASTER,
	DEFENDER, 
	HEALER
}

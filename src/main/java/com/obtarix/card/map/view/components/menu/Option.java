/*
 * A menu entry: a label text, an optional OptionType, the command run on click, and an optional
 * label colour. Lombok's @Data supplies the getters, setters, equals, hashCode and toString.
 */
package com.obtarix.card.map.view.components.menu;

import com.badlogic.gdx.graphics.Color;
import com.nornevel.engine2d.framework.Command;

import lombok.Data;

@Data
public class Option {

	private OptionType type;
	private Command<Option> onCommand;
	private String name;
	private Color color;

	public Option(String name, OptionType type, Command<Option> onCommand) {
		this.name = name;
		this.type = type;
		this.onCommand = onCommand;
	}

	/**
	 * Takes the label text from the type's display name.
	 */
	public Option(OptionType type, Command<Option> onCommand) {
		name = type.getName();
		this.type = type;
		this.onCommand = onCommand;
	}

	/**
	 * Entries built from a plain name, such as city or scene entries, leave type null.
	 */
	public Option(String name, Command<Option> onCommand, Color color) {
		this.name = name;
		this.onCommand = onCommand;
		this.color = color;
	}

	public Option(String name, Command<Option> onCommand) {
		super();
		this.name = name;
		this.onCommand = onCommand;
	}

	public Option(OptionType type, Command<Option> onCommand, Color color) {
		this(type, onCommand);
		this.color = color;
	}

	public boolean hasColor() {
		return color != null;
	}

}

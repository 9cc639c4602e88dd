package com.obtarix.card.core.domain;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

/**
 * Base of the stored game objects. Each new object gets a random id; Gson keeps it in the save,
 * and a Gson copy keeps the id of its original.
 */
public abstract class Domain {

	/**
	 * The primary key: a random UUID string keeps new objects distinct before they are stored.
	 */
	@DatabaseField(id = true)
	private String id = UUID.randomUUID().toString();

	public String getId() {
		return id;
	}
}

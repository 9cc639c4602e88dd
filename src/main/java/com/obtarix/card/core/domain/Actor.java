/*
 * Two roles, each holding a display name exposed through a Lombok getter.
 */
package com.obtarix.card.core.domain;

import lombok.Getter;

public enum Actor {
	SALESMAN("Salesman"), INNKEPER("Innkeeper");

	@Getter
	String name;

	Actor(String name) {
		this.name = name;
	}
}

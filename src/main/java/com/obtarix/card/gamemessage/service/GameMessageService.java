/*
 * Declares an injected bean that gets the inventory and user services wired into private fields
 * and has an Init-annotated setup method.
 */
package com.obtarix.card.gamemessage.service;

import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;

@Bean
public class GameMessageService {
	@Wire
	private InventoryService inventoryService;
	@Wire
	private UserService userService;

	@Init
	void init() {

	}
}

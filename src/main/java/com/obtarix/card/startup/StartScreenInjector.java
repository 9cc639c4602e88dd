/*
 * Constructing it registers StartScreenController through the inherited register method.
 */
package com.obtarix.card.startup;

import com.obtarix.card.core.BussinesBeanProviderInjector;

public class StartScreenInjector extends BussinesBeanProviderInjector {
    public StartScreenInjector() {
        register(StartScreenController.class);
    }
}

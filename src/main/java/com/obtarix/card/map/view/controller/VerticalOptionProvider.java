/*
 * Supplies the ordered options that VerticalMenu shows, one row per option.
 */
package com.obtarix.card.map.view.controller;

import com.obtarix.card.map.view.components.menu.Option;

import java.util.List;

public interface VerticalOptionProvider {
	List<Option> getStaticOptions();
}

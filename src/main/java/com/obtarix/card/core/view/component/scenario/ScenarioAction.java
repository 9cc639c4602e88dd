/*
 * Marker interface with no methods, used as MultiMessageBuilder's element type.
 */
package com.obtarix.card.core.view.component.scenario;

public interface ScenarioAction {
}

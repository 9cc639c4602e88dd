/*
 * Empty class that declares no fields, methods or behaviour.
 */
package com.obtarix.card.core.view.component;

public class MissionManager {
}

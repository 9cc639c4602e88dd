/*
 * Lets the main view remove a tab only while it is showing.
 */
package com.obtarix.card.inventory.view;

public interface IWindowMultiView {

    boolean isVisible();

    void remove();

}

/*
 * Marker type for the inventory main presenter; it declares no methods.
 */
package com.obtarix.card.inventory.controller;

public interface IInventoryMainPresenter {

}

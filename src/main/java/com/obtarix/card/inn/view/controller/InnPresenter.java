/*
 * Interface through which the inn view receives its controller, exposing only exit.
 */
package com.obtarix.card.inn.view.controller;

public interface InnPresenter {

    void exit();

}

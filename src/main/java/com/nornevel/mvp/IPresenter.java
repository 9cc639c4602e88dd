/*
 * Presenter lifecycle contract with one init() call and one clean() call.
 */
package com.nornevel.mvp;

public interface IPresenter {

    void init();

    void clean();
}

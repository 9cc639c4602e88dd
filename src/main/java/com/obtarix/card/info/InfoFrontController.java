/*
 * Creates an InfoPresenter, wires its dependencies, initialises it and runs it on the stage;
 * wiring comes first because init reads the wired InfoService.
 */
package com.obtarix.card.info;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.ApplicationController;
import com.obtarix.card.info.view.presenter.InfoPresenter;

public class InfoFrontController extends ApplicationController {

    @Override
    public void run(Stage stage){
        InfoPresenter presenter = new InfoPresenter();
        injectBean(presenter);
        presenter.init();

        presenter.run(stage);
    }




}

/*
 * Drives the tutorial pages: init loads the pages from InfoService and sets up a 1-based
 * Paggination, run builds a TipsView and shows the current page, and the view's Prev and Next
 * buttons call back into showPrev and showNext, which move the page and redraw. init must run
 * before run, and the page list must be non-empty, since page 1 maps to index 0.
 */
package com.obtarix.card.info.view.presenter;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.utils.di.Init;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.info.service.ImageWithDescription;
import com.obtarix.card.info.service.InfoService;
import com.obtarix.card.info.view.ui.IInfoPresenter;
import com.obtarix.card.info.view.ui.Paggination;
import com.obtarix.card.info.view.ui.TipsView;

import java.util.List;

public class InfoPresenter extends AbstractPresenter implements RunnableController, IInfoPresenter {

    @Wire
    private InfoService tipsService;

    private List<ImageWithDescription> tutorials;
    private TipsView view;

    private Paggination paggination = new Paggination();

    @Override
    @Init
    public void init(){
        tutorials = tipsService.getTutorials();
        paggination.setCurrent(1);
        paggination.setMax(tutorials.size());
    }



    @Override
    public void run(Stage stage){
        view = new TipsView(this);
        view.display(stage);
        showTutorial();
    }

    private void showTutorial(){
        // Paggination counts from 1 while the list counts from 0, so page 2 of 4 reads index 1.
        view.show(tutorials.get(paggination.getCurrent() - 1));
    }

    @Override
    public Paggination getPaggination(){
        return paggination;
    }

    @Override
    public void showNext() {

        if(paggination.hasNext()){
            paggination.setCurrent(paggination.getCurrent() + 1);
            showTutorial();
        }
    }

    @Override
    public void showPrev() {

        if(paggination.hasPrev()){
            paggination.setCurrent(paggination.getCurrent() - 1);
            showTutorial();
        }
    }



}

/*
 * Shows the slides for the current mission in a SlideView; once the last slide is passed, it
 * advances the mission and asks the event bus to open the map screen.
 */
package com.obtarix.card.slides.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.slides.service.SceneService;
import com.obtarix.card.slides.view.ui.SlideView;

public class SlidesController implements RunnableController {
    @Wire
    private SceneService slideService;

    public void run(Stage stage) {
        SlideView slideView = new SlideView(slideService.getSlides());
        slideView.setOnFinish(new Command<Void>() {
            public boolean execute(Void object) {
                // finish runs before the screen event is sent, so the mission is already advanced
                // when the map screen opens.
                SlidesController.this.slideService.finish();
                EventBus.inform(new OpenGameScreenEvent(MapScreen.class));
                return false;
            }
        });
        slideView.display(stage);
    }
}

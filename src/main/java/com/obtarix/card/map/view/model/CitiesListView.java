/*
 * Shows a scrollable list of city name labels and an "Exit" label inside one fixed-size group. The
 * constructor places the view and sizes the group, but nothing reaches the stage until display
 * runs. Touching a city label posts a MoveToCityEvent carrying that city on the EventBus, and
 * touching Exit posts an ExitToMainMenuEvent, so the view itself never changes screens. Each
 * display call adds a new table and label to the same group.
 */
package com.obtarix.card.map.view.model;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.view.DynamicView;
import com.nornevel.engine2d.framework.view.factory.UiFactory;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.pools.Textures;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.event.ExitToMainMenuEvent;
import com.obtarix.card.map.view.event.MoveToCityEvent;

import java.util.Collection;

public class CitiesListView extends DynamicView {
    private final Group g = new Group();
    private final Collection<CityDTO> cities;

    public CitiesListView(Collection<CityDTO> cities) {
        this.cities = cities;
        // The x offset is a fixed 20 pixels, while the y offset is scaled through Ratio.
        setPosition(20, Ratio.getHeight(160));
        g.setSize(Ratio.getWidth(170), Ratio.getHeight(300));
    }

    @Override
    public Group getGroup() {
        return g;
    }

    @Override
    public void display(Stage stage) {
        Table scrollTable = new Table();
        // The loop variable is final so that each anonymous listener captures its own city rather
        // than a shared reference.
        for (final CityDTO city : cities) {
            Label label = UiFactory.createLabel(city.getName(), 1);
            label.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    EventBus.inform(new MoveToCityEvent(city));
                    // Returning false leaves the touch unhandled, so this listener gets no touchUp
                    // or drag events for that pointer.
                    return false;
                }
            });
            scrollTable.add(label);
            scrollTable.row();
        }


        Label label = UiFactory.createLabel("Exit", 0.8f);
        label.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EventBus.inform(new ExitToMainMenuEvent());
                return false;
            }
        });


        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        Drawable drawable = TexturePool.getDrawable(TexturePool.TexturePack.PACK, Textures.BUTTON);
        scrollPaneStyle.background = drawable;
        ScrollPane scroller = new ScrollPane(scrollTable, scrollPaneStyle);


        Table table = new Table();
        // The table fills the group's Ratio-scaled 170x300 size, and the scroll pane expands to
        // fill the table.
        table.setFillParent(true);
        table.add(scroller).fill().expand();

        // The table is added before the Exit label, so the label is drawn on top of the scroll
        // pane.
        g.addActor(table);
        g.addActor(label);
        stage.addActor(g);
    }
}

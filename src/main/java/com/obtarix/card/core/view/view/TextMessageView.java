/*
 * Builds a dark message panel with a header label above a wrapping message label, adds it to a
 * stage once and keeps it hidden until shown. show and hide queue fade actions on the root group
 * and track a four-value state that the last action of each fade updates. Because of that state,
 * show only starts from NOT_VISIBLE, and a click hides the panel only once it is fully VISIBLE.
 * display must run before show(String) or setHeader, since those write to labels it creates.
 * setOnclick replaces the default click-to-hide listener.
 */
package com.obtarix.card.core.view.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.menu.UiDrawables;

public class TextMessageView extends AbstractView {

    /**
     * TO_DISPLAY and TO_HIDE mark a fade in progress; the final action of each fade sequence moves
     * the state to VISIBLE or NOT_VISIBLE.
     */
    private enum State {
        VISIBLE,
        TO_DISPLAY,
        TO_HIDE,
        NOT_VISIBLE;
    }

    private Label headerLabel;
    private Label messageLabel;
    private Table messageTableContainer;
    private String message;
    /**
     * Set only at the end of display; isDisplayed also requires it.
     */
    private boolean rendered;
    private State state = State.NOT_VISIBLE;
    private String header = "s";
    private final Group rootGroup = new Group();

    public TextMessageView(String message) {
        this.message = message;
    }

    @Override
    public void display(Stage stage) {

        setPosition(Ratio.w(10f), Ratio.h(20f));
        Drawable drawable = UiDrawables.blackNoteColor();

        headerLabel = UiLabelFactory.createSolidLabel(header, FontSize.small_3(), Color.WHITE);

        messageTableContainer = new Table();
        messageTableContainer.left().top().pad(Ratio.getX(0f));
        messageTableContainer.background(drawable);

        messageLabel = UiLabelFactory.createSolidLabel(message, FontSize.small_3(), Color.WHITE);
        messageLabel.setWrap(true);

        messageTableContainer.add(headerLabel).padLeft(Ratio.getX(30f)).left();
        messageTableContainer.row();
        messageTableContainer.add(messageLabel).padLeft(Ratio.getX(30f)).left().fill().expandX();

        messageTableContainer.setWidth(Gdx.graphics.getWidth() - Ratio.w(20));
        messageTableContainer.setHeight(Ratio.h(100f));

        rootGroup.setWidth(Gdx.graphics.getWidth() - Ratio.w(20));
        rootGroup.setHeight(Ratio.h(100f));

        rootGroup.addActor(messageTableContainer);

        // Clicks while fading in or out are ignored, because isDisplayed is true only in the
        // VISIBLE state.
        rootGroup.addListener(new OnClickListener() {

            @Override
            public void onClick(ClickInfo clickInfo) {

                if (isDisplayed()) {
                    hide();
                }
            }
        });

        rootGroup.toFront();
        stage.addActor(rootGroup);

        // The panel starts hidden while state is still NOT_VISIBLE, so the first show() is
        // accepted.
        setVisible(false);
        rendered = true;
    }

    /**
     * Requires display to have run first, otherwise messageLabel is still null.
     */
    public void show(String message) {

        this.message = message;
        messageLabel.setText(message);
        show();
    }

    public boolean isRendered() {
        return rendered;
    }

    public void setHeader(String header) {
        this.header = header;
        headerLabel.setText(header);
        getGroup().toFront();
    }

    public void show() {

        // Calls made while TO_DISPLAY, VISIBLE or TO_HIDE are dropped, so a show during a fade-out
        // has no effect.
        if (state == State.NOT_VISIBLE) {
            state = State.TO_DISPLAY;
            Group group = ((Group) getGroup());
            // Actions.show makes the actor visible before fadeIn animates its alpha; the custom
            // action returns true, so it runs once and completes the sequence.
            group.addAction(Actions.sequence(Actions.show(), Actions.fadeIn(0.5f), new Action() {

                @Override
                public boolean act(float delta) {
                    state = State.VISIBLE;
                    return true;
                }
            }));
        }
    }

    public void hide() {
        // No state check here; setting TO_HIDE at once makes isDisplayed false and blocks show
        // until the fade-out completes.
        state = State.TO_HIDE;
        getGroup().addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.hide(), new Action() {

            @Override
            public boolean act(float delta) {
                state = State.NOT_VISIBLE;
                return true;
            }
        }));
    }

    public void setOnclick(Command command) {
        // Clearing listeners on the root group also removes the click-to-hide listener added in
        // display.
        getGroup().clearListeners();
        getGroup().addListener(new OnClickListener() {

            @Override
            public void onClick(ClickInfo clickInfo) {
                command.execute(null);
            }
        });
    }

    @Override
    public boolean isVisible() {
        return getGroup().isVisible();
    }

    @Override
    protected Actor getRootElement() {
        return rootGroup;
    }

    public Actor getGroup() {
        return getRootElement();
    }

    /**
     * True only after a fade-in has finished and display has run.
     */
    public boolean isDisplayed() {
        return (state == State.VISIBLE) && isRendered();
    }
}

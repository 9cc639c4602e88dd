/*
 * A note banner on the UI stage that slides in from below, hides with a half-second fade when
 * clicked, and then runs its command. display must run once before show or hide, because it
 * creates the label and table they use. The state field keeps repeated shows from restarting the
 * slide and repeated hides from restarting the fade.
 */
package com.obtarix.card.gamemessage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.TextHelper;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;

public class NoteView extends AbstractView {

    /**
     * The root group holds the note table and is the actor that gets animated. It starts hidden
     * through the action added in display.
     */
    private final Group g = new Group();

    private Label label;

    private Table noteTable;

    /**
     * HIDE, then RUN while it is animating in, then DISPLAYED; hide() sets HIDING for the fade and
     * HIDE again only after the fade ends.
     */
    enum ViewState {
        RUN, DISPLAYED, HIDING, HIDE
    }

    /**
     * Starts as an empty command so hide can run one before any show. show(message, command)
     * replaces it, and later calls to show(message) keep using the replacement.
     */
    private Command<Void> command = CommandUtils.empty();

    private Stage stage;

    public void setCommand(Command<Void> command) {
        this.command = command;
    }

    private ViewState state = ViewState.HIDE;

    @Override
    protected Actor getRootElement() {
        return g;
    }

    @Override
    public void display(Stage stage) {
        this.stage = stage;
        label = UiLabelFactory.simpleLabel(FontSize.small_3());
        label.setAlignment(Align.center);

        noteTable = Ui.noteView();

        // The table is 550 scaled units wide with 10 of padding on each side, which leaves the
        // label 530 units of width.
        float w = Ratio.w(550f);
        float pad = Ratio.w(10f);
        noteTable.add(label).width(w - 2 * pad).pad(pad).center();
        noteTable.setWidth(w);
        noteTable.setHeight(Ratio.h(60f));

        Vector2 c = ScreenUtils.getResultCenter();
        // The left edge is fixed at 125 scaled units, and the bottom edge sits at the vertical
        // centre reported by ScreenUtils.
        noteTable.setPosition(Ratio.w(125f), c.y);

        g.addActor(noteTable);
        // Actions.hide takes effect on the group's next act, so the note stays invisible until the
        // first show animates it in.
        g.addAction(Actions.hide());

        stage.addActor(g);
    }

    public void show(String message) {
        show(message, command);
    }

    public void show(String message, Command<Void> command) {
        this.command = command;
        // Brings the note to the front so it draws above actors added to the stage after display.
        g.toFront();
        label.setText(TextHelper.fragment(message, 32));
        displayNoteAnimation();

        // Old listeners are removed before the click-to-hide listener is added, so repeated shows
        // leave exactly one click handler on the table.
        noteTable.clearListeners();
        noteTable.addListener(OnClickListener.create(clickInfo -> hide()));
    }

    /**
     * A show during RUN, DISPLAYED or HIDING only changes the text and does not restart the
     * animation.
     */
    private void displayNoteAnimation() {
        if (state == ViewState.HIDE) {
            state = ViewState.RUN;
            Animations.reapearFromDown(g, CommandUtils.ofAction(() -> state = ViewState.DISPLAYED));
            // Only the table's actions are cleared. The slide-in animation runs on the group, so
            // it is not cancelled here.
            noteTable.clearActions();
        }
    }

    public boolean isDisplayed() {
        return state == ViewState.DISPLAYED;
    }

    /**
     * The command runs after the 0.5 s fade. A call during that fade does nothing; a call while
     * already hidden runs it again.
     */
    public void hide() {
        if (state == ViewState.HIDING) {
            return;
        }
        state = ViewState.HIDING;
        // Clears any actions on the table. The fade itself is run on the group.
        noteTable.clearActions();
        UiAnimationUtils.fadeOut(g, 0.5f, CommandUtils.ofAction(() -> {
            state = ViewState.HIDE;
            // The command receives null as its Void argument, after the state is already back at
            // HIDE.
            command.execute(null);
        }));
    }

}

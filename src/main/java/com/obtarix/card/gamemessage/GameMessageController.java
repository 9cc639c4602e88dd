/*
 * Handles message events from the bus with three views on the UI stage: text messages, short notes
 * and actor story scenes. The controller subscribes itself when constructed, and run adds all
 * three views to the stage. A screen touch hides a note once it is fully shown. The sceneState
 * field allows only one actor scene at a time and is reset by the scene's finish callback.
 */
package com.obtarix.card.gamemessage;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.Subscribe;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.game.screen.event.ScreenTouchEvent;
import com.obtarix.card.core.view.component.message.HideMessageEvent;
import com.obtarix.card.core.view.component.message.ShowMessageEvent;
import com.obtarix.card.core.view.component.message.ShowNoteMessageEvent;
import com.obtarix.card.core.view.view.TextMessageView;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.map.view.controller.SceneView;
import com.obtarix.card.story.StoryScene;
import com.obtarix.card.story.StorySceneBuilder;
import com.obtarix.card.story.utils.SceneUtils;

public class GameMessageController extends Controller {

    private enum SceneState {
        DISPALYED, NOT_VISIBLE
    }

    /**
     * Guards showActorMessage. While a scene is shown, each further ActorMessageEvent is ignored
     * rather than queued.
     */
    private SceneState sceneState = SceneState.NOT_VISIBLE;

    private final TextMessageView textMessageView;
    protected NoteView noteView;
    private final SceneView sceneView;

    public GameMessageController() {
        EventBus.subscribe(this);

        textMessageView = new TextMessageView("");
        noteView = new NoteView();
        sceneView = new SceneView();
    }

    /**
     * When installed as the text view's click command, this hides the message and returns false.
     */
    private Command<Void> hideOnClickCommand() {
        return aVoid -> {
            textMessageView.hide();
            return false;
        };
    }

    @Subscribe
    public void showMessage(ShowNoteMessageEvent event) {
        // A note event without a command falls back to the command the note view already holds,
        // which may be left over from an earlier note.
        if (event.getCommand() != null) {
            noteView.show(event.getMessage(), event.getCommand());
        }
        else {
            noteView.show(event.getMessage());
        }
    }

    @Subscribe
    public void showMessage(ShowMessageEvent event) {
        // When hideOnClick is set, the event's own command is ignored and a click just hides the
        // message.
        if (event.hideOnClick()) {
            textMessageView.setOnclick(hideOnClickCommand());
        }
        else {
            textMessageView.setOnclick(event.getCommand());
        }
        // The header and click command are set before show, so the message appears with both
        // already in place.
        textMessageView.setHeader(event.getHeader());
        textMessageView.show(event.getMessage());
    }

    @Subscribe
    public void hideMessage(HideMessageEvent event) {
        if (textMessageView.isDisplayed()) {
            textMessageView.hide();
        }
    }

    @Subscribe
    public void showActorMessage(ActorMessageEvent event) {
        if (sceneState == SceneState.NOT_VISIBLE) {
            sceneState = SceneState.DISPALYED;

            StorySceneBuilder storySceneBuilder = new StorySceneBuilder();
            // The place is always the same city, whichever actor is speaking.
            storySceneBuilder.setPlace(CityType.SANTARI);
            storySceneBuilder.showLeftActor(event.getActor());

            // Each message becomes its own text step for the same actor, in list order.
            for (String message : event.getMessages()) {
                storySceneBuilder.displayText(event.getActor(), message);
            }

            // The end action is added after all text steps, so it comes last in the scene.
            storySceneBuilder.addAction(SceneUtils.getEmptyEndStoryAction());

            StoryScene scene = storySceneBuilder.build();

            // On finish, the view is reset and sceneState goes back to NOT_VISIBLE, so the next
            // ActorMessageEvent can open a new scene.
            sceneView.setOnFinish(CommandUtils.ofAction(() -> {
                sceneView.reset();
                sceneState = SceneState.NOT_VISIBLE;
            }));
            sceneView.showScene(scene);
        }
    }

    @Subscribe
    public void hideMessage(ScreenTouchEvent event) {
        // Only a note in the DISPLAYED state is hidden. A note that is still sliding in ignores
        // the touch.
        if (noteView.isDisplayed()) {
            noteView.hide();
        }
    }

    /**
     * All three views are added to the same stage. NoteView also brings itself to the front on
     * each show.
     */
    @Override
    public void run(final Stage stage) {
        textMessageView.display(stage);
        noteView.display(stage);
        sceneView.display(stage);
    }

}

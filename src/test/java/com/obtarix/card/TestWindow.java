package com.obtarix.card;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.nornevel.game.ApplicationContext;
import com.nornevel.game.screen.GameScreen;
import com.obtarix.card.map.MapScreen;
import com.obtarix.card.tutorial.service.TutorialService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Test helper: the real program in an LWJGL3 window (run the tests under Xvfb), driven on its
 * render thread. One window a test class (a JVM each); its preferences live in ~/.prefs-test.
 */
public final class TestWindow {

    private TestWindow() {
    }

    /**
     * Opens the game over the given save ("" for none).
     */
    public static CardGame start(String save) throws Exception {
        // The save goes straight into the preferences file because Gdx.app does not exist yet. The
        // path must match the preferences directory set below and the name "final-card".
        Properties properties = new Properties();
        properties.setProperty("save_1", save);
        File file = new File(System.getProperty("user.home"), ".prefs-test/final-card");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The XML properties format is the one the desktop preferences read back.
            properties.storeToXML(out, null);
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1200, 720);
        config.setPreferencesConfig(".prefs-test/", Files.FileType.External);
        CardGame game = new CardGame();
        // The Lwjgl3Application constructor runs the render loop and returns only when the window
        // closes, so it gets a thread of its own. Making it a daemon lets the JVM exit once the
        // tests end.
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config), "window");
        thread.setDaemon(true);
        thread.start();
        // Until the game shows a GameScreen, stage() gives null.
        waitFor(() -> stage(game) != null);
        return game;
    }

    /**
     * Runs the task on the render thread, where the scene graph is changed, and hands back its
     * result. A throw inside the task comes back wrapped in an ExecutionException. A render thread
     * that stalls for 10 s surfaces as a TimeoutException.
     */
    public static <T> T onRender(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable ex) {
                result.completeExceptionally(ex);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // Gdx.app stays null until the window thread has built the application, so it is
            // checked before posting anything.
            if (Gdx.app != null && Boolean.TRUE.equals(onRender(condition))) {
                return;
            }
            Thread.sleep(100);
        }
        fail("condition not met in time");
    }

    public static Stage stage(CardGame game) {
        return game.getScreen() instanceof GameScreen ? ((GameScreen) game.getScreen()).getStage() : null;
    }

    /**
     * The visible label or text button showing the text on the stages taking input, or null.
     */
    public static Actor find(String text) {
        return find(text, false);
    }

    /**
     * As find, but only an actor that a click on its middle reaches, not one covered or outside.
     */
    private static Actor find(String text, boolean reachable) {
        InputProcessor input = Gdx.input.getInputProcessor();
        // The processor may be a multiplexer or a single one. Only the Stage processors are
        // searched, in order, and the first match wins.
        Array<InputProcessor> processors = input instanceof InputMultiplexer
                ? ((InputMultiplexer) input).getProcessors() : Array.with(input);
        for (InputProcessor processor : processors) {
            Actor found = processor instanceof Stage ? find(((Stage) processor).getRoot(), text, reachable) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Actor find(Group root, String text, boolean reachable) {
        for (Actor actor : root.getChildren()) {
            // A hidden actor is skipped together with all its children.
            if (!actor.isVisible()) {
                continue;
            }
            // Text must match exactly, since contentEquals compares the label's StringBuilder
            // character by character.
            if ((actor instanceof Label && text.contentEquals(((Label) actor).getText())
                    || actor instanceof TextButton && text.contentEquals(((TextButton) actor).getText()))
                    && (!reachable || isReachable(actor))) {
                return actor;
            }
            // The search is depth-first in child order, so an earlier sibling's subtree wins over
            // later siblings.
            if (actor instanceof Group) {
                Actor found = find((Group) actor, text, reachable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean isReachable(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Actor hit = actor.getStage().hit(middle.x, middle.y, true);
        // The click also counts as reaching the actor when it lands on one of the actor's
        // children, such as a button's label, or on a parent of it.
        return hit != null && (hit == actor || hit.isDescendantOf(actor) || actor.isDescendantOf(hit));
    }

    /**
     * Touches the middle of the actor through the screen's input, as a player's click does.
     */
    public static void click(Actor actor) {
        // Screen coordinates count y from the top. stageToScreenCoordinates does that flip.
        Vector2 point = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Must run on the render thread. Pointer 0 and button 0 form a single left click.
        Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /**
     * Touches the screen at the point, y counted from the top, as a player's click does.
     */
    public static void clickAt(float x, float y) throws Exception {
        onRender(() -> {
            Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, 0);
            return null;
        });
    }

    /**
     * Starts a new game with the tutorial already done and waits for the map.
     */
    public static CardGame startOnMap() throws Exception {
        CardGame game = start("");
        onRender(() -> {
            TutorialService tutorial = ApplicationContext.getBean(TutorialService.class);
            // Stepping through every tutorial action means no tutorial overlay covers the map or
            // its buttons.
            while (tutorial.getAction().isPresent()) {
                tutorial.next();
            }
            return null;
        });
        click("New Game");
        waitFor(() -> game.getScreen() instanceof MapScreen);
        return game;
    }

    /**
     * Waits for the text to show, then clicks it.
     */
    public static void click(String text) throws Exception {
        // The actor is looked up again on the render thread because the one found while waiting
        // may have been replaced since.
        waitFor(() -> find(text, true) != null);
        onRender(() -> {
            click(find(text, true));
            return null;
        });
    }
}

/*
 * Exercises separate engine pieces without a window: animation playback, depth ordering of
 * movables, grid click listeners, map disposal, screen y mirroring, leveling callbacks and music
 * volume ramps. The stubs are installed once as static Gdx fields, so every test sees the same
 * frame time and screen height.
 */
package com.nornevel.engine2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.nornevel.engine2d.domain.AnimatedObject;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.engine2d.framework.view.factory.GridBuilder;
import com.nornevel.engine2d.framework.view.main.TiledBackgroundMap;
import com.nornevel.engine2d.sound.MusicManager;
import com.nornevel.gamer.character.Leveler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The engine's own rules, without a window: each frame lasts a second on a 600 pixel high screen.
 */
class EngineTest {

    @BeforeAll
    static void graphics() {
        Gdx.files = new HeadlessFiles();
        Gdx.graphics = new MockGraphics() {
            @Override
            public float getDeltaTime() {
                return 1f;
            }

            @Override
            public int getHeight() {
                return 600;
            }
        };
    }

    /**
     * Move speed zero, so only the given y differs between the objects these tests build.
     */
    static AnimatedObject animated(float y) {
        AnimatedObject object = new AnimatedObject() {
            @Override
            protected float getMoveSpeed() {
                return 0;
            }
        };
        object.setPos(0, y);
        return object;
    }

    @Test
    void anAnimationPlayedOnceStaysStopped() {
        AnimatedObject object = animated(0).playOnce();
        object.setFrames(new TextureRegion[]{new TextureRegion(), new TextureRegion()});
        object.registerAction("walk", new Integer[]{0, 1});
        List<TextureRegion> frames = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            frames.add(object.getFrame("walk"));
        }
        assertNotNull(frames.get(1));
        // Exactly two of the eight calls may return a frame, the second call among them; the other
        // six must return null, and the list is printed if not.
        assertEquals(6, frames.stream().filter(frame -> frame == null).count(), frames.toString());
    }

    @Test
    void movablesOrderByFractionalY() {
        // Half a unit of y must already order two movables, both ways, and equal y compares as
        // zero.
        assertTrue(animated(0.5f).compareTo(animated(0)) > 0);
        assertTrue(animated(0).compareTo(animated(0.5f)) < 0);
        assertEquals(0, animated(0.5f).compareTo(animated(0.5f)));
    }

    @Test
    void aGridBuildersCommandRunsOnAFieldsClick() {
        List<Object> clicked = new ArrayList<>();
        // Two listeners are added: the method reference records the grid it is given, the
        // anonymous one records its column and row as read at click time.
        Grid grid = new GridBuilder().setSize(2, 2).styleProto(new ImageButton.ImageButtonStyle())
                .addListner(clicked::add).addListner(new Grid.GridOnclickListener() {
                    @Override
                    public boolean execute(Grid e) {
                        return clicked.add(getColumn() + ":" + getRow());
                    }
                }).grid();
        grid.draw(new Group());
        InputEvent click = new InputEvent();
        click.setType(InputEvent.Type.touchUp);
        // The click is fired as a touchUp event on the field at column 1, row 0.
        grid.getFieldImage(1, 0).fire(click);
        // Both listeners run, in the order added: first the grid, then 1:0.
        assertEquals(List.of(grid, "1:0"), clicked);
    }

    @Test
    void aTiledBackgroundMapDisposes() {
        assertDoesNotThrow(() -> new TiledBackgroundMap().dispose());
    }

    @Test
    void revertYMirrorsAScreenYOnTheScreen() {
        // With the 600 high screen, y 10 mirrors to 600 minus 10, which is 590; the null second
        // argument is accepted here.
        assertEquals(590, CameraUtils.revertY(10, null));
    }

    @Test
    void aLevelerKeepsItsCallbackOverAConfigWithoutOne() {
        int[] levelUps = {0};
        Leveler leveler = new Leveler(() -> levelUps[0]++);
        // The config has no callback of its own, yet the callback given to the constructor must
        // still fire.
        leveler.updateConfig(Leveler.LevelerConfig.builder().maxLevel(5).build());
        leveler.addExperience(100);
        assertEquals(2, leveler.getLevel());
        // 100 experience must lift the level to 2 and fire the callback exactly once.
        assertEquals(1, levelUps[0]);
    }

    @Test
    void aSongRampsUpToItsVolume() throws InterruptedException {
        List<Music> songs = new ArrayList<>();
        Gdx.audio = new MockAudio() {
            @Override
            public Music newMusic(FileHandle file) {
                Music song = new MockMusic() {
                    // volatile so the test thread reads the volume after the sleep even when
                    // another thread wrote it.
                    volatile float volume;

                    @Override
                    public void setVolume(float volume) {
                        this.volume = volume;
                    }

                    @Override
                    public float getVolume() {
                        return volume;
                    }
                };
                songs.add(song);
                return song;
            }
        };
        MusicManager.playSong("loud.ogg", false, 1f);
        MusicManager.playSong("quiet.ogg", false, 0.05f);
        GameEngine.executeInputs(0);
        Thread.sleep(2000);
        // Songs are listed in creation order: loud.ogg must end at 1 and quiet.ogg at 0.05, each
        // at its own volume.
        assertEquals(1f, songs.get(0).getVolume(), 0.001f);
        assertEquals(0.05f, songs.get(1).getVolume(), 0.001f);
    }
}

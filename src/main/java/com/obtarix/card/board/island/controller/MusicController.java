/*
 * Plays looping background music through libGDX and switches tracks with a volume fade. Tracks
 * load on first use and are cached per asset path; the playing track sits in a field that the
 * fade-out and fade-in commands queued on the game engine both read. Starting the controller and
 * every bus event lead to runMusic with the same track, and dispose releases all cached tracks.
 */
package com.obtarix.card.board.island.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.Event;
import com.nornevel.bus.EventBus;
import com.nornevel.bus.EventSubscriber;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.LazyCommand;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.tools.PeriodTimeHelper;
import com.nornevel.utils.di.Init;
import com.obtarix.card.AppConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MusicController extends Controller implements EventSubscriber {

    private EventBus eventService;

    public interface Song {
        String MUSIC_HAPPY_ADVETURE_MP3 = "music/happy_adveture.mp3";
        String MUSIC_SLOW_MELANCHOLIC_THEME_C64_STYLE_OGG = "music/slow_melancholic_theme_c64_style.ogg";
        String MUSIC_SMALL_SLEEPY_TOWN_0_MP3 = "music/Small_Sleepy_Town_0.mp3";
    }

    private Music music;

    /**
     * Subscribes to the bus so inform gets called; eventService must already be set when init
     * runs.
     */
    @Init
    void init() {
        eventService.subscribe(this);
    }

    public void run() {
        runMusic(Song.MUSIC_HAPPY_ADVETURE_MP3);
    }

    /**
     * Cache of loaded tracks keyed by asset path: each path is loaded once in startMusic, and all
     * entries are disposed together in dispose.
     */
    Map<String, Music> files = new HashMap<String, Music>();

    public void inform(Event event) {
        runMusic(Song.MUSIC_HAPPY_ADVETURE_MP3);
    }

    public void runMusic(final String path) {
        // With nothing playing yet, or in dev mode, the new track starts at once; otherwise the
        // current track's volume follows the helper's value until that value is 0 or below, then
        // it pauses and the new track starts.
        if (music != null && !AppConfig.isDev()) {
            final PeriodTimeHelper pd = new PeriodTimeHelper(1000, 100, 0.7f, 0f);
            GameEngine.addCommand(new LazyCommand() {
                @Override
                public void execute(float delta) {
                    if (pd.isTimeout(true)) {
                        if (pd.getValue() <= 0f) {
                            music.pause();
                            remove();
                            startMusic(path);
                        } else {
                            music.setVolume(pd.getValue());
                        }
                    }
                }
            });
        } else {
            startMusic(path);
        }
    }

    private void startMusic(final String path) {
        if (!files.containsKey(path)) {
            FileHandle file = Gdx.files.internal(path);
            files.put(path, Gdx.audio.newMusic(file));
        }
        music = files.get(path);
        // Starts quiet; the command below sets the volume to 1 minus the helper's value and
        // removes itself once that value is 0.1 or less, leaving the last volume set.
        music.setVolume(0.1f);
        music.setLooping(true);
        music.play();

        final PeriodTimeHelper pd = new PeriodTimeHelper(1000, 100, 1f, 0.1f);
        GameEngine.addCommand(new LazyCommand() {
            @Override
            public void execute(float delta) {
                if (pd.isTimeout(true)) {
                    if (pd.getValue() <= 0.1f) {
                        remove();
                    } else {
                        music.setVolume(1f - pd.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void run(Stage stage) {
    }

    @Override
    public void dispose() {
        super.dispose();
        Collection<Music> values = files.values();
        for(Music music:values){
            music.dispose();
        }
    }
}

/*
 * Base libGDX screen that makes itself the event bus's sole subscriber on construction, after
 * broadcasting DisposeResourceEvent so earlier subscribers free their resources. Screens pass
 * values through a string-keyed params map. open(Class, params) queues an engine command that
 * builds the next screen reflectively, copies the params in, disposes this screen and hands the
 * new one to the game.
 */
package com.nornevel.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameApplication;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.game.screen.event.DisposeResourceEvent;
import com.nornevel.utils.di.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class GameScreen implements Screen {

	private Stage stage;

	private Map<String, Object> params = new HashMap<>();

	private GameApplication game;

	private DatabaseHelperProvider dbHelper;

	public GameApplication getGame() {
		return game;
	}

	public DatabaseHelperProvider getDbHelper() {
		return dbHelper;
	}

	/**
	 * disposeResources() tells current subscribers to free resources before EventBus.clear() drops
	 * them, so only this screen stays subscribed.
	 */
	public GameScreen(GameApplication game) {
		this.game = game;
		disposeResources();
		EventBus.clear();
		EventBus.subscribe(this);
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	private void disposeResources() {
		EventBus.inform(new DisposeResourceEvent());
	}

	protected void setStage(Stage stage) {
		this.stage = stage;
	}

	public Stage getStage() {
		return stage;
	}

	public void open(Screen screen) {
		dispose();
		game.setScreen(screen);
	}

	public void open(final Class<? extends GameScreen> clazz, final Map<String, Object> params) {
		GameEngine.addCommand(new ActionCommand(){
			@Override
			public void execute(float delta) {
				remove();
				// The target class needs a constructor taking one GameApplication, and
				// constructing it clears the event bus before this screen is disposed.
				GameScreen screen = createScreen(clazz);
				screen.params.putAll(params);
				open(screen);
			}
		});

	}

	protected void onScreenOpen(GameScreen screen) {

	}

	/**
	 * Unchecked cast: a wrong type fails with ClassCastException where the caller assigns the
	 * result, and a missing key gives null.
	 */
	public <T> T getParam(String key) {
		return (T) params.get(key);
	}

	public boolean hasParam(String key) {
		return params.containsKey(key);
	}

	protected GameScreen createScreen(Class clazz) {
		return (GameScreen) ReflectionUtils.newInstance(clazz, new Class[]{GameApplication.class}, game);
	}


	@Override
	public void dispose() {
		disposeResources();
		// Stage and helper are only dropped here, not disposed, so subclasses free them before
		// calling this.
		stage = null;
		dbHelper = null;
	}

	public void close() {
		dispose();
		Gdx.app.exit();
	}


	public void setHelper(DatabaseHelperProvider databaseHelperProvider) {
		this.dbHelper = databaseHelperProvider;
	}
}

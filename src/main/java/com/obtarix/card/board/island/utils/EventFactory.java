/*
 * Wraps game notifications into bus events: each static method builds one of the nested event
 * classes, and listeners tell them apart by class. Most events carry no data. Message, dialog,
 * added-object and map-changed events hold a single value in a final field, read back through a
 * getter. The map-change request has three fields, and each of its constructors fills exactly one
 * of them.
 */
package com.obtarix.card.board.island.utils;

import com.nornevel.bus.Event;
import com.nornevel.engine2d.domain.GameObject;
import com.nornevel.engine2d.domain.GameObjectAction;
import com.nornevel.engine2d.tools.view.Logger;

public class EventFactory {

	public static Event message(String text) {
		return new MessageEvent(text);
	}

	public static Event inventoryChanged() {
		return new InventoryChangeEvent();
	}

	public static Event addedObject(GameObject gameObj) {
		return new AddedObjectEvent(gameObj);
	}

	public static Event changedToNightEvent() {
		return new ChangedToNightEvent();
	}

	public static Event changedToDayEvent() {
		return new ChangedToDayEvent();
	}

	/**
	 * The three changeMap overloads name the target by game object, by object action or by path,
	 * and build the same event class.
	 */
	public static Event changeMap(GameObject gameObj) {
		return new ChangeMapEvent(gameObj);
	}

	public static Event changeMap(GameObjectAction action) {
		return new ChangeMapEvent(action);
	}

	public static Event pauseGame() {
		return new PauseGameEvent();
	}

	public static Event continueGame() {
		return new ContinueGameEvent();
	}

	public static Event openStartScreen() {
		return new OpenStartScreenEvent();
	}

	public static Event dialog(String message) {
		return new DialogEvent(message);
	}

	public static Event changeMap(String path) {
		return new ChangeMapEvent(path);
	}

	/**
	 * Unlike changeMap, this builds a separate MapChangedEvent class, so a listener can handle it
	 * apart from the map-change request.
	 */
	public static Event mapChangedTo(String path) {
		return new MapChangedEvent(path);
	}

	public static class MessageEvent extends Event {
		private final String message;

		public String getMessage() {
			return this.message;
		}

		public MessageEvent(String message) {
			this.message = message;
		}
	}

	public static class InventoryChangeEvent extends Event {
	}

	public static class ChangedToNightEvent extends Event {
	}

	public static class UpdateDevCounter extends Event {
	}

	public static class ChangedToDayEvent extends Event {
	}

	public static class PauseGameEvent extends Event {
	}

	public static class ContinueGameEvent extends Event {
	}

	public static class OpenStartScreenEvent extends Event {
	}

	public static class AddedObjectEvent extends Event {

		private final GameObject gameObj;

		public GameObject getGameObj() {
			return this.gameObj;
		}

		public AddedObjectEvent(GameObject gameObj) {
			this.gameObj = gameObj;
		}
	}

	/**
	 * Only the field that matches the constructor used is set, and the other two stay null, so a
	 * consumer has to check which getter returns a value.
	 */
	public static class ChangeMapEvent extends Event {

		/**
		 * These fields are not final because each constructor assigns only one of them.
		 */
		private GameObject gameObj;
		private GameObjectAction action;
		private String mapPath;

		/**
		 * @return the gameObj
		 */
		public GameObject getGameObj() {
			return this.gameObj;
		}

		public GameObjectAction getAction() {
			return this.action;
		}

		public String getMapPath() {
			return this.mapPath;
		}

		public ChangeMapEvent(GameObject gameObj) {
			super();
			this.gameObj = gameObj;
		}

		public ChangeMapEvent(GameObjectAction action) {
			super();
			this.action = action;
		}

		public ChangeMapEvent(String path) {
			super();
			this.mapPath = path;
		}
	}

	public static class DialogEvent extends Event {
		private final String message;

		public String getMessage() {
			return this.message;
		}

		public DialogEvent(String message) {
			this.message = message;
		}

	}

	public static class MapChangedEvent extends Event {

		private final String path;

		/**
		 * @return the path
		 */
		public String getPath() {
			return this.path;
		}

		public MapChangedEvent(String path) {
			// Every MapChangedEvent logs its target path once, when it is created.
			Logger.i(this, "change To" + path);
			this.path = path;
		}

	}
}

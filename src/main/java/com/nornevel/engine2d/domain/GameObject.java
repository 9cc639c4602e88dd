/*
 * Static scenery object. The constructor keeps the type and the given action list, then builds the
 * sprite from the texture region the type describes. It reports a move speed of zero.
 */
package com.nornevel.engine2d.domain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.nornevel.engine2d.pools.TexturePool;

import java.util.ArrayList;
import java.util.List;

public class GameObject extends AnimatedObject {
	private GameObjectType type;
	private String name;

	private List<GameObjectAction> actions = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public GameObject(GameObjectType objectType, List<GameObjectAction> action) {
		this.type = objectType;
		// Keeps the caller's list itself, so later changes to that list show up here.
		this.actions = action;
		// build is called from the constructor, so a subclass override runs before that subclass's
		// own fields are initialised.
		build(objectType);
	}

	public List<GameObjectAction> getActions() {
		return actions;
	}

	public void setActions(List<GameObjectAction> actions) {
		this.actions = actions;
	}

	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public GameObjectType getType() {
		return type;
	}

	public void setType(GameObjectType type) {
		this.type = type;
	}

	protected void build(GameObjectType objectType) {
		TextureRegion textureRegion = getTextiureRegion(objectType);
		setSprite(new Sprite(textureRegion));
	}

	private TextureRegion getTextiureRegion(GameObjectType objectType) {
		// The region uses the coordinates already adjusted by the GameObjectType constructor.
		return TexturePool.getTextureRegion(objectType.map, objectType.x, objectType.y, objectType.width, objectType.height);
	}

	@Override
	protected float getMoveSpeed() {
		return 0;
	}

}

/*
 * Keeps one map place's name, picture, type, position and optional quest as mutable fields with
 * plain accessors; the position is set as an x and y pair, and hasTask tells whether a quest is
 * attached.
 */
package com.obtarix.card.map.domain;

import com.obtarix.card.core.quest.domain.Quest;

/**
 * A place on the map. Equality is identity: views key on the instance while its quest changes.
 */
public class CityDTO {

    private String name;
    private String picture;
    private CityType type;
    private float posX;
    private float posY;
    /**
     * Null when the place has no quest; hasTask is exactly this null test, so setting the quest to
     * null also clears the task.
     */
    private Quest quest;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public CityType getType() {
        return type;
    }

    public void setType(CityType type) {
        this.type = type;
    }

    public void setPos(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public Quest getQuest() {
        return quest;
    }

    public void setQuest(Quest quest) {
        this.quest = quest;
    }

    public boolean hasTask() {
        return quest != null;
    }
}

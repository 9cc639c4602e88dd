/*
 * Lists three kinds of game message: task, card and fight.
 */
package com.obtarix.card.gamemessage.domain;

public enum MessageType {
    TASK,
    CARD,
    FIGHT
}

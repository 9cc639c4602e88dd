/*
 * Lists the mission kinds; MissionFactory assigns only GO_FIGHT.
 */
package com.obtarix.card.core.domain.mission;

public enum MissionType {
    GO_FIGHT, GO_BACK_FIGHT, HAVE_PLUS_1_POINTS, DRAW_A_FIGHT
}

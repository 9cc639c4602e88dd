/*
 * Assembles the ten scenes of the first act and files them into a caller's map under consecutive
 * integer keys. Each private getSceneN method makes a fresh StorySceneBuilder and chains a place,
 * a title, descriptions, actor placements and lines of dialogue. Each chain closes with either a
 * fight call, which names the fighting actor and a MissionDifficulty, or an end call. add is the
 * only public entry; it calls the ten getters in scene-number order, and that order, not the order
 * they are laid out in the class, fixes each scene's key. No state is shared between calls.
 */
package com.obtarix.card.story.akt;

import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.domain.mission.MissionDifficulty;
import com.obtarix.card.map.domain.CityType;
import com.obtarix.card.story.StoryScene;
import com.obtarix.card.story.StorySceneBuilder;

import java.util.Map;

/**
 * Holds only static members, so it is used without an instance, and each scene is rebuilt from
 * scratch on every call to add.
 */
public class ActOne {

    /**
     * Writes scenes 1 to 10 into scenes under keys sceneIndex through sceneIndex + 9; for example,
     * sceneIndex 5 gives keys 5 to 14, with scene 10 at 14. Because sceneIndex is an int passed by
     * value, the increments here do not move the caller's counter, so a caller adding later acts
     * must advance its own index by ten. Map.put replaces any entry already stored under one of
     * these keys, and a null map throws NullPointerException at the first put.
     */
    public static void add(int sceneIndex, Map<Integer, StoryScene> scenes) {

        // Post-increment stores under the current value before bumping it, so scene 1 gets
        // sceneIndex itself; reordering these lines changes which key each scene lands on.
        scenes.put(sceneIndex++, getScene1());
        scenes.put(sceneIndex++, getScene2());
        scenes.put(sceneIndex++, getScene3());
        scenes.put(sceneIndex++, getScene4());
        scenes.put(sceneIndex++, getScene5());
        scenes.put(sceneIndex++, getScene6());
        scenes.put(sceneIndex++, getScene7());
        scenes.put(sceneIndex++, getScene8());
        scenes.put(sceneIndex++, getScene9());
        scenes.put(sceneIndex++, getScene10());

    }

    /**
     * Forest scene in which ANN is hurt and KIRK fights MONSTER_1 at MEDIUM_1, the same difficulty
     * as scenes 4, 6 and 8.
     */
    private static StoryScene getScene9() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        // showRightActor is called three times in this chain, naming MONSTER_1, then ANN, then
        // MONSTER_1 again, so the right-hand actor follows whoever is speaking; the "(blow)" line
        // uses the displayText overload that takes no actor.
        sceneBuilder.setPlace(CityType.SANTARI_FOREST)
                .storyTitle("Act 1, Scene 9")
                .storyDescription("Forrest!")
                .showLeftActor(GameActor.KIRK)
                .showRightActor(GameActor.MONSTER_1)
                .displayText(GameActor.MONSTER_1, "WRRR!!")
                .displayText(GameActor.KIRK, "Watch out!")
                .showRightActor(GameActor.ANN)
                .displayText("(blow)")
                .displayText(GameActor.ANN, "Ekh!")
                .displayText(GameActor.KIRK, "Are you okay?")
                .displayText(GameActor.ANN, "My leg ...")
                .showRightActor(GameActor.MONSTER_1)
                .displayText(GameActor.MONSTER_1, "WRRR!!!!")
                .displayText(GameActor.KIRK, "I won't let you hurt!")
                .fight(GameActor.KIRK, MissionDifficulty.MEDIUM_1)
        ;
        // The value returned by the chain is dropped and build is called on sceneBuilder itself,
        // so the steps above only reach the scene if the chained methods record them on this same
        // builder object; every getter relies on this.
        return sceneBuilder.build();
    }

    /**
     * Closing scene of the act: it ends with end rather than fight, and its last line is the only
     * "To be continued" text in this class.
     */
    private static StoryScene getScene10() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        // Two of the three storyDescription calls pass a second float argument, 2.5f and 2f, while
        // the first uses the one-argument form; scene 1 mixes the two forms the same way.
        sceneBuilder.setPlace(CityType.SANTARI_FOREST)
                .storyTitle("Act 1, Scene 10")
                .storyDescription("Forrest. Next Day.")
                .storyDescription("'The right engine is on fire! We have no chance of landing!'", 2.5f)
                .storyDescription("'Evacuate! Everyone !!!'", 2f)
                .showLeftActor(GameActor.ANN)
                .showRightActor(GameActor.KIRK)
                .displayText(GameActor.ANN, "Wake up! Kirk get up!")
                .displayText(GameActor.KIRK, "What?")
                .displayText(GameActor.ANN, "You were screaming. What happened?")
                .displayText(GameActor.KIRK, "I had a nightmare ...")
                .displayText(GameActor.ANN, "About your mom?")
                .displayText(GameActor.KIRK, "No, it was something strange.... It doesn't matter...")
                .displayText(GameActor.KIRK, "Let's go.")
                .displayText("To be continued ...")
                .end();
        return sceneBuilder.build();
    }

    /**
     * Opening scene set in SANTARI; it ends in the act's first fight, for KIRK at EASY_1.
     */
    private static StoryScene getScene1() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        // Off-stage voices here are given as GameActor.NONE rather than through the actor-less
        // displayText overload used in scenes 8 and 9; both forms occur in this class.
        sceneBuilder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 1")
                .storyDescription("City Santari")
                .storyDescription("Santari is a small, charming town where everyone knew each other and were very friendly. ",
                                  2f)
                .storyDescription("One day the peace of inhabitants has been compromised ...")
                .showLeftActor(GameActor.ANN)
                .showRightActor(GameActor.KIRK)
                .displayText(GameActor.ANN, "Hi Kirk!")
                .displayText(GameActor.KIRK, "Hi Ann!")
                .displayText(GameActor.ANN, "I'm going to the festival. Do You want to join?")
                .displayText(GameActor.KIRK, "Unfortunately, I can't today. I'm busy.")
                .displayText(GameActor.NONE, "Ahhhh ... (in the distance)")
                .displayText(GameActor.ANN, "Did you hear that?")
                .displayText(GameActor.KIRK, "It's like someone scream ...")
                .displayText(GameActor.NONE, "Aaaaaaa!!! (louder)")
                .displayText(GameActor.ANN, "Bandits !!! Run Kirk !!!")
                .displayText(GameActor.KIRK, "We won't make it. We must fight.")
                .fight(GameActor.KIRK, MissionDifficulty.EASY_1);
        return sceneBuilder.build();
    }

    /**
     * Dialogue-only scene after the first fight: it places ANN and KIRK and closes with end, so no
     * fight is set up.
     */
    private static StoryScene getScene2() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        sceneBuilder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 2")
                .storyDescription("City Santari")
                .showLeftActor(GameActor.ANN)
                .showRightActor(GameActor.KIRK)
                .displayText(GameActor.KIRK, "Hahaha You shouldn't mess with the hero.")
                .displayText(GameActor.ANN, "Are you okay? I was worried about you.")
                .displayText(GameActor.KIRK, "Safe and secure. What about you?")
                .displayText(GameActor.ANN, "Me too.Thank you.")
                .displayText(GameActor.ANN, "We need to help people.")
                .displayText(GameActor.ANN, "Only we can stop bandits.")
                .displayText(GameActor.KIRK, "Okay, but first I need to check something.")
                .displayText(GameActor.ANN, "I'll go with you.")
                .displayText(GameActor.KIRK, "No !! .. I mean .. You are needed here.")
                .displayText(GameActor.ANN, "You're right .. but be careful.")
                .displayText(GameActor.KIRK, "Alright. (nod)")
                .end();
        return sceneBuilder.build();
    }

    /**
     * ANN, not KIRK, is the fighter here, at EASY_2; scene 8 is the only other scene whose fight
     * goes to ANN.
     */
    private static StoryScene getScene3() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        // dead(GameActor.PEASANT) comes after the peasant's last line and before ANN is placed on
        // the left, so the left slot is refilled with ANN only once PEASANT has been marked dead.
        sceneBuilder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 3")
                .storyDescription("Market")
                .showLeftActor(GameActor.ENEMY_1)
                .showRightActor(GameActor.ENEMY)
                .displayText(GameActor.ENEMY_1, "Plunder everything! Spare no one!")
                .showLeftActor(GameActor.PEASANT)
                .displayText(GameActor.PEASANT, "Please. Spare my family.")
                .displayText(GameActor.ENEMY, "You heard the captain. Spare no one. HAHA")
                .displayText(GameActor.PEASANT, "Please nooo!!!")
                .displayText(GameActor.PEASANT, "Ekh!")
                .dead(GameActor.PEASANT)
                .showLeftActor(GameActor.ANN)
                .displayText(GameActor.ANN, "You will pay for these bastards.")
                .fight(GameActor.ANN, MissionDifficulty.EASY_2);
        return sceneBuilder.build();
    }

    /**
     * Scene at KIRK's house ending in a MEDIUM_1 fight for KIRK; scene 5 continues in the same
     * place and opens with ENEMY_1's last words.
     */
    private static StoryScene getScene4() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        // Both sides are reassigned several times: the left goes from KIRK_MOTHER to KIRK to
        // ENEMY_1, the right from ENEMY_1 to KIRK_MOTHER to KIRK, so the speaker of each actor
        // line stands on one side when the line is given.
        sceneBuilder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 4")
                .storyDescription("Kirk's house")
                .showLeftActor(GameActor.KIRK_MOTHER)
                .showRightActor(GameActor.ENEMY_1)
                .displayText(GameActor.KIRK_MOTHER, "Ahh !!!")
                .displayText(GameActor.ENEMY_1, "Where did you hide it?! We know that you have it!")
                .showLeftActor(GameActor.KIRK)
                .displayText(GameActor.KIRK, "Let go my mother !!!")
                .showRightActor(GameActor.KIRK_MOTHER)
                .displayText(GameActor.KIRK_MOTHER, "Kirk run. They are looking for ...")
                .showLeftActor(GameActor.ENEMY_1)
                .displayText(GameActor.NONE, "(Blow)")
                .showRightActor(GameActor.KIRK)
                .displayText(GameActor.KIRK, "You bastard !!")
                .fight(GameActor.KIRK, MissionDifficulty.MEDIUM_1);
        return sceneBuilder.build();
    }

    /**
     * Scene with no fight: it marks two actors dead, ENEMY_1 after its first line and KIRK_MOTHER
     * near the end, and closes with end.
     */
    private static StoryScene getScene5() {
        StorySceneBuilder sceneBuilder = new StorySceneBuilder();
        // The line naming the next city concatenates CityType.RELOSEO, so the shown text is that
        // enum constant's toString result and changes with it.
        sceneBuilder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 5")
                .storyDescription("Kirk's house")
                .showLeftActor(GameActor.ENEMY_1)
                .displayText(GameActor.ENEMY_1, "Maybe you beat me but Grey will find you. HaHaHa.")
                .dead(GameActor.ENEMY_1)
                .showLeftActor(GameActor.KIRK)
                .displayText(GameActor.KIRK, "Bastard ....")
                .displayText(GameActor.KIRK, "Are you all right ?!")
                .showRightActor(GameActor.KIRK_MOTHER)
                .displayText(GameActor.KIRK_MOTHER, "Ugh .. We don't have so much time. They will be here soon.")
                .displayText(GameActor.KIRK_MOTHER, "Ugh ..open locker in the floor.")
                .displayText(GameActor.KIRK_MOTHER, "You will find the stone inside. It belonged to your father")
                .displayText(GameActor.KIRK_MOTHER, "Take stone to the dealer, Denke.")
                .displayText(GameActor.KIRK_MOTHER, "Hi is in the " + CityType.RELOSEO + " city")
                .displayText(GameActor.KIRK, "Allright mom, but..")
                .displayText(GameActor.KIRK_MOTHER, " Ugh Ugh....")
                .displayText(GameActor.KIRK, "Mom Mom ..")
                .displayText(GameActor.KIRK_MOTHER, "...")
                .displayText(GameActor.KIRK_MOTHER, "...")
                .dead(GameActor.KIRK_MOTHER)
                .displayText(GameActor.KIRK, "Nooooooooo!!!!!!!!!")
                .end();
        return sceneBuilder.build();
    }

    /**
     * This scene ends in a MEDIUM_1 fight for KIRK, who declares it; only KIRK and ENEMY_1 are
     * shown.
     */
    private static StoryScene getScene6() {
        // Only KIRK is placed until ENEMY_1 arrives, so the first three lines are given before
        // this chain has set any right-hand actor.
        StorySceneBuilder builder = new StorySceneBuilder();
        builder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 6")
                .storyDescription("somewhere in the city")
                .showLeftActor(GameActor.KIRK)
                .displayText(GameActor.KIRK, "I need to find Ann.")
                .displayText(GameActor.KIRK, "I hope she is alive.")
                .displayText(GameActor.KIRK, "...")
                .showRightActor(GameActor.ENEMY_1)
                .displayText(GameActor.ENEMY_1, "It's him! Catch him!")
                .displayText(GameActor.KIRK, "You!! You will pay for everything!")
                .fight(GameActor.KIRK, MissionDifficulty.MEDIUM_1);
        return builder.build();
    }

    /**
     * Reunion scene that ends in the act's only MEDIUM_2 fight, declared for KIRK although ENEMY
     * speaks the challenge.
     */
    private static StoryScene getScene7() {
        StorySceneBuilder builder = new StorySceneBuilder();
        // ENEMY replaces KIRK on the left near the end, leaving ANN on the right; KIRK is still
        // the actor passed to fight.
        builder.setPlace(CityType.SANTARI)
                .storyTitle("Act 1, Scene 7")
                .storyDescription("Somewhere in the city")
                .showLeftActor(GameActor.KIRK)
                .displayText(GameActor.KIRK, "Ann, where she might be. I looked everywhere")
                .showRightActor(GameActor.ANN)
                .displayText(GameActor.ANN, "Kirk! You're alive!")
                .displayText(GameActor.KIRK, "Yes I'm alive. But ...")
                .displayText(GameActor.ANN, "What happened? Kirk?")
                .displayText(GameActor.KIRK, "My mother died.")
                .displayText(GameActor.ANN, "Kirk ... I understand but for now we need to leave this place.")
                .displayText(GameActor.ANN, "We fought, but the city is lost. We need to leave quickly !!!")
                .displayText(GameActor.KIRK, "Quickly into the forest. They won't look for us there.")
                .showLeftActor(GameActor.ENEMY)
                .displayText(GameActor.ENEMY, "Not so fast, children ...")
                .fight(GameActor.KIRK, MissionDifficulty.MEDIUM_2);
        return builder.build();
    }

    /**
     * First scene placed in SANTARI_FOREST, which scenes 9 and 10 keep; its MEDIUM_1 fight goes to
     * ANN.
     */
    private static StoryScene getScene8() {
        StorySceneBuilder builder = new StorySceneBuilder();
        // The right side switches from KIRK to MONSTER_1 after the actor-less noise line, so the
        // monster is placed just before it speaks.
        builder.setPlace(CityType.SANTARI_FOREST)
                .storyTitle("Act 1, Scene 8")
                .storyDescription("night")
                .showLeftActor(GameActor.ANN)
                .showRightActor(GameActor.KIRK)
                .displayText(GameActor.ANN, "Kirk, we made it. We are saved.")
                .displayText(GameActor.KIRK, "But my mom ... I didn't save her ...")
                .displayText(GameActor.ANN, "Kirk, it's not your fault!")
                .displayText(GameActor.KIRK, "...")
                .displayText(GameActor.ANN, "Come on, we need to find some shelter.")
                .displayText(GameActor.KIRK, "My mom mentioned something about the city and a merchant.")
                .displayText(GameActor.KIRK, "Maybe he will tell ..")
                .displayText(GameActor.ANN, "Did you hear that?")
                .displayText(GameActor.KIRK, "What?")
                .displayText("(The noise in the bushes)")
                .showRightActor(GameActor.MONSTER_1)
                .displayText(GameActor.MONSTER_1, "WRRRRRR!!!!!!!!!!!!!!!!!")
                .displayText(GameActor.ANN, "It's a monster !!")
                .fight(GameActor.ANN, MissionDifficulty.MEDIUM_1)
        ;

        // Each call makes its own builder, so repeated calls to add never share a builder between
        // scenes.
        return builder.build();
    }

}

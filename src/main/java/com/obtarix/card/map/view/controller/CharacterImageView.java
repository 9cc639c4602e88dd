/*
 * Shows one game actor's portrait inside a scene2d Group that serves as the view's root. setSize
 * and setFlip must be called before setCharacter, because the image is built from imageSize and
 * flip at that moment. When an actor is already shown, the old image fades out over half a second
 * before the new one replaces it. selected, disable, hide and dead then recolor or animate the
 * current image. reset and dead clear gameActor, so the next setCharacter skips the fade.
 */
package com.obtarix.card.map.view.controller;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.framework.view.tool.UiAnimationUtils;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.character.view.ui.CharacterUiUtils;
import com.obtarix.card.core.view.animation.Animations;

public class CharacterImageView extends AbstractView {

    private Group g = new Group();
    private GameActor gameActor;
    private Image image;
    private float imageSize;
    private boolean flip;

    public GameActor getGameActor() {
        return gameActor;
    }

    @Override
    public void display(Stage stage) {
        stage.addActor(g);
    }

    @Override
    protected Actor getRootElement() {
        return g;
    }

    /**
     * The fade path is taken only when gameActor is non-null. The replacement then runs from the
     * fade-out completion command, so gameActor and image keep their old values until the fade
     * ends.
     */
    public void setCharacter(final GameActor actor) {
        if (gameActor != null) {
            UiAnimationUtils.fadeOut(image, 0.5F, new Command<Void>() {
                @Override public boolean execute(Void object) {
                    setCharacterActor(actor);
                    return true;
                }
            });
        } else {
            setCharacterActor(actor);
        }
    }

    /**
     * Clearing the group first leaves the new portrait as its only child. The size is set after
     * creation so the image is imageSize on both sides, whatever the factory produced.
     */
    private void setCharacterActor(GameActor actor) {
        g.clear();
        this.gameActor = actor;
        if (flip) {
            this.image = CharacterUiUtils.createHeroImage(actor, imageSize, flip);
        } else {
            this.image = CharacterUiUtils.createHeroImage(actor, imageSize);
        }
        g.addActor(image);
        image.setSize(imageSize, imageSize);
    }

    public void setPos(float x, float y) {
        g.setPosition(x, y);
    }

    public void setSize(float imageSize) {
        this.imageSize = imageSize;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public void selected() {
        image.setColor(Color.WHITE);
    }

    public void disable() {
        if (image != null) {
            image.setColor(Color.GRAY);
        }
    }

    public void hide() {
        if (image != null) {
            UiAnimationUtils.fadeOut(image, 0.5F);
        }
    }

    public void reset() {
        g.clear();
        gameActor = null;
    }

    /**
     * Drops the actor reference at once and paints the image black. It then hands the image to
     * Animations.hideToUp, whose completion command detaches it from the group.
     */
    public void dead() {
        if (image != null) {
            gameActor = null;
            image.setColor(Color.BLACK);
            Animations.hideToUp(image, 40, 1.3F, new Command<Void>() {
                @Override public boolean execute(Void object) {
                    image.remove();
                    return false;
                }
            });
        }
    }
}

/*
 * Static helpers that build square images, one from a character's image path and the others from a
 * game actor's image with an optional horizontal flip.
 */
package com.obtarix.card.character.view.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.core.view.ui.ImageFactory;

public class CharacterUiUtils {

  public static Actor createCardImage(com.obtarix.card.character.domain.Character character, int width) {
    Image characterPhoto = ImageFactory.create(character.getImagePath());
    characterPhoto.setSize(width, width);

    return characterPhoto;
  }
  
  public static Image createHeroImage(GameActor actor, float size, boolean flipX) {
    Image characterPhoto = ImageFactory.create(actor.getImage(), flipX);
    characterPhoto.setSize(size, size);

    return characterPhoto;
  }
  
  /**
   * Delegates with flipX false, so the image is not mirrored.
   */
  public static Image createHeroImage(GameActor actor, float size) {
   return createHeroImage(actor, size, false);
  }
}

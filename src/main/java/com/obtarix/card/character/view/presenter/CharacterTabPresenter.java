/*
 * Backs the character tab: the constructor hands itself to the view, init has the view display on
 * the wired stage, and the view then calls getCharacter while it builds. Fields marked @Wire are
 * filled after construction, so init and getCharacter depend on injection having happened first.
 */
package com.obtarix.card.character.view.presenter;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.game.screen.GameScreen;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.character.service.CharacterService;
import com.obtarix.card.core.mvp.AbstractPresenter;
import com.obtarix.card.story.FightStoryAction;

public class CharacterTabPresenter extends AbstractPresenter implements ICharacterTabPresenter {

  private final ICharacterTabView view;

  @Wire
  private GameScreen gameScreen;
  
  @Wire
  private Stage stage;
  
  @Wire
  private CharacterService characterService;
  
  public CharacterTabPresenter(ICharacterTabView view) {
    this.view = view;
    
    view.setPresetner(this);
  }  
  
  @Override
  public void init() {
    view.display(stage);
  }

  @Override
  public void remove() {
   view.remove();
  }

  @Override
  public com.obtarix.card.character.domain.Character getCharacter() {
    // The cast fails if the screen parameter holds anything other than a GameActor.
    GameActor gameActor = (GameActor) gameScreen.getParam(FightStoryAction.ACTOR_PARAM);
    
    return characterService.getCharacter(gameActor);
  }
  
  

}

/*
 * Builds the menu options offered for one card and wires each option to a queued game-engine
 * action. createMenu decides which options apply from the card's selection state, the number of
 * cards already selected and whether the card has slots; delete is added for every card. Each
 * option's Command does not act at once but adds an ActionCommand to GameEngine, and that action
 * changes CardDataService, refreshes the view and plays a sound. The presenter comes through the
 * constructor and cardDataService is injected through @Wire, so both must be set before createMenu
 * runs.
 */
package com.obtarix.card.inventory.cards.view;

import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.engine.LazyCommand;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.sound.SoundManager;
import com.nornevel.utils.di.Bean;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.inventory.cards.CardListPresenter;
import com.obtarix.card.inventory.controller.RefreshViewEvent;

import java.util.ArrayList;
import java.util.List;

@Bean
public class ShowCardMenuOptionsFactory {

  private CardListPresenter presenter;
  @Wire
  private CardDataService cardDataService;

  public ShowCardMenuOptionsFactory(CardListPresenter presenter) {
    this.presenter = presenter;

  }

  /**
   * The list order is fixed: the select or unselect entry first, then the slots entry, then delete
   * last.
   */
  public List<ShowCardView.ShowCardOption> createMenu(Card card) {
    List<ShowCardView.ShowCardOption> options = new ArrayList<>();

    if (card.isSelected()) {
      options.add(removeFromSelected(card));
    } else {
      // Add is offered only while fewer than CARD_COUNT cards are selected; once the count equals
      // CARD_COUNT an unselected card gets no add entry, only delete.
      if (cardDataService.getSelectedCards().size() < CardDataService.CARD_COUNT) {
        options.add(addToSelected(card));
      }
    }
    if (card.hasSlots()) {
      options.add(showSlots());
    }
    options.add(deleteCardButton(card));
    return options;
  }

  private ShowCardView.ShowCardOption addToSelected(Card card) {
    return createGameEngineCommand("add card", new ActionCommand() {
      @Override
      public void execute(float dt) {
        remove();
        cardDataService.selectCard(card);
        // Selecting refreshes through a RefreshViewEvent on the bus, whereas unselect and delete
        // call presenter.displayFormation() directly.
        EventBus.inform(new RefreshViewEvent());
        SoundManager.playSound("sounds/bookOpen.wav");
      }
    });
  }

  private ShowCardView.ShowCardOption removeFromSelected(Card card) {
    return createGameEngineCommand("remove card", new ActionCommand() {
      @Override
      public void execute(float dt) {
        remove();
        cardDataService.unSelectCard(card);
        SoundManager.playSound("sounds/bookOpen.wav");
        presenter.displayFormation();
      }
    });
  }

  /**
   * Each time the option is triggered, the same ActionCommand instance is queued on GameEngine, so
   * its work runs on the engine's command cycle rather than inside the click handler.
   */
  private ShowCardView.ShowCardOption createGameEngineCommand(String text, ActionCommand command) {
    return createOption(text, new Command<Void>() {
      @Override
      public boolean execute(Void object) {
        GameEngine.addCommand(command);
        return false;
      }
    });
  }

  private static ShowCardView.ShowCardOption showSlots() {
    return null;
  }

  private ShowCardView.ShowCardOption deleteCardButton(Card card) {

    return createGameEngineCommand("delete", new LazyCommand() {
      @Override
      public void execute(float delta) {
        remove();
        cardDataService.removeCard(card);
        presenter.displayFormation();
        SoundManager.playSound("sounds/bookOpen.wav");
      }
    });

  }

  /**
   * The option keeps the default NORMAL type, so its button gets the NORMAL width.
   */
  public ShowCardView.ShowCardOption createOption(String name, Command action) {
    ShowCardView.ShowCardOption option = new ShowCardView.ShowCardOption();
    option.setName(name);
    option.setCommand(action);
    return option;
  }
}

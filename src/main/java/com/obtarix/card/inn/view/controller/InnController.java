/*
 * Drives the inn screen. run builds an InnView whose Stay buttons call a list command, and by
 * default that command sends the clicked option through executeInnAction. An action first checks
 * that the inventory covers the price, then for healing options that some card is sick, before
 * handleInnOption deducts money and applies the effect. The action's callback runs once at the end
 * of each path. A one-shot frame command waits on cardCheckDelay, then tops up the user's cards
 * with innkeeper messages. clickStayInOneRoom temporarily replaces the list command so the next
 * click runs ONE_NIGHT with a given callback. All events go through the static EventBus.
 */
package com.obtarix.card.inn.view.controller;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.nornevel.bus.Event;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.GameEngine;
import com.nornevel.engine2d.engine.ActionCommand;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.Controller;
import com.nornevel.engine2d.framework.SequenceCommand;
import com.nornevel.engine2d.framework.view.RunnableController;
import com.nornevel.engine2d.tools.TimeHelper;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.city.CityScreen;
import com.obtarix.card.core.domain.Actor;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.service.CardDataService;
import com.obtarix.card.core.service.InventoryService;
import com.obtarix.card.core.service.UserService;
import com.obtarix.card.core.view.component.message.ShowMessageEvent;
import com.obtarix.card.core.view.component.scenario.MessageCommands;
import com.obtarix.card.data.service.ActionStatsService;
import com.obtarix.card.inn.view.ui.InnView;
import com.obtarix.card.inventory.event.InventoryChangedEvent;

import java.beans.ConstructorProperties;
import java.util.List;

public class InnController extends Controller implements RunnableController, InnPresenter {
    @Wire
    private CardDataService cardDataService;
    @Wire
    private InventoryService inventoryService;
    @Wire
    private ActionStatsService actionStatsService;
    @Wire
    private UserService userService;


    private InnView innView;

    /**
     * Registers this controller with the static EventBus so the bus can deliver events to it.
     */
    public void init() {
        EventBus.subscribe(this);
    }


    /**
     * The list command is set before display, so no Stay click can find it unset.
     */
    @Override
    public void run(Stage stage) {
        innView = new InnView(this);
        innView.setListCommand(getDefaultListCommand());
        innView.display(stage);
        // Polls the timer each frame and removes itself on the first timeout, so the card check
        // runs once, after the delay set in cardCheckDelay.
        GameEngine.addCommand(new ActionCommand() {
            @Override
            public void execute(float delta) {
                if (cardCheckDelay.isTimeout()) {
                    remove();
                    showMessageIfNeeded();
                }
            }
        });
    }

    /**
     * This is the default handler for Stay clicks: it runs the clicked option with an empty
     * callback from CommandUtils, so nothing follows the action.
     */
    private Command<InnView.InnOptions> getDefaultListCommand() {
        return (option) -> {
            executeInnAction(new InnAction(option, CommandUtils.empty()));
            return false;
        };
    }

    // Gives the player new cards when fewer than 8 are left.
    private void showMessageIfNeeded() {
        List<Card> allUserCards = cardDataService.getAllUserCards();
        if (allUserCards.size() < CardDataService.CARD_COUNT) {
            // The steps run in order: innkeeper lines, then the rebuild, a hide, the count message
            // and a final hide.
            SequenceCommand sq = new SequenceCommand();
            sq.add(MessageCommands.shoMessages(sq, Actor.INNKEPER.getName(),
                    new String[]{"I see you lost your cards traveler.", "Would you like new cards?",
                            "I'm sure you want. Here."}));
            sq.add((object) -> {
                userService.rebuildMissingCards();
                return true;
            });
            // The count is computed from the list fetched before rebuildMissingCards runs. For
            // example, a list three short of CARD_COUNT gives "3  received. ".
            int cardReceived = CardDataService.CARD_COUNT - allUserCards.size();
            sq.add(MessageCommands.hide());
            sq.add(MessageCommands.showMessages(Actor.INNKEPER.getName(), cardReceived + "  received. "));
            sq.add(MessageCommands.hide());
            sq.execute();
        }
    }

    public void clickStayInOneRoom(Command<InnController> callback) {
        clickListOption(callback, InnView.InnOptions.ONE_NIGHT);
    }

    /**
     * Blinks the given option's button and swaps in a one-shot list command. The next Stay click,
     * on any button, ignores the clicked option, stops the blink, restores the default command and
     * runs innOption with callback.
     */
    private void clickListOption(Command<InnController> callback, InnView.InnOptions innOption) {

        innView.blinkOption(innOption);
        innView.setListCommand((option) -> {
            innView.stopBlinking(innOption);
            // The default is restored before the action runs, so a callback that arms another
            // one-shot command is not overwritten.
            innView.setListCommand(getDefaultListCommand());
            executeInnAction(new InnAction(innOption, callback));
            return false;
        });
    }


    @Override
    public void exit() {
        // Leaves the inn by asking the bus to open CityScreen.
        inform(new OpenGameScreenEvent(CityScreen.class));

    }

    /**
     * This checks affordability first. With 120 money, ONE_NIGHT (50) leaves 70 and proceeds,
     * while MANY_DAYS (200) would leave -80 and is refused with a message. On every path through
     * here the callback runs exactly once.
     */
    public void executeInnAction(InnAction action) {
        int price = action.option.getPrice();
        if (inventoryService.getMoney() - price >= 0) {
            handleAction(action);

        } else {
            inform(new ShowMessageEvent("Not enough money!"));
            exceuteCallback(action);
        }
    }

    private void handleAction(InnAction action) {

        InnView.InnOptions option = action.option;
        // SUPPLY_APP skips the sick-card check, while ONE_NIGHT and MANY_DAYS go through
        // healCards.
        if (option == InnView.InnOptions.SUPPLY_APP) {
            handleOptionsWithAdvertise(action);
        } else {
            healCards(action);

        }

    }

    private void healCards(InnAction action) {
        // A healing option is refused when no card is sick, so handleInnOption is not reached and
        // no money is taken.
        if (cardDataService.hasSickCard()) {
            handleOptionsWithAdvertise(action);
        } else {
            inform(new ShowMessageEvent("No card to heal"));
            exceuteCallback(action);
        }
    }

    private void exceuteCallback(InnAction action) {
        action.onCallback.execute(this);
    }

    private void handleOptionsWithAdvertise(InnAction action) {

        // The effect and money deduction happen before the callback, so the callback runs after
        // the price is taken.
        handleInnOption(action.option);
        exceuteCallback(action);

    }

    @Override
    public void inform(Event event) {
        EventBus.inform(event);

    }

    /**
     * The frame command added in run reads this timer each frame, and its isTimeout decides when
     * the card check fires.
     */
    public TimeHelper cardCheckDelay = new TimeHelper(0, 1, 0);


    private void handleInnOption(InnView.InnOptions innOption) {
        int price = innOption.getPrice();
        // minusMoney reports whether the price was taken. On false, no effect is applied.
        boolean executed = inventoryService.minusMoney(price);
        if (executed) {

            // A heal call returning false falls through the remaining checks without a match, so
            // no message is shown for that case.
            if (innOption == InnView.InnOptions.ONE_NIGHT && cardDataService.changeOneCardToFine()) {
                inform(new ShowMessageEvent("Your card was healed."));
            } else if (innOption == InnView.InnOptions.MANY_DAYS && cardDataService.changeAllCardStatusToFine()) {

                inform(new ShowMessageEvent("Your cards were healed."));

            } else if (innOption == InnView.InnOptions.SUPPLY_APP) {
                actionStatsService.resetPoints();
                inform(new ShowMessageEvent("Your actions points are full."));
            }
        } else {

            inform(new ShowMessageEvent("You don't enough money."));
        }


        // This event is sent whether or not the deduction succeeded.
        inform(new InventoryChangedEvent());
    }


    /**
     * Pairs an inn option with the callback to run once the action finishes or is refused.
     * Equality and the hash both use the two fields.
     */
    static final class InnAction {
        private InnView.InnOptions option;
        private Command<InnController> onCallback;

        @ConstructorProperties({"option", "onCallback"})
        public InnAction(InnView.InnOptions option, Command<InnController> onCallback) {
            this.option = option;
            this.onCallback = onCallback;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof InnController.InnAction)) return false;
            final InnController.InnAction other = (InnController.InnAction) o;
            final Object this$option = this.getOption();
            final Object other$option = other.getOption();
            if (this$option == null ? other$option != null : !this$option.equals(other$option)) return false;
            final Object this$onCallback = this.getOnCallback();
            final Object other$onCallback = other.getOnCallback();
            if (this$onCallback == null ? other$onCallback != null : !this$onCallback.equals(other$onCallback))
                return false;
            return true;
        }

        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $option = this.getOption();
            // With both fields null, the hash is (1*59+43)*59+43 = 6061.
            result = result * PRIME + ($option == null ? 43 : $option.hashCode());
            final Object $onCallback = this.getOnCallback();
            result = result * PRIME + ($onCallback == null ? 43 : $onCallback.hashCode());
            return result;
        }

        public void setOnCallback(Command<InnController> onCallback) {
            this.onCallback = onCallback;
        }

        public void setOption(InnView.InnOptions option) {
            this.option = option;
        }

        public String toString() {
            return "InnController.InnAction(option=" + this.getOption() + ", onCallback=" + this.getOnCallback() + ")";
        }

        public InnView.InnOptions getOption() {
            return this.option;
        }

        public Command<InnController> getOnCallback() {
            return this.onCallback;
        }
    }
}

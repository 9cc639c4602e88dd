/*
 * Draws the guild mission board over the temple background. display puts a content backdrop and a
 * group on the stage, then asks the presenter to show missions. showMissionList rebuilds the group
 * with an optional current-mission row and a scrolling list of mission boxes, then resizes the
 * backdrop to fit. Each untaken mission gets a Take button recorded in the buttons map, which the
 * tutorial methods blink, stop blinking or wrap with an extra click action.
 */
package com.obtarix.card.guild;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.google.common.collect.Maps;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.IAction;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.lang.utils.FunctionUtils;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.MissionDifficulty;
import com.obtarix.card.core.view.Backgrounds;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.TextHelper;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.inn.view.ui.LeftMenu;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.map.view.components.menu.UiDrawables;
import com.obtarix.card.tutorial.TutorialViewUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GuildView extends BackgroundView {
    /**
     * Width of the current-mission row; list entries use the narrower WINDOW_WITH.
     */
    public static final float FULL_WIDTH = Ratio.w(780);
    public static final float WINDOW_WITH = Ratio.w(550);
    private Image contentBackroundImage;
    private Stage stage;
    private final Group guildMissionView = new Group();
    /**
     * Filled by getMissionBox for every Take button built; the blink and click-wrapper methods
     * read it.
     */
    private Map<TextButton, Mission> buttons = Maps.newHashMap();
    private final GuildController presenter;

    public GuildView(GuildController presenter) {
        super(Backgrounds.TEMPLE);
        this.presenter = presenter;
    }

    @Override
    public void display(Stage stage) {
        super.display(stage);
        this.stage = stage;
        contentBackroundImage = Ui.backgroundContentImage(1f);
        contentBackroundImage.setPosition(0F, Ratio.h(0));

        guildMissionView.setPosition(Ratio.w(20), Ratio.h(20));

        stage.addActor(contentBackroundImage);
        stage.addActor(guildMissionView);

        // The presenter calls back into showMissionList, which resizes contentBackroundImage, so
        // the image must already be set here.
        presenter.showMissions();
    }

    public void showMissionList(List<Mission> missions, Mission currMission) {
        // Clearing first lets repeated refreshes after a take replace the board instead of
        // stacking onto it.
        guildMissionView.clear();
        if (currMission != null) {
            guildMissionView.addActor(currentMissionSubView(currMission));
        }
        guildMissionView.addActor(getMissions(missions, currMission));

        // With a current mission the backdrop is 280 + 30 scaled units high; without one it is 380
        // + 30.
        contentBackroundImage.setHeight(getSimpleTaskListHeight(currMission) + Ratio.h(30));
    }

    private Actor currentMissionSubView(Mission currentMission) {
        // - row
        final Table row = new Table();
        row.setSize(FULL_WIDTH, Ratio.h(80));
        row.setBackground(TexturePool.getDrawable(Images.MAIN_QUEST_ROW));
        row.add(UiLabelFactory.createLabel("Current\nQuest", FontSize.small_3())).padLeft(Ratio.w(40)).width(Ratio.w(150)).height(Ratio.h(60));
        row.add(getMissionBox(currentMission, true)).height(Ratio.h(60)).expandX().width(WINDOW_WITH).center();
        // Set at height 300, above the 280-unit list that starts at 0, so the row and the list
        // don't overlap.
        row.setY(Ratio.h(300));
        row.setX(Ratio.w(0));

        return row;
    }


    private ScrollPane getMissions(List<Mission> missions, Mission currentMission) {
        final Table itemList = new Table();
        for (Mission mission : missions) {
            itemList.add(getMissionBox(mission, false)).width(WINDOW_WITH).row();
        }

        // Uses the same height as the backdrop sizing in showMissionList, so the two stay in step.
        float h = getSimpleTaskListHeight(currentMission);
        final ScrollPane scrollable = Ui.scrollable(itemList, WINDOW_WITH, h);
        scrollable.setPosition(Ratio.w(180), 0);

        return scrollable;
    }

    private float getSimpleTaskListHeight(Mission currentMission) {
        // A null current mission means no row above the list, so the list gets the extra 100
        // units.
        float h = Ratio.h(280);
        if (currentMission == null) {
            h = Ratio.h(380);
        }
        return h;
    }

    /**
     * Each box holds the coloured name, a difficulty sword, the shortened reward name, then a Take
     * button or an empty 80-wide cell, so taken and untaken rows keep equal columns.
     */
    private Table getMissionBox(Mission mission, boolean taken) {
        Actor label = getMissionName(mission);
        label.setColor(getMissionTextColor(mission, taken));

        final Table box = new Table();
        box.setBackground(UiDrawables.blackBackground());
        box.add(label).padLeft(Ratio.w(20)).width(Ratio.w(250)).center().left();

        MissionDifficulty difficulty = mission.getDifficult();
        box.add(ImageFactory.create(getDifficultyImage(difficulty))).size(Ratio.w(30)).center().padRight(Ratio.w(20));
        box.add(labelS(mission.getReward().getName())).padTop(Ratio.h(5)).height(Ratio.h(50)).width(Ratio.w(100)).center();

        if (!taken) {
            TextButton take = ButtonFactory.createButton("Take", createTakeCommand(mission));
            // Recorded so the tutorial blink and click-wrapper methods can reach this button.
            buttons.put(take, mission);

            box.add(take).width(Ratio.w(80)).height(Ratio.h(40)).right();
        } else {
            box.add().width(Ratio.w(1)).width(Ratio.w(80)).height(Ratio.h(40)).right();
        }


        return box;
    }

    private Command<Void> createTakeCommand(Mission mission) {
        return CommandUtils.ofAction(() -> presenter.takeMission(mission));
    }

    private Color getMissionTextColor(Mission mission, boolean taken) {
        // Scenario missions are always dark orange; otherwise green marks the taken mission and
        // white the others.
        return mission.isScenarioMission() ? Colors.ORANGE_DARK : (taken ? Colors.GREEN : Colors.WHITE);
    }

    private Actor getMissionName(Mission mission) {
        return UiLabelFactory.createLabel(mission.getName(), FontSize.small_3());
    }

    /**
     * Bronze is the default; MEDIUM_1 and MEDIUM_2 give silver, and the HARD and EXTREME levels
     * give gold. Any other value, null included, stays bronze, since the lookup list holds no
     * nulls.
     */
    private String getDifficultyImage(MissionDifficulty dificult) {
        String icon = Images.ICON_SWORD_BRONZE;
        if (isDifficulty(dificult, MissionDifficulty.MEDIUM_1, MissionDifficulty.MEDIUM_2)) {
            icon = Images.ICON_SWORD_SILVER;
        } else if (isDifficulty(dificult, MissionDifficulty.HARD_2, MissionDifficulty.HARD_1, MissionDifficulty.EXTREME_1, MissionDifficulty.EXTREME_2)) {
            icon = Images.ICON_SWORD_GOLD;
        }
        return icon;
    }

    private boolean isDifficulty(MissionDifficulty difficulty, MissionDifficulty... difficulties) {
        return Arrays.asList(difficulties).contains(difficulty);
    }

    private Actor labelS(String name) {
        // The reward name goes through TextHelper.fragment with 11 before it is shown in the
        // smaller font.
        return UiLabelFactory.createLabel(TextHelper.fragment(name, 11), FontSize.size_16());
    }

    private LeftMenu.LeftMenuOption createButtonWithAction(String text, Command command) {
        return new LeftMenu.LeftMenuOption(text, command);
    }

    public void blinkAllTakeMissionButtons() {
        FunctionUtils.forEach(buttons.entrySet(), x -> TutorialViewUtils.blink(x.getKey()));
    }

    public void stopBlink() {
        FunctionUtils.forEach(buttons.entrySet(), x -> TutorialViewUtils.stopBlinking(x.getKey()));
    }

    /**
     * Adds the action to every recorded Take button; each button drops its wrapper on its own
     * click, and the others keep theirs.
     */
    public void addOnClickWrapper(IAction action) {
        FunctionUtils.forEach(buttons.entrySet(), x -> {
            TextButton button = x.getKey();
            button.addListener(OnClickListener.create(info -> {
                final Mission mission = x.getValue();
                action.execute();
                resetButton(button, mission);
            }));
        });
    }

    /**
     * clearListeners also removes the original Take command, so a direct takeMission listener is
     * put back to keep the button working.
     */
    private void resetButton(TextButton button, Mission mission) {
        button.clearListeners();
        button.addListener(OnClickListener.create(info -> {
            presenter.takeMission(mission);
        }));
    }
}

/*
 * Draws the current mission's fights as a grid of boxes over the user's city image, four to a row,
 * inside a scroll pane. Boxes up to the mission's current fight show their number and are
 * clickable, and later boxes show a padlock. Each box also shows three stars, with as many active
 * stars as the mission records for that fight. A click calls the controller, which opens the
 * fight.
 */
package com.obtarix.card.mission;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.mission.Mission;
import com.obtarix.card.core.domain.mission.MissionDifficulty;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.map.view.components.menu.UiDrawables;

public class MissionQuestView extends BackgroundView {
    private final Group g = new Group();
    private final Mission mission;
    private final MissionQuestController controller;

    public MissionQuestView(User user, Mission mission, MissionQuestController missionQuestController) {
        // The background image comes from the user's current city.
        super(user.getCity().getImage());
        this.mission = mission;
        controller = missionQuestController;
    }

    @Override
    public void display(Stage stage) {
        super.display(stage);

        createRightTable(stage);

    }

    private void createRightTable(Stage stage) {
        Table table = new Table();
        // fight is the highest fight index that is unlocked.
        final int fight = mission.getFight();
        MissionDifficulty difficult = mission.getDifficult();
        int fightsCount = difficult.getFightsCount();
        for (int fightIndex = 0; fightIndex < fightsCount; fightIndex++) {
            Table box;
            // Fights up to and including the current one are unlocked. For example, with fight 2
            // and six fights, boxes 0 to 2 can be clicked and boxes 3 to 5 are locked.
            if (fightIndex <= fight) {
                // The index is copied to a final local so that the listener captures this box's
                // value and not the changing loop counter.
                final int clickedFight = fightIndex;
                box = createFightBox(fightIndex, true);
                box.addListener(new OnClickListener() {
                    @Override
                    public void onClick(ClickInfo clickInfo) {
                        // Runs the fight of the clicked box, so an earlier fight can be replayed.
                        controller.runMissionFight(clickedFight);
                    }
                });
            } else {
                box = createFightBox(fightIndex, false);
            }
            table.add(box).width(Ratio.w(100)).height(Ratio.h(140)).center().pad(Ratio.w(20));

            // four boxes per row
            if (fightIndex % 4 == 3) {
                // Rows end after indices 3, 7, 11 and so on, so ten fights give rows of 4, 4 and
                // 2.
                table.row();
            }
        }

        // The grid scrolls inside a 600x300 Ratio-scaled area, and the group is then offset before
        // it is added to the stage.
        ScrollPane actor = Ui.scrollable(table, Ratio.w(600), Ratio.h(300));
        g.addActor(actor);
        g.setPosition(Ratio.w(100), Ratio.h(50));
        stage.addActor(g);
    }

    private Table createFightBox(int fightIndex, boolean unlocked) {
        // The label shows a one-based number, so index 0 displays "1".
        String fightNumberLabel = "" + (fightIndex + 1);
        Table table = new Table();
        table.setSize(Ratio.w(70), Ratio.h(110));
        table.setBackground(UiDrawables.blackBackground());

        if (unlocked) {
            Actor label = UiLabelFactory.createLabel(fightNumberLabel, FontSize.bigger());
            table.add(label).height(Ratio.w(40)).expandX().pad(Ratio.w(10)).center().row();
        } else {
            Actor padlock = ImageFactory.create("data/ui/components/padlock.png", Ratio.w(60));
            table.add(padlock).width(Ratio.w(40)).height(Ratio.w(40)).pad(Ratio.w(10)).center().row();
        }

        Table stars = new Table();
        // The score may be null when no score is recorded for this fight, and then all three stars
        // are inactive.
        Integer starScore = mission.getStarScore().get(fightIndex);
        int i = 0;
        // Active stars are added first, and the loop below continues from that count until there
        // are three stars. A score of 2 gives two active stars and one inactive star, and a score
        // above 3 adds no inactive stars.
        if (starScore != null) {
            i = starScore;
            for (int w = 0; w < starScore; w++) {
                stars.add(ImageFactory.create(Images.STARS_ACTIVE)).size(Ratio.w(17));
            }
        }
        for (; i < 3; i++) {
            stars.add(ImageFactory.create(Images.STARS_NOT_ACTIVE)).size(Ratio.w(17));
        }

        table.add(stars);
        // The box is made touchable so that the click listener added in createRightTable receives
        // input.
        table.setTouchable(Touchable.enabled);
        return table;
    }


}

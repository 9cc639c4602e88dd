/*
 * Shows one row per character with portrait, name, type, level, experience to next level and two
 * skill slot buttons, plus a hidden skill picker panel, all inside one root group. display(Stage)
 * adds the group to the stage and asks the presenter for characters, which arrive through
 * display(List, boolean); that builds the rows and the picker and keeps the list. Clicking a
 * portrait or name selects the character, and the presenter then calls refresh to rebuild
 * everything from the kept list without the fade. A skill button opens the picker, and a pick
 * renames the buttons stored per game actor.
 */
package com.obtarix.card.inventory.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.CommandUtils;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.gamer.character.Leveler;
import com.obtarix.card.character.domain.Character;
import com.obtarix.card.character.domain.GameActor;
import com.obtarix.card.character.domain.Skill;
import com.obtarix.card.character.view.ui.CharacterUiUtils;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.ButtonFactory;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryCharacterTabView extends AbstractView implements IWindowMultiView {

    /**
     * Root group for everything this view draws; remove and refresh clear its children, but it
     * stays the view's root.
     */
    private final Group g;
    /**
     * Last list passed to display, reused by refresh; null until the presenter first delivers
     * characters.
     */
    private List<Character> characters;
    private boolean visible;
    private IInventoryCharacterTabPresenter presenter;
    private Table optionsTable;
    private Table optionsTableContainer;
    /**
     * Skill buttons per character's game actor, filled while rows are built so updateSkillSlot can
     * rename them in place; a rebuild puts fresh buttons under the same key.
     */
    private Map<GameActor, SlotLabelView> skillLabels;

    public InventoryCharacterTabView() {
        g = new Group();
        skillLabels = new HashMap<>();
    }

    public void setPresenter(IInventoryCharacterTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void display(Stage stage) {
        visible = true;
        stage.addActor(g);

        // Rows are built in the presenter's callback to display(List, boolean), not here.
        presenter.showCharacter();
    }

    public void display(List<Character> characters, boolean animation) {
        this.characters = characters;
        visible = true;

        // Rows stack downward from the top because i starts at 1: the first row sits at
        // fromTopRatio(180) minus Ratio.h(50), the second at fromTopRatio(360) minus the same
        // offset.
        int i = 1;
        for (Character character : characters) {
            float topOffset = Ratio.h(50);
            // This local g is the row group and shadows the field only inside the loop; after the
            // loop g means the root group again.
            Group g = displayCharacter(character, ScreenUtils.fromTopRatio(i * 180) - topOffset);
            this.g.addActor(g);

            i++;
        }

        // The picker panel is recreated on every display, so showSkillBox needs display to have
        // run first, or optionsTable is still null.
        optionsTable = new Table();
        ScrollPane scrollPane = new ScrollPane(optionsTable);
        optionsTableContainer = new Table();
        optionsTableContainer.add(scrollPane).expand().fill(true);
        optionsTableContainer.background(TexturePool.getNinePatchDrawable(Atlas.Textures.BLACK_WINDOW, 40));
        optionsTableContainer.setSize(Ratio.w(750), Ratio.h(440));
        optionsTableContainer.setPosition(Ratio.w(25), Ratio.h(20));
        // Starts hidden; showSkillBox brings it up, and its Back label or any skill label hides it
        // again.
        optionsTableContainer.setVisible(false);
        g.addActor(optionsTableContainer);

        // The root is hidden before it goes to the fade helper; refresh passes false, so a
        // selection change redraws without fading.
        if (animation) {
            g.setVisible(false);
            Animations.fadeIn(g, 1, 0.5f);
        }
    }

    private Group displayCharacter(Character character, float fromTop) {
        float leftMargin = Ratio.w(50) + InventoryMainView.LEFT_OFFSET;
        float imageSize = Ratio.h(130);
        float h = Ratio.h(200);

        Group g = new Group();
        // Each row group is moved a further Ratio.h(50) down, and its children are placed relative
        // to it.
        g.setPosition(0, fromTop - Ratio.h(50));

        //set image
        Actor characterImage = CharacterUiUtils.createCardImage(character, (int) imageSize);
        // The selected character's portrait is tinted white and the others gray; refresh redraws
        // these tints after a selection.
        if(character.isSelected()) {
            characterImage.setColor(Color.WHITE);
        }else {
            characterImage.setColor(Color.GRAY);
        }
        characterImage.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                presenter.setSelected(character);
            }
        });
        characterImage.setPosition(leftMargin, Ratio.h(50));

        //set stats table
        Skin skin = new Skin();
        // A new skin per row supplies the named label styles that the string cells below ask for,
        // such as small_1 and small_2.
        skin.add("default", new Label.LabelStyle(FontPool.getFont("fonts/negotiate_free.ttf", FontSize.small()), Color.WHITE));
        skin.add("big", new Label.LabelStyle(FontPool.getFont("fonts/negotiate_free.ttf", FontSize.big()), Color.WHITE));
        skin.add("small_1", new Label.LabelStyle(FontPool.getFont("fonts/negotiate_free.ttf", FontSize.small_3()), Color.WHITE));
        skin.add("small_2", new Label.LabelStyle(FontPool.getFont("fonts/negotiate_free.ttf", FontSize.small_2()), Color.WHITE));

        // The stats column starts Ratio.w(20) right of the portrait, and the skills column starts
        // right after the stats column's width.
        float statsTablePos = leftMargin + imageSize + Ratio.w(20);
        float fieldWidth = Ratio.w(100);
        Leveler l = character.getLeveler();
        Table table = new Table(skin);
        float statsTableWidth = Ratio.w(180);
        table.setSize(statsTableWidth, h);
        table.setPosition(statsTablePos, -Ratio.h(25));
        table.align(Align.top);
        table.add(getCharacterName(character, fieldWidth)).align(Align.left).width(fieldWidth).row();
        table.add(character.getType().name(), "small_1").align(Align.right).width(fieldWidth).row();
        table.add("Lv:", "small_1").align(Align.left);
        table.add("" + l.getLevel(), "small_1").align(Align.right).width(fieldWidth).row();
        table.add(UiLabelFactory.createLabel("Next:", FontSize.small_3())).width(fieldWidth).align(Align.left);
        table.add(UiLabelFactory.createLabel("" + l.getExperienceToNextLevel(), FontSize.small_3())).width(fieldWidth).align(Align.right).row();

        Table skillsList = new Table(skin);
        skillsList.align(Align.top);
        skillsList.setSize(Ratio.w(380), h);
        skillsList.setPosition(statsTableWidth + statsTablePos, -Ratio.h(50));

        // Both buttons show the current skill's description, or None for an empty slot.
        TextButton firstSkillButton = getSkillButton(Character.SLOT_1, character, character.getFirstSkill());
        TextButton secondSkillButton = getSkillButton(Character.SLOT_2, character, character.getSecondSkill());

        SlotLabelView slots = new SlotLabelView();
        slots.slot_1 = firstSkillButton;
        slots.slot_2 = secondSkillButton;
        // Keyed by game actor so updateSkillSlot can find these buttons from a Character.
        skillLabels.put(character.getGameActor(), slots);

        skillsList.add("Skill 1:", "small_2").align(Align.left).width(fieldWidth).padBottom(Ratio.h(20));
        skillsList.add(firstSkillButton).align(Align.right).width(Ratio.w(200)).height(Ratio.h(40)).padBottom(Ratio.h(20)).row();
        skillsList.add("Skill 2:", "small_2").align(Align.left);
        skillsList.add(secondSkillButton).align(Align.right).width(Ratio.w(200)).height(Ratio.h(40)).row();

        g.addActor(table);
        g.addActor(skillsList);
        g.addActor(characterImage);
        return g;
    }

    /**
     * The name cell is clickable like the portrait and shows a cursor for the selected character;
     * the others get an empty image of the same size, so the columns line up.
     */
    private Actor getCharacterName(Character character, float fieldWidth) {
        Table t = new Table();

        Label label = UiLabelFactory.createLabel(character.getName(), FontSize.big());
        t.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                presenter.setSelected(character);
            }
        });

        t.setWidth(fieldWidth);
        float width = Ratio.w(64);
        t.add(label).align(Align.left).padRight(Ratio.w(20)).width(fieldWidth - width);
        if(character.isSelected()) {
            t.add(ImageFactory.create("data/objects/cursor.png")).align(Align.right).size(width);
        }else {
            t.add(ImageFactory.create(Images.EMPTY)).align(Align.right).size(width);
        }

        return t;
    }

    private TextButton getSkillButton(int slot, Character character, Skill skill) {
        String skillName = getSkillName(skill);
        // Slot and character are captured, so the button opens the picker for exactly this slot;
        // long descriptions wrap inside the fixed-width button.
        TextButton button = ButtonFactory.createButton(skillName, FontSize.small_4(), CommandUtils.ofAction(() -> presenter.showSkillView(slot, character)));
        button.getLabel().setWrap(true);
        return button;
    }

    private String getSkillName(Skill skill) {
        return skill != null ? skill.getDescription() : "None";
    }

    @Override
    public void remove() {
        // Children, actions and listeners of the root are cleared, but the group itself stays
        // attached to its parent.
        visible = false;
        g.clear();
    }

    @Override
    protected Actor getRootElement() {
        return g;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void showSkillBox(Collection<Skill> skills, Command<Skill> onPickCommand) {
        // Old entries are cleared first, so repeated opens don't stack lists; Back sits at the top
        // and only hides the panel.
        optionsTable.clear();

        Label back = UiLabelFactory.createLabel("Back", FontSize.small_3());
        back.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                optionsTableContainer.setVisible(false);
            }
        });
        optionsTable.add(back).padBottom(Ratio.h(20)).row();

        for (final Skill skill : skills) {
            Label l = UiLabelFactory.createLabel(skill.getDescription(), FontSize.small_3());
            l.addListener(new OnClickListener() {
                @Override
                public void onClick(ClickInfo clickInfo) {
                    // The pick command runs first and then the panel hides; with an empty skill
                    // collection only Back is listed.
                    onPickCommand.execute(skill);
                    optionsTableContainer.setVisible(false);
                }
            });
            optionsTable.add(l).padBottom(Ratio.h(20)).row();
        }

        Animations.reapearFromDown(optionsTableContainer);
    }

    public void updateSkillSlot(Character c) {
        // Relies on displayCharacter having registered this character's game actor; both buttons
        // are reset, not only the slot that changed.
        SlotLabelView slotLabelView = skillLabels.get(c.getGameActor());
        slotLabelView.getSlot_1().setText(getSkillName(c.getFirstSkill()));
        slotLabelView.getSlot_2().setText(getSkillName(c.getSecondSkill()));
    }

    public void refresh() {
        // Full rebuild from the kept list: rows, stored buttons and picker panel are all
        // recreated, without the fade.
        g.clear();
        display(characters, false);
    }

    /**
     * Holds one row's two skill buttons; displayCharacter sets the fields directly.
     */
    class SlotLabelView {

        TextButton slot_1;
        TextButton slot_2;

        public TextButton getSlot_1() {
            return slot_1;
        }

        public void setSlot_1(TextButton slot_1) {
            this.slot_1 = slot_1;
        }

        public TextButton getSlot_2() {
            return slot_2;
        }

        public void setSlot_2(TextButton slot_2) {
            this.slot_2 = slot_2;
        }
    }
}

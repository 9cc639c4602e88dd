/*
 * Builds and manages the scene2d actor tree for one card: a coloured background, a player-style
 * frame, the animated card image, and optional widgets for direction, damage and skill. Size,
 * player, flags and the select command must be set before display, because buildViewComponent
 * reads them once to create the actors inside the single root group. After display, updatePlayer,
 * updateDamage, showBackground and the blink methods change the already built actors, so they rely
 * on the build having created them.
 */
package com.obtarix.card.board.island.ui.card;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.google.common.base.Preconditions;
import com.nornevel.engine2d.domain.Movable;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.pools.FontPool;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Colors;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.board.island.ui.board.AnimationSpriteActor;
import com.obtarix.card.board.island.ui.utils.CardUtils;
import com.obtarix.card.character.domain.SkillType;
import com.obtarix.card.core.domain.Card;
import com.obtarix.card.core.domain.User;
import com.obtarix.card.core.domain.card.CardStatus;
import com.obtarix.card.core.view.Atlas;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.component.card.CardViewManager;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.view.components.Ui;
import com.obtarix.card.tutorial.TutorialViewUtils;

public class CardView extends AbstractView {

    /**
     * Created once per view and returned by both root getters; every built actor is added here.
     */
    private final Group rootGroup = new Group();
    private Command<Card> onSelectCommand;
    private boolean showWidgets = true;
    private User.Player player;
    /**
     * Guards both display methods so each view can be attached to a stage or group only once.
     */
    private Boolean displayed = false;
    /**
     * Defaults to zero, which would give zero-sized images; set it before building.
     */
    private float size;
    private Group backgroundGroup;
    private Image background;
    private Image cardStyleBackground;
    private boolean showBackground = true;
    private boolean showDirection = true;
    private float widgetSizeScale = 0.5f;
    private Label damageText;

    public Card getCard() {
        return card;
    }

    private final Card card;

    public CardView(Card card) {
        this.card = card;
        // Every instance registers itself, copies included.
        CardViewManager.addCard(this);
    }

    public void setShowWidgets(boolean showWidgets) {
        this.showWidgets = showWidgets;
    }

    public void setShowDirection(boolean showDirection) {
        this.showDirection = showDirection;
    }

    @Override
    public void display(Stage stage) {
        Preconditions.checkState(!displayed);
        stage.addActor(buildViewComponent());
        displayed = true;
    }

    public void display(Group group) {
        Preconditions.checkState(!displayed);
        group.addActor(buildViewComponent());
        displayed = true;
    }

    /**
     * Layers are added bottom to top: the colour background, then the style frame, then the card
     * image, then the widgets, so later actors draw over earlier ones.
     */
    public Group buildViewComponent() {
        Image heroImage = CardUtils.getCardImage(card.getType(), getColor(), size);

        // Offsets the image by 10% of the size horizontally and 20% vertically; with size 200 it
        // sits at (20, 40).
        heroImage.setPosition(size * 0.1f, size * 0.2f);
        BitmapFont bitmapFont = FontPool.get(FontPool.Font.NORNEVEL);
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = bitmapFont;
        Animations.tingling(heroImage, Ratio.h(1), 1);
        if (showBackground) {
            backgroundGroup = buildBackground();
            cardStyleBackground = CardUtils.getCardStyleBackground(player, size);
            rootGroup.addActor(backgroundGroup);
            rootGroup.addActor(cardStyleBackground);
        }
        rootGroup.addActor(heroImage);

        if (showWidgets) {
            initWidgets();
        }

        // The listener is attached only if a command was set before building; setting one
        // afterwards has no effect on touch.
        if (onSelectCommand != null) {
            rootGroup.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    onSelectCommand.execute(card);
                    // Returns the base listener's result, so the touch event is not claimed just
                    // because the command ran.
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
        return rootGroup;
    }

    private void initWidgets() {
        if (showDirection) {
            rootGroup.addActor(createDirectionWidget());
        }
        // The damage label is kept in a field so that updateDamage can later change its text and
        // colour.
        damageText = UiLabelFactory.createLabel("" + card.getDamage(), FontSize.small());
        float widgetSize = getWidgetSize();
        damageText.setSize(widgetSize, widgetSize);
        damageText.setAlignment(Align.center);
        rootGroup.addActor(createDamageWidget(damageText));
        addSkillIcon();
    }

    /**
     * With size 200 and the default scale 0.5, every widget is 100 units square.
     */
    private float getWidgetSize() {
        return size * widgetSizeScale;
    }

    private Group createDirectionWidget() {
        Movable.Direction[] directions = card.getType().getDirections();
        Group directionViewGroup = new Group();
        directionViewGroup.addActor(Ui.directionArrow(directions, getWidgetSize()));
        // Shifts the arrow group one widget-size to the right, beside the damage widget at the
        // origin.
        directionViewGroup.setPosition(getWidgetSize(), 0);
        return directionViewGroup;
    }

    private Group createDamageWidget(Actor damageText) {
        Group widget = new Group();
        widget.setSize(Ratio.w(getWidgetSize()), Ratio.h(getWidgetSize()));
        widget.addActor(createDarkBackground());
        widget.addActor(damageText);
        return widget;
    }

    private Image createDarkBackground() {
        Image image = ImageFactory.windowBlackSmall(getWidgetSize(), getWidgetSize());
        image.setPosition(0, 0);
        // Fades the backing to 70% opacity through an action, so the change applies on the next
        // act cycle rather than at once.
        image.addAction(Actions.alpha(0.7f));
        return image;
    }

    private void addSkillIcon() {
        SkillType skillType = card.getSkillType();
        if (skillType != null) {
            Image img = ImageFactory.create(skillType.getIcon(), getWidgetSize());
            // Places the icon in the top-right corner; with size 200 and widget size 100 it sits
            // at (100, 100).
            img.setPosition(size - getWidgetSize(), size - getWidgetSize());
            img.toFront();
            Animations.tingling(img, getWidgetSize() / 4, 1);
            rootGroup.addActor(img);
        }
    }

    private Group buildBackground() {
        Group backgroundGroup = new Group();
        background = getBackground();
        backgroundGroup.addActor(background);
        return backgroundGroup;
    }

    /**
     * Poison shows as green and wounded as red; any other status gives null, which CardUtils
     * receives as the tint.
     */
    private Color getColor() {
        Color color = null;
        if (CardStatus.POISON_1.equals(card.getStatus())) {
            color = Colors.GREEN;
        } else if (CardStatus.WOUNDED.equals(card.getStatus())) {
            color = Colors.RED;
        }
        return color;
    }

    private Image getBackground() {
        String textureName = getTextureName();
        Image backgroundColor = new Image(TexturePool.getDrawable(TexturePool.TexturePack.PACK, textureName));
        // Insets the background inside the card; with size 200 it is 192 by 160, placed at (4,
        // 20).
        backgroundColor.setSize(size * 0.96f, size * 0.8f);
        backgroundColor.setPosition(size * 0.02f, size * 0.1f);
        return backgroundColor;
    }

    private String getTextureName() {
        // Null player gives grey; USER gives blue; any other player gives red.
        return player != null ? (User.Player.USER.equals(player) ? "color-blue" : "color-red") : "color-grey";
    }

    public void setPosition(Vector2 post) {
        Preconditions.checkNotNull(post, "CardView.setPosition cannot be null");
        rootGroup.setPosition(post.x, post.y);
    }

    public void setOnSelect(Command<Card> command) {
        this.onSelectCommand = command;
    }

    public void setPlayer(User.Player player) {
        this.player = player;
    }

    /**
     * Builds a one-second heal animation cut into 192 by 192 frames and scaled to the given size;
     * it is not attached to any card view.
     */
    public static Actor healElement(float width, float height) {
        AnimationSpriteActor.AnimatiomnConfig conf = new AnimationSpriteActor.AnimatiomnConfig();
        conf.setTextureName(Atlas.Textures.HEAL_ANIMATION_FOR_CARD_SELECTED);
        conf.setAnimationTime(1f);
        conf.setFrameSize(192, 192);
        return createAnimation(width, height, conf);
    }

    private static AnimationSpriteActor createAnimation(float width, float height, AnimationSpriteActor.AnimatiomnConfig conf) {
        AnimationSpriteActor spriteActor = new AnimationSpriteActor(conf);
        spriteActor.setSize(width, height);
        return spriteActor;
    }

    /**
     * Replaces only the colour background and leaves the style frame as it was; backgroundGroup
     * exists only if the view was built with the background shown.
     */
    public void updatePlayer(User.Player player) {
        setPlayer(player);
        if (showBackground) {
            backgroundGroup.clear();
            background = getBackground();
            backgroundGroup.addActor(background);
        }
    }

    /**
     * Requires the widgets to have been built, since damageText is created only there; a null
     * colour keeps the current font colour.
     */
    public void updateDamage(int damage, Color color) {
        damageText.setText("" + damage);

        if (color != null){
            // Copies the colour so that later changes to the caller's Color object do not reach
            // the label.
            damageText.getStyle().fontColor = color.cpy();
        }
    }

    public Actor getRoot() {
        return rootGroup;
    }

    /**
     * Carries over only the card, player and size; the flags, widget scale and select command go
     * back to their defaults, and the copy is built separately.
     */
    public CardView copy() {
        CardView cardView = new CardView(this.card);
        cardView.setPlayer(player);
        cardView.setSize(size);
        return cardView;
    }

    @Override
    public Actor getRootElement() {
        return rootGroup;
    }

    /**
     * Before display this only decides whether the background is built; after display it hides or
     * shows the existing actors through actions instead of removing them.
     */
    public void showBackground(boolean showBackground) {
        this.showBackground = showBackground;
        if (displayed) {
            if (showBackground) {
                backgroundGroup.addAction(Actions.show());
                cardStyleBackground.addAction(Actions.show());
            } else {
                backgroundGroup.addAction(Actions.hide());
                cardStyleBackground.addAction(Actions.hide());
            }
        }
    }

    public void blink() {
        // Stops any running blink first so repeated calls do not stack effects on the group.
        TutorialViewUtils.stopBlinking(backgroundGroup);
        TutorialViewUtils.blink(backgroundGroup);
    }

    public void stopBlinking() {
        TutorialViewUtils.stopBlinking(backgroundGroup);
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setWidgetScale(float widgetSizeScale) {
        this.widgetSizeScale = widgetSizeScale;
    }
}

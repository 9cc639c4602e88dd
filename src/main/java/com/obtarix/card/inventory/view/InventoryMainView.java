/*
 * Draws the inventory screen's background and swaps which tab view is shown. display puts the
 * temple background from the base class on the stage, then adds a full-width content panel over
 * it. Both tab views come from setters and must be set before showCardList or showCharacterTabView
 * is called. Each of these removes every visible tab before displaying the chosen one, so one tab
 * shows at a time.
 */
package com.obtarix.card.inventory.view;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.framework.view.main.background.BackgroundEngineFactory;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.Backgrounds;
import com.obtarix.card.core.view.Images;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.inventory.cards.view.InventoryCardTabView;

public class InventoryMainView extends BackgroundView {

    /**
     * Shared layout sizes scaled through Ratio; the character tab adds LEFT_OFFSET to its left
     * margin.
     */
    public static final float LEFT_OFFSET = Ratio.w(60f);
    public static final float CONTENT_BOX_HEIGHT = Ratio.h(340f);

    public static final float DETAILS_VIEW_POSITION_X = ScreenUtils.fromRightWithRatio(300);
    public static final float DETAILS_VIEW_POSITION_Y = Ratio.h(40);

    public static final float BOTTOM_OFFSET = Ratio.h(25f);
    public static final float DETAILS_VIEW_SIZE = Ratio.w(270f);

    private InventoryCardTabView inventoryCardTabView;
    private InventoryCharacterTabView characterTabView;

    public InventoryMainView() {
        super(BackgroundEngineFactory.createSimpleBackground(Backgrounds.TEMPLE));
    }

    @Override
    public void display(Stage stage) {
        super.display(stage);
        //background of inventory area
        Image image = ImageFactory.create(Images.INVENTORY_CONTENT_BACKGROUND,
                ScreenUtils.getScreenWidth(),
                CONTENT_BOX_HEIGHT + Ratio.h(30));
        // The panel is CONTENT_BOX_HEIGHT plus Ratio.h(30) tall and starts Ratio.h(20) above the
        // bottom, so it frames the tab content with a margin.
        image.setPosition(0, Ratio.h(20));
        stage.addActor(image);

    }

    public void setCharacterTab(InventoryCharacterTabView characterTabView) {
        this.characterTabView = characterTabView;
    }

    public void setInventoryCardTabView(InventoryCardTabView inventoryCardTabView) {
        this.inventoryCardTabView = inventoryCardTabView;
    }


    public void showCardList(Stage stage) {
        removeAll();
        inventoryCardTabView.display(stage);
    }

    private void removeAll() {
        remove(inventoryCardTabView);
        remove(characterTabView);
    }

    private void remove(IWindowMultiView tabView) {
        // The visibility check skips tabs that were never shown or were already removed, so remove
        // runs only on a tab that is showing.
        if (tabView.isVisible()) {
            tabView.remove();
        }
    }

    public void showCharacterTabView(Stage stage) {
        removeAll();
        characterTabView.display(stage);
    }
}

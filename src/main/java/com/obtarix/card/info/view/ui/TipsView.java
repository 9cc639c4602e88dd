/*
 * Draws a tutorial page: a paper background, a header, an image area, a wrapping description, an
 * OK button and a Prev/page/Next bar, all held in one group on the stage. display builds the
 * widgets once; the presenter then calls show for each page, which swaps the content and replays
 * an entrance animation. Button clicks go back to the presenter through IInfoPresenter, and OK
 * posts an event naming the map screen.
 */
package com.obtarix.card.info.view.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.bus.EventBus;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.nornevel.game.screen.OpenGameScreenEvent;
import com.obtarix.card.core.view.Backgrounds;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.info.service.ImageWithDescription;
import com.obtarix.card.map.MapScreen;

public class TipsView extends BackgroundView {

    private Label header;
    private Label description;
    private Group group;
    private Group imageGroup;
    private IInfoPresenter presenter;
    private Label pagginationStateLabel;

    public TipsView(IInfoPresenter presenter) {
        super(Backgrounds.PAPER);
        this.presenter = presenter;
    }

    @Override
    public void display(Stage stage) {
        super.display(stage);

        // The group must exist before the add methods run, since each adds its widget to it; show
        // also needs imageGroup, description and pagginationStateLabel created here, so display
        // must precede any show call.
        group = new Group();
        addImage();
        addHeader();
        addDescription();
        addOKButton();
        addNextButton();

        stage.addActor(group);
    }

    private void addNextButton() {

        Table pagginationBox = new Table();
        pagginationBox.setWidth(Ratio.w(200));
        pagginationBox.setHeight(Ratio.h(50));
        // Centres the 200-wide bar by subtracting half its width from the centre x, and sets it 20
        // units above the bottom.
        pagginationBox.setPosition(ScreenUtils.getResultCenter().x - (Ratio.w(200) / 2F), Ratio.h(20));

        Label prev = UiLabelFactory.createButton("Prev", FontSize.small_3());
        prev.addListener(new OnClickListener(){

            @Override
            public void onClick(ClickInfo clickInfo) {
                presenter.showPrev();
            }
        });

        Label next = UiLabelFactory.createButton("Next", FontSize.small_3());
        next.addListener(new OnClickListener(){

            @Override
            public void onClick(ClickInfo clickInfo) {
                presenter.showNext();
            }
        });

        // Shows the starting page state, such as 1/4; show refreshes it on every page change.
        pagginationStateLabel = UiLabelFactory.createLabel(getPag(), FontSize.small_3());


        pagginationBox.add(prev);
        pagginationBox.add(pagginationStateLabel).pad(Ratio.w(30));
        pagginationBox.add(next);

        group.addActor(pagginationBox);
    }

    private String getPag(){
        Paggination p = presenter.getPaggination();
        // Formats as current/max, for example 2/4.
        return "" + p.getCurrent() + "/" + p.getMax();
    }

    private void addImage() {
        imageGroup = new Group();
        imageGroup.setSize(Ratio.w(300), Ratio.h(300));
        resetImagePosition();
        // Hidden until show gives it an image and animates it in.
        imageGroup.setVisible(false);
        group.addActor(imageGroup);
    }

    private void addOKButton() {
        Label okButton = UiLabelFactory.createButton("OK", FontSize.small_3());
        okButton.setSize(Ratio.w(70), Ratio.h(50));
        okButton.setPosition(ScreenUtils.fromRightWithRatio(90), Ratio.h(20));
        okButton.setAlignment(Align.center);
        okButton.addListener(new OnClickListener() {
            @Override
            public void onClick(ClickInfo clickInfo) {
                // Leaves the tutorial by posting an event that names MapScreen on the event bus.
                EventBus.inform(new OpenGameScreenEvent(MapScreen.class));
            }
        });
        group.addActor(okButton);
    }

    private void addDescription() {
        // The placeholder text is replaced by show; wrapping keeps long text inside the 300-wide
        // box, which starts at the screen centre x.
        description = UiLabelFactory.createLabel("Some cool description", FontSize.small_3());
        description.setWidth(Ratio.w(300));
        description.setHeight(Ratio.h(300));
        description.setAlignment(Align.topLeft);
        description.setWrap(true);
        description.getStyle().fontColor = Color.BLACK;

        Vector2 c = ScreenUtils.getResultCenter();
        description.setPosition(c.x, Ratio.h(50));
        description.setVisible(false);
        group.addActor(description);
    }

    private void addHeader() {
        header = UiLabelFactory.createLabel("Tips and Tricks", FontSize.BIGGER);
        header.setWidth(ScreenUtils.getScreenWidth());
        header.setAlignment(Align.center);
        header.getStyle().fontColor = Color.BLACK;

        header.setPosition(0, ScreenUtils.fromTopRatio(70));
        group.addActor(header);
    }

    public void show(ImageWithDescription tutorial) {

        // Both animated widgets are hidden and their running actions cleared first, so a quick
        // Next or Prev click does not leave an earlier entrance animation running on the new
        // content.
        imageGroup.setVisible(false);
        description.setVisible(false);

        imageGroup.clearActions();
        description.clearActions();

        setHeader(tutorial);
        setDescription(tutorial);
        setImage(tutorial);
        pagginationStateLabel.setText(getPag());
        Animations.reapearFromDown(imageGroup);
        Animations.reapearFromDown(description);
    }

    private void setImage(ImageWithDescription tutorial) {
        // Removes the previous page's image table and resets the group to its base position before
        // the new image is added.
        imageGroup.clear();
        resetImagePosition();
        Image image = ImageFactory.create(tutorial.getImagePath());


        // Width over height of the loaded image; the image is drawn 300 wide and 300/aspect high,
        // so a 600x400 image gives aspect 1.5 and a height of Ratio.h(200).
        float aspect = (image.getWidth() / image.getHeight());

        float w = Ratio.w(300);
        float h = Ratio.h(300/aspect);

        image.setAlign(Align.top);
        Table table = new Table();
        table.setSize(Ratio.w(300), Ratio.h(300));
        // The table fills the 300x300 area and centres the scaled image inside it.
        table.add(image).size(w, h).align(Align.center);
        imageGroup.addActor(table);
    }

    private void resetImagePosition() {
        imageGroup.setPosition(Ratio.w(50), Ratio.h(90));
    }

    private void setDescription(ImageWithDescription tutorial) {
        Vector2 c = ScreenUtils.getResultCenter();
        // The position is reapplied on every page, putting the label back at its base spot before
        // it is animated in again.
        description.setPosition(c.x, Ratio.h(50));
        description.setText(tutorial.getDescription());
    }

    private void setHeader(ImageWithDescription tutorial) {
        Vector2 c = ScreenUtils.getResultCenter();
        header.setPosition(0, ScreenUtils.fromTopRatio(70));
        // The page title replaces the header text set in addHeader.
        header.setText(tutorial.getTitle());
    }
}

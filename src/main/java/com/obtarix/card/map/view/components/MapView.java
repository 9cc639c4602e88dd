/*
 * Builds the world map screen on a zoomed background: one MapCityView per presenter city, the
 * arrow cursor, weather, random events and a hidden option button. Camera moves go through
 * MapCameraUtils with a CameraMoveConfiguration holding the stage camera, map bounds and position
 * listener. When the arrow should follow, the camera's finish command starts the arrow move and
 * hands the caller's callback on to the arrow. City clicks go to the presenter, and citiesViews
 * maps each DTO to its view for positions and touch toggling.
 */
package com.obtarix.card.map.view.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.CameraUtils;
import com.nornevel.engine2d.domain.camera.CameraPositionListener;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.main.BackgroundView;
import com.nornevel.engine2d.framework.view.main.background.ZoomedViewEngine;
import com.nornevel.engine2d.tools.view.Ratio;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.view.components.menu.Option;
import com.obtarix.card.map.view.controller.MapCameraUtils;
import com.obtarix.card.map.view.manager.MapWeatherManager;
import com.obtarix.card.map.view.manager.RandomMapEventManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends BackgroundView {

    public static final float MAP_ZOOM = 2;

    private final IMapPresenter presenter;
    private MapCursorView arrowView;
    private final MapWeatherManager weatherManager = new MapWeatherManager();
    /**
     * Keyed by CityDTO, so lookups rely on its equals and hashCode; filled only in display.
     */
    private Map<CityDTO, MapCityView> citiesViews = new HashMap<>();
    private final List<CityDTO> cities;
    private CameraPositionListener listener;
    /**
     * Set in display; camera moves, option display and arrow position all use it, so they only
     * work after display.
     */
    private Stage stage;
    private final RandomMapEventManager randomMapEventManager;

    /**
     * No callback to run after the animation
     */
    public static OnAnimationCompleteCallback noAnimationCallback() {
        // Returning null is accepted because CameraMoveConfiguration.finish and MapCursorView both
        // check for a null command before running it.
        return null;
    }

    public interface OnAnimationCompleteCallback extends Command<Void> {

        @Override
        boolean execute(Void object);
    }

    public boolean hasCity(CityDTO currentCity) {
        return getCityView(currentCity) != null;
    }

    public MapView(IMapPresenter presenter) {
        super(new ZoomedViewEngine("data/map.jpg", MAP_ZOOM));
        final Image backgroundImage = getEngine().getBackground();
        // Weather is sized to the background image in whole pixels, with fractions truncated.
        weatherManager.setSize((int) backgroundImage.getWidth(), (int) backgroundImage.getHeight());
        this.randomMapEventManager = new RandomMapEventManager(this);
        this.presenter = presenter;
        // The city list is fetched once here and iterated in display.
        this.cities = presenter.getCities();
    }

    public void setListener(CameraPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void display(Stage stage) {
        this.stage = stage;
        super.display(stage);

        // Cities are added before the cursor, so the arrow is drawn above the city groups;
        // weather, events and the option button come after in that order.
        for (CityDTO city : cities) {
            addCity(stage, city);
        }
        arrowView = new MapCursorView();
        arrowView.display(stage);
        weatherManager.run(stage);
        randomMapEventManager.run(stage);
        createMenuOptions(stage);
    }

    private Label moveOption;

    private void createMenuOptions(Stage stage) {
        moveOption = UiLabelFactory.createButton("", FontSize.small());
        // Initial size from the small font size; displayOption later sets its own width and
        // height.
        moveOption.setSize(Ratio.w(FontSize.small() * 4f), Ratio.h(FontSize.small() + 5));
        moveOption.setVisible(false);
        stage.addActor(moveOption);

    }

    private void addCity(Stage stage, final CityDTO cityDTO) {
        // The task state is passed to the constructor so display can add INFO, while STORY is
        // added after display because addWidgetEvent needs the widget table created there.
        boolean cityWithTask = presenter.isCityWithTask(cityDTO.getType());
        final MapCityView mapCityView = new MapCityView(cityDTO, cityWithTask);
        mapCityView.setOnclick(new Command<Void>() {
            @Override
            public boolean execute(Void object) {
                presenter.clickedCity(cityDTO.getType());
                return false;
            }
        });

        Image mapBackground = getEngine().getBackground();
        // Gives the city the background size so its coordinates scale to the map rather than the
        // screen.
        mapCityView.setMapSize(mapBackground.getWidth(), mapBackground.getHeight());

        mapCityView.display(stage);
        if (presenter.isCityWithStory(cityDTO.getType())) {
            mapCityView.addWidgetEvent(MapCityView.Widget.STORY);
        }
        citiesViews.put(cityDTO, mapCityView);
    }

    private void moveArrowTo(CityDTO city, boolean animate) {
        final Vector2 v = getCityPosition(city);
        // The animated path goes through MapCursorView.moveTo and fires its onArrive callback; the
        // instant path only sets the position and fires nothing.
        if (animate) {
            this.arrowView.moveTo(v.x, v.y, animate);
        } else {
            this.arrowView.setPostion(v.x, v.y);
        }
    }

    private Vector2 getCityPosition(CityDTO city) {
        MapCityView cityView = getCityView(city);
        // A city with no view, such as one not in the presenter list, gives a null view here and a
        // NullPointerException.
        return cityView.getPosition();
    }

    public void moveCameraTo(final CityDTO city, final OnAnimationCompleteCallback callback, boolean moveArrow) {
        CameraMoveConfiguration cam = getNewCameraMoveConfig();
        if (moveArrow) {
            // With moveArrow, the caller's callback runs only after the camera finishes and the
            // arrow then arrives; otherwise it runs as soon as the camera finishes.
            cam.onFinish((Void object) -> {
                arrowView.onArrowArivve(callback);
                moveArrowTo(city, true);

                return false;
            });
        } else {
            cam.onFinish(callback);
        }
        Vector2 cityPosition = getCityPosition(city);
        cam.setMapRange(getMapBounds());

        MapCameraUtils.animateMoveCameraTo(cityPosition, stage, cam);
    }

    private Vector2 getMapBounds() {
        return new Vector2(getEngine().getBackground().getWidth(), getEngine().getBackground().getHeight());
    }

    private CameraMoveConfiguration getNewCameraMoveConfig() {
        // The cast requires the stage to use an OrthographicCamera.
        CameraMoveConfiguration cam = new CameraMoveConfiguration((OrthographicCamera) stage.getCamera());
        cam.setMapRange(getMapBounds());
        cam.setCameraPositionListener(listener);
        return cam;
    }

    public void showCity(final CityDTO cityDTO) {
        moveCameraTo(cityDTO, noAnimationCallback(), true);
    }

    public void showCity(final CityDTO cityDTO, final OnAnimationCompleteCallback onAnimationComplete) {
        moveCameraTo(cityDTO, onAnimationComplete, true);
    }

    /**
     * Converts the arrow's world position to screen position by subtracting the camera's
     * lower-left corner, using integer halves of the screen size: with the camera at (1000, 600)
     * on an 800 by 480 screen the corner is (600, 360), so an arrow at (700, 400) maps to (100,
     * 40).
     */
    public Vector2 getArrowPosition() {
        Vector3 camPos = CameraUtils.getCameraPos(this.stage);
        Vector2 postion = this.arrowView.getPostion();

        float cameraZeroPointX = camPos.x - Gdx.graphics.getWidth() / 2;
        float camaraZeroPointY = camPos.y - Gdx.graphics.getHeight() / 2;

        return new Vector2(postion.x - cameraZeroPointX, postion.y - camaraZeroPointY);
    }

    /**
     * Does nothing for a null city. Each call replaces the text and listener; a click runs the
     * option command and removes the button from the stage, and the next call adds it back.
     */
    public void displayOption(final Option option, CityDTO city) {
        if (city != null) {
            moveOption.setText(option.getType().getName());
            moveOption.clearListeners();
            moveOption.addListener(new OnClickListener() {

                @Override
                public void onClick(ClickInfo clickInfo) {
                    option.getOnCommand().execute(null);
                    moveOption.remove();
                }
            });

            Vector2 cityPosition = getCityPosition(city);
            moveOption.setPosition(cityPosition.x, cityPosition.y + Ratio.h(28f));
            moveOption.setWidth(Ratio.w(66f));
            moveOption.setHeight(Ratio.h(32f));
            moveOption.setAlignment(Align.center);
            Animations.displayFromDown(moveOption);
            stage.addActor(moveOption);
        }
    }

    /**
     * Places the arrow without animation and moves the camera through MapCameraUtils.moveCameraTo
     * rather than the animated variant; no callback is registered.
     */
    public void setArrowToCity(CityDTO city) {
        moveArrowTo(city, false);
        CameraMoveConfiguration conf = getNewCameraMoveConfig();
        MapCameraUtils.moveCameraTo(getCityPosition(city), conf);
    }

    public MapCityView getCityView(CityDTO cityDTO) {
        return citiesViews.get(cityDTO);
    }

    /**
     * Only the city groups lose touch input; the cursor, option button and other actors are left
     * as they are.
     */
    public void disableClicks() {
        for (MapCityView cityView : citiesViews.values()) {
            cityView.getRootElement().setTouchable(Touchable.disabled);
        }
    }

    public void enableClicks() {
        for (MapCityView cityView : citiesViews.values()) {
            cityView.getRootElement().setTouchable(Touchable.enabled);
        }
    }

}

/*
 * Draws one city on the map as a group holding its picture, its name label and a row of marker
 * icons, placed from the city's coordinates scaled to the map size. MapView creates it, sets the
 * click command and the map size, then calls display. Afterwards addWidgetEvent and removeWidget
 * change the markers, and each change rebuilds the whole row with a reveal animation. The group is
 * the root element, so position and touchability apply to all parts together.
 */
package com.obtarix.card.map.view.components;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.nornevel.engine2d.framework.Command;
import com.nornevel.engine2d.framework.listener.OnClickListener;
import com.nornevel.engine2d.framework.view.AbstractView;
import com.nornevel.engine2d.pools.TexturePool;
import com.nornevel.engine2d.tools.view.Ratio;
import com.nornevel.engine2d.utils.ScreenUtils;
import com.obtarix.card.core.view.FontSize;
import com.obtarix.card.core.view.animation.Animations;
import com.obtarix.card.core.view.ui.UiLabelFactory;
import com.obtarix.card.map.domain.CityDTO;
import com.obtarix.card.map.view.city.CityWidgetViewFactory;

import java.util.HashMap;
import java.util.Map;

public class MapCityView extends AbstractView {

	private final Group group = new Group();
	private final CityDTO cityDTO;
	/**
	 * Holds at most one icon per marker kind; HashMap iteration order decides the left-to-right
	 * order of icons in the row.
	 */
	private final Map<Widget, Image> widgets = new HashMap<>();
	/**
	 * Created in display, and rebuildWidgets uses it, so markers can only be added or removed
	 * after display.
	 */
	private Table widgetPlaceHolder;
	/**
	 * Map background size from setMapSize; a value of zero or less leaves that coordinate
	 * unscaled.
	 */
	private float widthLimit;
	private float heightLimit;
	private final boolean cityWithTask;

	public enum Widget {
		EVENT,

		INFO, // City have a task to do

		STORY, NEW
	}

	public MapCityView(CityDTO cityDTO, boolean cityWithTask) {
		this.cityWithTask = cityWithTask;
		this.cityDTO = cityDTO;
	}

	public MapCityView(CityDTO cityDTO) {
		this(cityDTO, false);
	}

	@Override
	public void display(Stage stage) {
		// The picture is a square 64 units wide scaled by Ratio, and the marker row sits 20 units
		// above the group origin.
		float elementSizeWithRatio = Ratio.getWidth(64f);
		final Image image = createCityImage(elementSizeWithRatio);
		group.addActor(image);
		final Label cityName = createCityName(elementSizeWithRatio);
		group.addActor(cityName);
		// calculateX/Y read the limits, so setMapSize must be called before display.
		group.setPosition(calculateX(), calculateY());

		widgetPlaceHolder = new Table();
		widgetPlaceHolder.setSize(elementSizeWithRatio, Ratio.h(32f));
		widgetPlaceHolder.setPosition(0, Ratio.h(20f));
		group.addActor(widgetPlaceHolder);

		// INFO comes from the presenter's task check and EVENT from the DTO's own task flag, so a
		// city can show both.
		if (cityWithTask) {
			addWidgetEvent(Widget.INFO);
		}

		if (cityDTO.hasTask()) {
			addWidgetEvent(Widget.EVENT);
		}

		stage.addActor(group);
	}

	/**
	 * Scales the ratio-adjusted Y by map height over screen height: if Ratio gives 100 and the map
	 * is twice the screen height, the city sits at 200.
	 */
	private float calculateY() {
		float height = Ratio.getHeight(cityDTO.getPosY());
		if (heightLimit > 0) {
			float heightRatio = heightLimit / ScreenUtils.getScreenHeight();
			height = height * heightRatio;
		}
		return height;
	}

	/**
	 * Same scaling as calculateY, using widths.
	 */
	private float calculateX() {
		float width = Ratio.getWidth(cityDTO.getPosX());
		if (widthLimit > 0) {
			float widthRatio = widthLimit / ScreenUtils.getScreenWidth();
			width = width * widthRatio;
		}
		return width;
	}

	private Label createCityName(float elementSize) {
		final Label cityName = UiLabelFactory.createLabel(cityDTO.getName(), FontSize.small());
		cityName.setWidth(elementSize * 2f);
		cityName.setAlignment(Align.center);
		cityName.setWrap(true);
		// The label is twice the picture width and starts half a picture to the left, so its
		// centre lines up with the picture's centre, just below it.
		cityName.setPosition(-elementSize / 2, Ratio.h(-10));
		return cityName;
	}

	private Image createCityImage(float elementSizeWithRatio) {
		final Texture texture = TexturePool.getTexture(cityDTO.getPicture());
		final Image image = new Image(texture);
		image.setSize(elementSizeWithRatio, elementSizeWithRatio);
		return image;
	}

	@Override
	protected Actor getRootElement() {
		return group;
	}

	public void addWidgetEvent(Widget widget) {
		// A kind already shown is ignored, so repeated calls do not rebuild the row or restart the
		// animation.
		if (!widgets.containsKey(widget)) {
			final Image image = getActor(widget);
			widgets.put(widget, image);

			rebuildWidgets();
		}
	}

	public void removeWidget(Widget widget) {
		widgets.remove(widget);
		rebuildWidgets();
	}

	/**
	 * Clears the table and re-adds every icon in a 32-unit cell; each icon is hidden first and
	 * then revealed by displayFromDown on its next act, so any change replays the reveal for all
	 * icons.
	 */
	public void rebuildWidgets() {
		widgetPlaceHolder.clear();
		for (Image widgetIcon : widgets.values()) {
			widgetPlaceHolder.add(widgetIcon).width(Ratio.w(32f));
			widgetIcon.addAction(Actions.sequence(Actions.hide(), new Action() {
				@Override
				public boolean act(float delta) {
					Animations.displayFromDown(widgetIcon);
					return true;
				}
			}));
		}
	}

	/**
	 * Each call adds another listener, so two calls run both commands on one click; the command
	 * receives null.
	 */
	public void setOnclick(Command<Void> command) {
		group.addListener(new OnClickListener() {
			@Override
			public void onClick(ClickInfo clickInfo) {
				command.execute(null);
			}
		});
	}

	/**
	 * STORY reuses the task icon tinted yellow to tell it apart from INFO; the final null branch
	 * is reached only by a kind outside these four.
	 */
	private Image getActor(Widget widget) {
		final Image actor;
		if (widget == Widget.INFO) {
			actor = CityWidgetViewFactory.createTask(0, 0);
		} else if (widget == Widget.EVENT) {
			actor = CityWidgetViewFactory.createQuestIcon(0, 0);
		} else if (Widget.STORY.equals(widget)) {
			actor = CityWidgetViewFactory.createTask(0, 0);
			actor.setColor(Color.YELLOW);
		} else if (Widget.NEW.equals(widget)) {
			actor = CityWidgetViewFactory.createNewIcon(0, 0);
		} else {
			actor = null;
		}
		return actor;

	}

	/**
	 * Must be called before display, because the group position is computed only once there.
	 */
	public void setMapSize(float width, float height) {
		this.widthLimit = width;
		this.heightLimit = height;

	}

}

/*
 * Applies the weather definitions chosen by the provider to the board: each definition calls back
 * into removeFields or addWeatherCondition, which pick random cells, record a BoardElement of the
 * matching type in the board store, and either remove the grid field or add a weather actor under
 * a shared group. The grid and the list of game field elements must be set through setGrid and
 * setFieldStore before run, since cell selection and positioning read both. The group starts as a
 * fresh Group and is replaced by whichever group run receives.
 */
package com.obtarix.card.board.island.ui.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.common.base.Preconditions;
import com.nornevel.engine2d.framework.view.component.Field;
import com.nornevel.engine2d.framework.view.component.Grid;
import com.nornevel.game.ApplicationContext;
import com.nornevel.utils.di.annotation.Wire;
import com.obtarix.card.board.island.model.BoardElement;
import com.obtarix.card.board.island.model.BoardElement.BoardElementType;
import com.obtarix.card.board.island.model.BoardStore;
import com.obtarix.card.board.island.model.BoardViewModel;
import com.obtarix.card.board.island.ui.board.store.FieldElement;
import com.obtarix.card.core.view.ui.ImageFactory;
import com.obtarix.card.map.view.manager.Manager;

import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class BoardWeatherConditionsManager implements Manager, WeatherConditionManager {
    private final BoardViewModel model;
    private final BoardStore boardStore;

    @Wire
    private BoardWeatherDefinitionProvider boardWeatherDefinitionProvider;

    private Grid grid;
    private List<FieldElement> gameFieldElements;
    private Group group = new Group();

    public BoardWeatherConditionsManager(BoardViewModel model) {
        this.model = model;
        ApplicationContext.inject(this);
        boardStore = model.getBoardStore();
    }

    @Override
    public void run(Stage stage) {
        // The manager's own group goes onto the stage first, so weather actors added into it later
        // are shown there.
        stage.addActor(group);
        run(group);
    }

    /**
     * Definitions are applied in list order, so a later definition picks cells from the board left
     * by the earlier ones.
     */
    public void run(Group group) {
        this.group = group;

        List<BoardWeatherDefinition> definitions = boardWeatherDefinitionProvider.getCurrentDefinitions();
        for (BoardWeatherDefinition definition : definitions) {
            definition.addWhetherAnomaly(this);
        }
    }

    /**
     * Each pass picks a cell with no board element, or one whose element cannot take a card, that
     * no game field element covers; it removes that cell from the grid and stores a NOT_EXIST
     * element there. A count of zero or less does nothing.
     */
    @Override
    public void removeFields(int count) {
        int columnSize = model.getColumnSize();
        int rowSize = model.getRowSize();

        while (count > 0) {
            Field pos = getRandomBoardPosition(columnSize, rowSize, false);
            grid.getPositionOfElement(pos.getColumn(), pos.getRow());
            grid.removeField(pos.getColumn(), pos.getRow());
            boardStore.addBoardElement(createBoardElement(pos, BoardElementType.NOT_EXIST));

            count--;
        }
    }

    private void addVisualElement(Vector2 postion) {
        String[] paths ={"data/objects/cave.png", "data/objects/forest.png"};
        int index = RandomUtils.nextInt(paths.length);
        float elementSize = grid.getElementSize();
        Image image = ImageFactory.create(paths[index], elementSize, elementSize);
        image.setPosition(postion.x, postion.y);
        group.addActor(image);
    }

    /**
     * Cells come from empty ones or from puttable, non-elemental ones. The actors for one call go
     * into their own group, which is brought to front and then nested into the shared group; this
     * local group hides the field of the same name.
     */
    @Override
    public void addWeatherCondition(int count, BoardElementType type) {
        int columnSize = model.getColumnSize();
        int rowSize = model.getRowSize();
        Group group = new Group();

        while (count > 0) {
            Field field = getRandomBoardPosition(columnSize, rowSize, true);
            Vector2 position = grid.getPositionOfElement(field.getColumn(), field.getRow());
            boardStore.addBoardElement(createBoardElement(field, type));

            Actor spriteActor = getVisualWeatherElement(type);
            spriteActor.setPosition(position.x, position.y);
            group.addActor(spriteActor);
            count--;
        }
        group.toFront();
        this.group.addActor(group);
    }

    // Draws random fields until one matches the requested kind and is not occupied by a game field element.
    private Field getRandomBoardPosition(int columnSize, int rowSize, boolean searchPutableField) {
        // canPutCard starts false, so the loop body always runs and the first draw is replaced
        // before any check; exist is only consulted once a draw qualifies. If no cell qualifies,
        // the loop never ends, so callers need at least one matching cell.
        boolean canPutCard = false;
        int ranRow = RandomUtils.nextInt(rowSize);
        int randCol = RandomUtils.nextInt(columnSize);

        while (!canPutCard || exist(ranRow, randCol)) {
            ranRow = RandomUtils.nextInt(rowSize);
            randCol = RandomUtils.nextInt(columnSize);

            // The store is queried column first, whereas exist takes the row first.
            BoardElement boardElement = boardStore.getBoardElement(randCol, ranRow);
            if (boardElement != null) {
                boolean isBoardElementPuttable = boardElement.canPutCard();
                boolean isElementalField = boardElement.isElementalField();
                if(searchPutableField) {
                    if (isBoardElementPuttable && !isElementalField)
                        canPutCard = true;
                    else
                        canPutCard = false;
                }
                else {
                    if (!isBoardElementPuttable)
                        canPutCard = true;
                    else
                        canPutCard = false;
                }
            } else
                canPutCard = true;
        }

        return new Field(randCol, ranRow);
    }

    private Actor getVisualWeatherElement(BoardElementType type) {
        Preconditions.checkNotNull(type);

        // The type builds its own actor, sized to one grid cell.
        return type.createWeatherCondition(grid.getElementSize());
    }

    private BoardElement createBoardElement(Field field, BoardElementType type) {
        BoardElement element = new BoardElement();
        element.setColumn(field.getColumn());
        element.setRow(field.getRow());
        element.setType(type);
        return element;
    }

    /**
     * Linear scan over the game field elements; if setFieldStore was never called the list is null
     * and the loop throws.
     */
    private boolean exist(int ranRow, int randCol) {
        boolean exist = false;
        for (FieldElement fieldElement : gameFieldElements) {
            if (fieldElement.isPosition(ranRow, randCol)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    public void setFieldStore(List<FieldElement> gameFieldElements) {
        this.gameFieldElements = gameFieldElements;
    }
}

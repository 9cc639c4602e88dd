/*
 * Moves a sprite-backed game object and keeps its position only in that sprite. Callers set a
 * direction with moveBy. Each draw call first runs update, which passes the current velocity and
 * getMoveSpeed to moveSprite and shifts the sprite by the resulting offset. The nested Direction
 * enum maps facing names to unit steps, opposite directions and standing variants.
 */
package com.nornevel.engine2d.domain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.nornevel.engine2d.math.MathRound;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.math.RandomUtils;

/**
 * Movible es una ActionObject que implementa un sprite y características de movimiento
 */
public abstract class Movable extends ActionObject implements Comparable<Movable> {
    /**
     * The sprite's x and y are the only stored position, so replacing it with setSprite also
     * replaces where the object is.
     */
    private Sprite sprite = new Sprite();
    /**
     * getPos overwrites and returns this same instance on every call, so a caller holding the
     * result sees it change on the next call.
     */
    private final Vector2 pos = new Vector2();
    /**
     * Only the direction of this vector matters for movement, because moveSprite rescales it by
     * speed and frame time.
     */
    protected final Vector2 velocity = new Vector2();
    private float movementSpeed = 60;

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }


    /**
     * The filtered values only decide whether to stop: when both come back zero the velocity is
     * cleared, otherwise the raw x and y are stored unchanged.
     */
    public void moveBy(float x, float y) {
        float xs = MathRound.biggerDeltaOrZero(x, 8);
        float ys = MathRound.biggerDeltaOrZero(y, 8);
        if (xs == 0 && ys == 0) {
            velocity.set(0f, 0f);
        }else{
            velocity.set(x, y);
        }
    }

    /**
     * Movement is advanced by the frame delta before drawing, so calling update separately in the
     * same frame moves the object twice.
     */
    public void draw(final SpriteBatch sb) {
        float deltaTime = Gdx.graphics.getDeltaTime();
        update(deltaTime);
        getSprite().draw(sb);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        final Sprite sprite = getSprite();
        float oldX = sprite.getX();
        float oldY = sprite.getY();
        moveSprite(deltaTime, oldX, oldY, getMoveSpeed());
    }

    /**
     * The third argument is the distance for this frame; at speed 60 and delta 0.5 it is 30. The
     * returned pair is added to the old coordinates.
     */
    protected void moveSprite(float deltaTime, float oldX, float oldY, float calcSpeed) {
        double[] point = MathRound.normalizeToCirlce(velocity.x, velocity.y, calcSpeed * deltaTime);
        float x = (float) (oldX + point[0]);
        float y = (float) (oldY + point[1]);
        sprite.setX(x);
        sprite.setY(y);
    }

    public Vector2 getPos() {
        pos.set(sprite.getX(), sprite.getY());
        return pos;
    }

    public void setPos(float x, float y) {
        sprite.setX(x);
        sprite.setY(y);
    }

    public Movable setPos(final Vector2 pos) {
        sprite.setPosition(pos.x, pos.y);
        return this;
    }


    /**
     * Orders by y, lowest first.
     */
    @Override
    public int compareTo(Movable o) {
        // Each side's y is read right after getPos refreshes its own scratch vector, so the shared
        // vector does no harm here.
        return Float.compare(getPos().y, o.getPos().y);
    }

    public int getWidth() {
        // The cast truncates toward zero, so a width of 31.9 gives 31.
        return (int) getSprite().getWidth();
    }

    /**
     * Multiplied by the frame delta in moveSprite to get the step length.
     */
    protected abstract float getMoveSpeed();

    /**
     * Moving values carry an x,y unit step with y up. Standing values keep zero steps and delegate
     * to the moving value they name.
     */
    public enum Direction {
        FRONT(0, -1),
        LEFT(-1, 0),
        RIGHT(1, 0),
        BACK(0, 1),
        STAND_FRONT(FRONT),
        STAND_LEFT(LEFT),
        STAND_RIGHT(RIGHT),
        STAND_BACK(BACK);

        /**
         * Only the four moving values, so random4 never returns a standing one.
         */
        private static final Direction[] directions = new Direction[]{FRONT, LEFT, BACK, RIGHT};
        private static final Map<Direction, Direction> revertedDirectionMap = new HashMap<Direction, Direction>();

        static {
            {
                revertedDirectionMap.put(FRONT, BACK);
                revertedDirectionMap.put(LEFT, RIGHT);
                revertedDirectionMap.put(RIGHT, LEFT);
                revertedDirectionMap.put(BACK, FRONT);
                revertedDirectionMap.put(STAND_FRONT, STAND_BACK);
                revertedDirectionMap.put(STAND_LEFT, STAND_RIGHT);
                revertedDirectionMap.put(STAND_RIGHT, STAND_LEFT);
                revertedDirectionMap.put(STAND_BACK, STAND_FRONT);
            }
        }

        private int x = 0;
        private int y = 0;
        private Direction movableEquivalentDirection;

        Direction() {
        }

        Direction(int x, int y) {
            this.x = x;
            this.y = y;
        }

        Direction(Direction movableDirection) {
            movableEquivalentDirection = movableDirection;
        }

        /**
         * Vertical directions compare only the sign of point.y and horizontal ones only point.x.
         * For example, FRONT (0,-1) with (5,-3) gives true, and with (5,0) gives false because the
         * sign is 0. Standing values defer to their moving equivalent.
         */
        public boolean isDirectedToPoint(Vector2 point) {
            boolean result = true;
            if (movableEquivalentDirection != null) {
                result = movableEquivalentDirection.isDirectedToPoint(point);
            } else {
                if (y != 0) {
                    if (y != Math.signum(point.y)) {
                        result = false;
                    }
                } else {
                    if (x != Math.signum(point.x)) {
                        result = false;
                    }
                }
            }
            return result;
        }

        public static Direction random4() {
            int nextInt = RandomUtils.nextInt(directions.length);
            return directions[nextInt];
        }

        /**
         * Standing values have x and y of 0 and so always give a zero vector.
         */
        public Vector2 getVelocity(float velocity) {
            return new Vector2(x * velocity, y * velocity);
        }

        public Direction revert() {
            return revertedDirectionMap.get(this);
        }

        public boolean isMovable() {
            return movableEquivalentDirection == null;
        }

        /**
         * For STAND_LEFT this returns LEFT, and for LEFT it returns LEFT itself.
         */
        public static Direction getMovableDirection(Movable.Direction direction) {
            return !direction.isMovable() ? direction.movableEquivalentDirection : direction;
        }

        /**
         * FRONT becomes STAND_FRONT. For a standing value the name "STAND_STAND_FRONT" makes
         * valueOf throw, which is swallowed, so the value itself is returned.
         */
        public Direction getStandEquivalent() {
            Direction direction = this;
            String s = "STAND_" + name();
            try {
                direction = Direction.valueOf(s);
            } catch (Exception e) {
            }
            return direction;
        }
    }
}

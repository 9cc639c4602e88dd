/*
 * Lets the Universal Tween Engine read and write an actor's alpha (one value) or its x/y position
 * (two values), selected by tween type.
 */
package com.obtarix.card.board.island.ui.board;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {
   public static final int ALPHA = 1;
   public static final int MOVE = 2;

   public ActorAccessor() {
   }

   /**
    * Returns how many floats were written, which the engine uses as the number of values to tween.
    * MOVE writes two, so the array must hold at least two. Unknown types return 0 when assertions
    * are disabled.
    */
   public int getValues(Actor target, int tweenType, float[] returnValues) {
      int valueCount = 1;
      switch(tweenType) {
      case ALPHA:
         returnValues[0] = target.getColor().a;
         break;
      case MOVE:
         returnValues[0] = target.getX();
         returnValues[1] = target.getY();
         valueCount = 2;
         break;
      default:
         assert false;
         valueCount = 0;
      }

      return valueCount;
   }

   public void setValues(Actor target, int tweenType, float[] newValues) {
      switch(tweenType) {
      case ALPHA:
         Color color = target.getColor();
         // Keeps the current RGB and replaces only the alpha.
         target.setColor(color.r, color.g, color.b, newValues[0]);
         break;
      case MOVE:
         target.setPosition(newValues[0], newValues[1]);
         break;
      default:
         assert false;
      }

   }
}

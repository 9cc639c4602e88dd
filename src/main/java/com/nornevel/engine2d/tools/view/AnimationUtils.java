/*
 * Turns a sprite sheet into a flat list of frames numbered row by row, left to right, and maps
 * frame positions within one row to those sheet-wide numbers.
 */
package com.nornevel.engine2d.tools.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public final class AnimationUtils {


    private AnimationUtils() {
    }

    /**
     * Copies rows 0 to rowCount-1, each of numberOfCells entries, so tmp needs at least that many
     * rows and cells in each.
     */
    public static TextureRegion[] pack(final TextureRegion[][] tmp, int numberOfCells, int rowCount) {
        TextureRegion[] frames = new TextureRegion[numberOfCells * rowCount];
        int index = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < numberOfCells; j++) {
                frames[index++] = tmp[i][j];
            }
        }
        return frames;
    }

    /**
     * Mete un mapeo de posiciones en base a la posicion del que se manda
     */
    public static Integer[] buildFrameIndex(int rowIndex, int[] frameIndex, int cellsCount) {
        // Offset of the row's first frame; rowIndex 2, cellsCount 4 and frameIndex {0,1} give
        // {8,9}.
        int add = rowIndex * cellsCount;
        List<Integer> frames = new ArrayList<Integer>();
        for (int index : frameIndex) {
            frames.add(index + add);
        }
        return frames.toArray(new Integer[0]);
    }

    public static TextureRegion getFrame(Texture sprite, int frameWidth, int frameHeight, int frameIndex) {
        // Splits the whole texture on every call, so frameIndex counts row by row across the full
        // grid.
        TextureRegion textureRegion = new TextureRegion(sprite);
        TextureRegion[][] split = textureRegion.split(frameWidth, frameHeight);
        int rowCount = split.length;
        int columnCount = split[0].length;
        // Pack the split into an array
        TextureRegion[] animationFrames = pack(split, columnCount, rowCount);
        return animationFrames[frameIndex];
    }

}

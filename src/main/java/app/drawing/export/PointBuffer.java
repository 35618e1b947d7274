/*
 * Holds point data in an array whose length is pointArray[0].
 */
package app.drawing.export;

public final class PointBuffer {
    public final int[] points;

    public PointBuffer(int layerIndex, int[] pointArray) {
        this.points = new int[pointArray[0]];
    }
}

package app.model;

import android.graphics.PointF;

/**
 * Represents an individual cubic curve segment with two control points and a vertex
 */
public final class CubicCurve {

    /** The first control point of the curve */
    public final PointF cp1;

    /** The second control point of the curve */
    public final PointF cp2;

    /** The vertex, to which this curve extends */
    public final PointF vertex;

    /**
     * Constructs a new CubicCurve object with all points at the origin
     */
    public CubicCurve() {
        // Each point is a fresh instance, so two default curves never share a mutable PointF.
        cp1 = new PointF();
        cp2 = new PointF();
        vertex = new PointF();
    }

    /**
     * Constructs a new CubicCurve object with initial state
     *
     * @param cp1 a PointF with the coordinates of the first control point
     * @param cp2 a PointF with the coordinates of the second control point
     * @param vertex a PointF with the coordinates of the vertex
     */
    public CubicCurve(PointF cp1, PointF cp2, PointF vertex) {
        // The caller's PointF objects are stored as given, so later changes to them move this
        // curve.
        this.cp1 = cp1;
        this.cp2 = cp2;
        this.vertex = vertex;
    }

    @Override
    public String toString() {
        // Vertex is printed first, then both control points, each rounded to two decimals.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, cp1.x, cp1.y, cp2.x, cp2.y);
    }
}

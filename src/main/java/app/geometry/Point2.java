/*
 * Holds a 2D point whose public final coordinates are set once in the constructor.
 */
package app.geometry;

/** Two-dimensional point with immutable coordinates. */
public class Point2 {

    public final double x;
    public final double y;

    public Point2(double pX, double pY) {
        this.x = pX;
        this.y = pY;
    }

    @Override
    public String toString() {
        // For example, (1, 2) prints as Point{x=1.0, y=2.0}.
        return ("Point{x=" + x + ", y=" + y + "}");
    }

}

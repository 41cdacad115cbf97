/*
 * Holds an integer width and height with value equality, a matching hash and a text form such as
 * 640x480.
 */
package barcode;

public final class Dimension {
    private int width;
    private int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Dimension) {
            Dimension other = (Dimension) o;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Width 2, height 3 gives 2 * 32713 + 3 = 65429; equal instances always hash alike.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

}

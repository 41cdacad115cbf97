/*
 * Reports a square size equal to the larger measured side, then shifts drawing by half the added
 * space so the text sits centered in the square.
 */
package map.bubble;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);

    }

    private int verticalOffset = 0;
    private int horizontalOffset = 0;

    @Override
    public void draw(Canvas canvas) {
        // For a 100x60 measure, the size becomes 100x100, verticalOffset is 40 and drawing moves
        // down 20; the offsets are halved with integer division.
        canvas.translate(horizontalOffset / 2, verticalOffset / 2);

        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set a square layout.
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        int dimension = Math.max(width, height);

        if (width > height) {
            verticalOffset = width - height;
            horizontalOffset = 0;
        } else {
            verticalOffset = 0;
            horizontalOffset = height - width;
        }

        setMeasuredDimension(dimension, dimension);
    }

}

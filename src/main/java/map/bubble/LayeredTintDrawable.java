/*
 * Draws a speech-bubble shape from two drawables loaded from resources. The bottom layer is
 * painted first. The canvas is then filled with the tint color in SRC_IN mode, so pixels already
 * painted take that color and keep their alpha. The top layer is drawn last, untinted. Both layers
 * share this drawable's bounds, and padding is taken from the bottom layer.
 */
package map.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import bubbleres.BubbleDrawables;

class LayeredTintDrawable extends Drawable {

    private final Drawable bottomLayer;
    private final Drawable topLayer;

    /**
     * An int of -1 is 0xFFFFFFFF, so until setTintColor is called the bottom layer is recolored
     * opaque white.
     */
    private int tintColor = -1;

    public LayeredTintDrawable(Context context) {
        bottomLayer = ContextCompat.getDrawable(context, BubbleDrawables.bottomLayer);
        topLayer = ContextCompat.getDrawable(context, BubbleDrawables.topLayer);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void draw(Canvas canvas) {
        bottomLayer.draw(canvas);
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        topLayer.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return bottomLayer.getPadding(padding);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        bottomLayer.setBounds(l, t, r, b);
        topLayer.setBounds(l, t, r, b);
    }

    @Override
    public void setBounds(Rect bounds) {
        bottomLayer.setBounds(bounds);
        topLayer.setBounds(bounds);
    }

}

/*
 * Abstract binding for a card layout with a shimmer placeholder, an image and top and bottom
 * dividers. It holds these views as public fields, along with a loading flag that a subclass
 * renders through setLoading.
 */
package app.ui.binding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
    /**
     * A Barrier is a constraint layout helper that draws nothing itself, and it is exposed here
     * alongside the visible views.
     */
    public final Barrier barrier;
    public final CardView card;
    public final ShimmerFrameLayout shimmer;
    public final AppCompatImageView image;
    public final ConstraintLayout root;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Holds the last value passed to setLoading. It is null until the first call, because the
     * constructor does not set it.
     */
    protected Boolean mLoading;

    protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, CardView card, ShimmerFrameLayout shimmer, AppCompatImageView image, ConstraintLayout root, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);        this.barrier = barrier;
        this.card = card;
        this.shimmer = shimmer;
        this.image = image;
        this.root = root;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setLoading(Boolean loading);
}

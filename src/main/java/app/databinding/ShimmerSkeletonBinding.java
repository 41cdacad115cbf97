/*
 * Abstract data-binding holder for a shimmer skeleton. It keeps a ShimmerFrameLayout, two
 * placeholder views, and the Boolean loading flag passed to the abstract setLoading.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerSkeletonBinding extends ViewDataBinding {

    /**
     * Boxed, so the flag can be null until setLoading is called.
     */
    protected Boolean loading;

    public final ShimmerFrameLayout shimmerLayout;

    public final View firstPlaceholder;

    public final View secondPlaceholder;

    protected ShimmerSkeletonBinding(Object bindingComponent, View root, int localFieldCount, ShimmerFrameLayout shimmerLayout, View firstPlaceholder, View secondPlaceholder)
    {
        super(bindingComponent, root, localFieldCount);

        this.shimmerLayout = shimmerLayout;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
    }

    public abstract void setLoading(Boolean loading);

}

/*
 * Declares typed references to a product list layout's views plus a cart hint view model variable,
 * and leaves the binding logic to a subclass. The static inflate methods create that subclass
 * through the data binding library. Every view is handed to the constructor once and kept in a
 * final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.hint.CartHintViewModel;
import app.resources.LayoutIds;

public abstract class ProductListBinding2 extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final ConstraintLayout container;
    public final AppCompatImageView iconView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView badgeText;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Protected so that the subclass implementing setClickHandler can keep the handler for its
     * binding pass.
     */
    protected CartHintViewModel clickHandler;
    /**
     * The views arrive already found by the subclass. localFieldCount sets how many observable
     * slots the base class tracks.
     */
    protected ProductListBinding2(Object bindingComponent, View view, int localFieldCount
                                  , AppCompatTextView titleText
                                  , ConstraintLayout container
                                  , AppCompatImageView iconView
                                  , RecyclerView recyclerView
                                  , AppCompatTextView subtitleText
                                  , AppCompatTextView priceText
                                  , AppCompatTextView badgeText
                                  , View topDivider
                                  , View bottomDivider
    ) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeText = badgeText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
    public abstract void setClickHandler(CartHintViewModel clickHandler);
    /**
     * Delegates using the library's default binding component.
     */
    public static ProductListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProductListBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.productListLayout, root, attachToRoot, component);
    }
}

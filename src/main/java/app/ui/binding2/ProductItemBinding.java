/*
 * Base type for a store list row. It holds the row's views, including the nested signet badge
 * binding, and the two bound models, and it inflates the item_store layout through data binding.
 * Subclasses receive the store through setProductItem and the badge model through setSignetInfo.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.R;
import app.product.model2.FenteRoSignet;
import app.store.StoreInfo;

public abstract class ProductItemBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AvailabilitySignetBinding signetLayout;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView caption;
    protected FenteRoSignet signetInfo;
    protected StoreInfo productItem;

    /**
     * root is the view handed to ViewDataBinding; root2 becomes the row's ConstraintLayout field,
     * which is also named root.
     */
    protected ProductItemBinding(Object component, View root, int index, ConstraintLayout root2, AppCompatImageView image, AvailabilitySignetBinding signetLayout, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView caption) {
        super(component, root, index);
        this.root = root2;
        this.image = image;
        this.signetLayout = signetLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if item_store is a data binding layout whose generated binding
        // extends this class.
        return (ProductItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_store, root, attachToRoot, component);
    }

    public abstract void setProductItem(StoreInfo productItem);

    public abstract void setSignetInfo(FenteRoSignet signetInfo);
}

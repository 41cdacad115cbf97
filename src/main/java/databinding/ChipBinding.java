/*
 * Holds the views of a chip layout, a Chip inside a RelativeLayout, together with the Option it
 * displays. A concrete subclass supplies setViewModel, and the static inflate methods build an
 * instance from the layout resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.product.model.Option;
import app.resource.ids.BrandLinkIds;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends ViewDataBinding {
    public final Chip chip;
    public final RelativeLayout container;

    /**
     * Protected, so a subclass's setViewModel can store the Option here for its binding pass.
     */
    protected Option viewModel;

    protected ChipBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chip, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
        this.container = container;
    }

    public abstract void setViewModel(Option viewModel);

    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the library's default binding component from DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the layout behind BrandLinkIds.chip is bound to a ChipBinding
        // subclass; otherwise it throws ClassCastException.
        return (ChipBinding) ViewDataBinding.inflateInternal(inflater, BrandLinkIds.chip, parent, attachToParent, bindingComponent);
    }
}

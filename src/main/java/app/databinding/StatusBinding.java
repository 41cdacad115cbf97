/*
 * Abstract binding for a status layout. It holds the root ConstraintLayout, an included
 * PriceLabelBinding exposed as progress, a text label and a ProductDetailModel. Subclasses must
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.components.PriceLabelBinding;
import app.productdetail.ProductDetailModel;

public abstract class StatusBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    /**
     * An included child binding rather than a view, so it has its own bindings and views.
     */
    public final PriceLabelBinding progress;

    public final AppCompatTextView label;

    protected ProductDetailModel viewModel;

    protected StatusBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, PriceLabelBinding progress, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.progress = progress;
        this.label = label;
    }

    public abstract void setViewModel(ProductDetailModel viewModel);
}

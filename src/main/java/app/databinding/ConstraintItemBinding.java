/*
 * Abstract binding for a constraint-layout item with an image and a text view, driven by a single
 * ProductButton variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.productbutton.ProductButton;

public abstract class ConstraintItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView image;
    public final AppCompatTextView text;

    /**
     * Holds the ProductButton variable for subclasses; setItem is abstract, so the generated
     * subclass decides how the value is stored and bound.
     */
    protected ProductButton item;
    protected ConstraintItemBinding(Object bindingComponent, View root, int localFieldCount,
                                    ConstraintLayout rootLayout,
                                    AppCompatImageView image,
                                    AppCompatTextView text) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.image = image;
        this.text = text;
    }
    public abstract void setItem(ProductButton item);
}

/*
 * Abstract base for a product signet's binding. It holds the delivery info text, the signet image
 * and the item container that a subclass passes in after mapping the views. It also holds the
 * current SignetModel, which subclasses store through setModel and turn into view state.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.model.local.product.SignetModel;

/**
 * The binding of layout_signet, one signet of a product: its image and label in signetItem, and its
 * delivery info.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    @NonNull public final AppCompatTextView deliveryInfo;

    @NonNull public final AppCompatImageView signetImage;

    @NonNull public final LinearLayout signetItem;

    /**
     * Null until a subclass stores a model through setModel.
     */
    protected @Nullable SignetModel signetModel;

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView deliveryInfo,
            AppCompatImageView signetImage, LinearLayout signetItem) {
        super(bindingComponent, root, localFieldCount);
        this.deliveryInfo = deliveryInfo;
        this.signetImage = signetImage;
        this.signetItem = signetItem;
    }

    public abstract void setModel(@Nullable SignetModel model);
}

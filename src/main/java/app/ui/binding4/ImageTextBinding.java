/*
 * Holds the image and text views of a message layout and the message model that the concrete
 * binding applies to them. The static inflate methods create the layout through the data binding
 * library and return the binding cast to this type. The three-argument form supplies the default
 * binding component and delegates to the four-argument one.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.R;

/**
 * The abstract base class for the data binding generated version of this UI component.
 */
public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView textView;
    
    /**
     * Nullable; a null model leaves the views with zero resource ids and null text on the next
     * pass.
     */
    protected @Nullable app.message2.SnackbarMessageModel model;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        ,  androidx.appcompat.widget.AppCompatImageView imageView
        ,  androidx.appcompat.widget.AppCompatTextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Implementations store the model and schedule a rebind that copies its icon, colours,
     * background and message into the views.
     */
    public abstract void setModel(@Nullable app.message2.SnackbarMessageModel model);

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is inflated from R.layout.view_lidl_snackbar_message. attachToRoot follows the usual
        // LayoutInflater rules for root.
        return (ImageTextBinding)ViewDataBinding.<ImageTextBinding>inflateInternal(inflater, R.layout.view_lidl_snackbar_message, root, attachToRoot, component);
    }
}

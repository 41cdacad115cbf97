/*
 * Holds a container layout along with the text and visibility flag that the concrete binding
 * applies to it and to a text view inside it; both values change only through the abstract
 * setters.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The abstract base class for the data binding generated version of this UI component.
 */
public abstract class TextVisibilityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull public final android.widget.LinearLayout container;
    
    protected @Nullable java.lang.String text;
    protected @Nullable java.lang.Boolean visible;

    protected TextVisibilityBinding(Object bindingComponent, View root, int localFieldCount
        ,  android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setText(@Nullable java.lang.String text);

    public abstract void setVisible(@Nullable java.lang.Boolean visible);
}

/*
 * Holds the four views of a card layout as final fields, along with the two values the concrete
 * binding pushes into them: a string list and a nullable flag. Callers reach the views through the
 * fields. They change the data only through the two abstract setters, whose implementations record
 * what changed and schedule a rebind.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The abstract base class for the data binding generated version of this UI component.
 */
public abstract class CardContentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull public final androidx.cardview.widget.CardView cardView;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView titleView;
    
    /**
     * Written by the setters and read during the binding pass; null is allowed for both and
     * reaches that pass unchanged.
     */
    protected @Nullable java.util.List<java.lang.String> items;
    protected @Nullable java.lang.Boolean visible;

    protected CardContentBinding(Object bindingComponent, View root, int localFieldCount
        ,  androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ,  androidx.cardview.widget.CardView cardView
        ,  androidx.appcompat.widget.AppCompatImageView imageView
        ,  androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setVisible(@Nullable java.lang.Boolean visible);

    public abstract void setItems(@Nullable java.util.List<java.lang.String> items);
}

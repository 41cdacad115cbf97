/*
 * Holds a list row's card, image, row layout and title views, plus the string list that the
 * concrete binding shows in them. The list changes only through the abstract setItems, whose
 * implementation stores it and schedules a rebind.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The abstract base class for the data binding generated version of this UI component.
 */
public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull public final androidx.cardview.widget.CardView cardView;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull public final android.widget.RelativeLayout rowLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatTextView titleView;
    
    /**
     * Null is allowed and is treated like an empty list when deciding the card's visibility
     * condition.
     */
    protected @Nullable java.util.List<java.lang.String> items;

    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount
        ,  androidx.cardview.widget.CardView cardView
        ,  androidx.appcompat.widget.AppCompatImageView imageView
        ,  android.widget.RelativeLayout rowLayout
        ,  androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.rowLayout = rowLayout;
        this.titleView = titleView;
    }

    public abstract void setItems(@Nullable java.util.List<java.lang.String> items);
}

/*
 * Abstract binding base for a card layout: it exposes the card, image, container, two lists,
 * title, subtitle and divider views as public fields and holds the view model that a subclass
 * binds. Callers inflate through the three-argument helper, which passes the default binding
 * component to the four-argument form. That form inflates the layout through the data binding
 * library and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import expandable.ExpandableItemViewModel;

public abstract class CardItemBinding extends ViewDataBinding {

    protected ExpandableItemViewModel viewModel;

    public final CardView cardView;

    public final AppCompatImageView imageView;

    public final RelativeLayout container;

    public final RecyclerView recyclerView;

    public final RecyclerView secondRecyclerView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final View divider;

    protected CardItemBinding(
            Object component,
            View root,
            int localFieldCount,
            CardView cardView,
            AppCompatImageView imageView,
            RelativeLayout container,
            RecyclerView recyclerView,
            RecyclerView secondRecyclerView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            View divider) {
        super(component, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Concrete subclasses decide how a new model is stored and applied to the views.
     */
    public abstract void setViewModel(ExpandableItemViewModel ViewModel);
    public static CardItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // The default component is whichever one was installed through DataBindingUtil, if any; it
        // supplies binding adapters for the inflated views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; root also supplies the layout
     * parameters.
     */
    @Deprecated
    public static CardItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // The data binding library picks the concrete class from the LayoutIds.fragment_search_history_and_trends layout, so
        // this cast holds only for that layout.
        return (CardItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.fragment_search_history_and_trends,
                root,
                attachToRoot,
                component);
    }

}

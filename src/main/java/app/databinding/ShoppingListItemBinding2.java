package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import com.velvevex.mobile.model.local.ShoppingListModel;

/**
 * Base for a shopping list row. It holds the row's views and the item, and subclasses bind the
 * item.
 */
public abstract class ShoppingListItemBinding2 extends ViewDataBinding {

    public final ConstraintLayout root;

    public final Barrier barrier;
    public final CardView card;
    public final ComposeView composeView;
    public final AppCompatImageView icon;
    public final AppCompatImageView checkIcon;
    public final AppCompatImageView deleteIcon;
    public final RelativeLayout headerLayout;
    public final LinearLayout leftLayout;
    public final LinearLayoutCompat contentLayout;
    public final LinearLayout rightLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView unitText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView quantityText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView priceText;

    protected ShoppingListModel.Item item;

    /**
     * Parameter order differs from field order: barrier comes before root, and the texts run
     * title, subtitle, price, quantity, note, unit. Subclasses must follow this order. Many
     * parameters share a type, so a swap still compiles.
     */
    protected ShoppingListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ConstraintLayout root
        , ComposeView composeView
        , CardView card
        , AppCompatImageView icon
        , AppCompatImageView checkIcon
        , AppCompatImageView deleteIcon
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , LinearLayoutCompat contentLayout
        , RelativeLayout headerLayout
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView priceText
        , AppCompatTextView quantityText
        , AppCompatTextView noteText
        , AppCompatTextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.root = root;
        this.composeView = composeView;
        this.card = card;
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.deleteIcon = deleteIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.noteText = noteText;
        this.unitText = unitText;
    }
    public abstract void setItem(ShoppingListModel.Item Item);

    public static ShoppingListItemBinding2 inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShoppingListItemBinding2 inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the shoppingListItem layout inflates to a subclass of this class.
        return (ShoppingListItemBinding2)inflateInternal(inflater, LayoutIds.shoppingListItem, root, attachToRoot, component);
    }
}

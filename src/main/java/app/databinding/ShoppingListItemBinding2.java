/*
 * Abstract binding for a shopping list item layout. It stores final references to the item's
 * views, from the product image and checkbox icons to the price, label and energy label
 * containers, plus a ShoppingListModel.Item variable that subclasses set through setItem. The
 * inflate methods inflate LayoutIds.shoppingListItem, and the shorter one uses the default binding
 * component.
 */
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

public abstract class ShoppingListItemBinding2 extends ViewDataBinding {

    public final ConstraintLayout root;

    public final Barrier barrier;
    public final CardView cardView;
    public final ComposeView composeView;
    public final AppCompatImageView productImage;
    public final AppCompatImageView checkboxIcon;
    public final AppCompatImageView checkboxBackground;
    public final RelativeLayout mainContainer;
    public final LinearLayout energyLabelContainer;
    public final LinearLayoutCompat energyLabels;
    public final LinearLayout priceContainer;
    public final AppCompatTextView productTitle;
    public final AppCompatTextView productUnitPrice;
    public final AppCompatTextView productUserTitle;
    public final AppCompatTextView productPriceSuffix;
    public final AppCompatTextView productLabel;
    public final AppCompatTextView productPrice;

    /**
     * Backing field for setItem in subclasses; null until a subclass stores an item.
     */
    protected ShoppingListModel.Item item;

    /**
     * The parameter order differs from the field order above. Subclasses must pass views in this
     * constructor's order: several arguments share a type, so a swapped pair would compile but
     * bind the wrong view.
     */
    protected ShoppingListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ConstraintLayout root
        , ComposeView composeView
        , CardView cardView
        , AppCompatImageView productImage
        , AppCompatImageView checkboxIcon
        , AppCompatImageView checkboxBackground
        , LinearLayout energyLabelContainer
        , LinearLayout priceContainer
        , LinearLayoutCompat energyLabels
        , RelativeLayout mainContainer
        , AppCompatTextView productTitle
        , AppCompatTextView productUserTitle
        , AppCompatTextView productPrice
        , AppCompatTextView productPriceSuffix
        , AppCompatTextView productLabel
        , AppCompatTextView productUnitPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.root = root;
        this.composeView = composeView;
        this.cardView = cardView;
        this.productImage = productImage;
        this.checkboxIcon = checkboxIcon;
        this.checkboxBackground = checkboxBackground;
        this.energyLabelContainer = energyLabelContainer;
        this.priceContainer = priceContainer;
        this.energyLabels = energyLabels;
        this.mainContainer = mainContainer;
        this.productTitle = productTitle;
        this.productUserTitle = productUserTitle;
        this.productPrice = productPrice;
        this.productPriceSuffix = productPriceSuffix;
        this.productLabel = productLabel;
        this.productUnitPrice = productUnitPrice;
    }
    public abstract void setItem(ShoppingListModel.Item Item);

    /**
     * attachToRoot has the usual LayoutInflater meaning: when true the inflated layout is added to
     * root.
     */
    public static ShoppingListItemBinding2 inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload that takes an explicit binding component. Casting the result throws
     * ClassCastException if the inflated layout belongs to another binding class.
     */
    @Deprecated
    public static ShoppingListItemBinding2 inflate(
        LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ShoppingListItemBinding2)inflateInternal(inflater, LayoutIds.shoppingListItem, root, attachToRoot, component);
    }
}

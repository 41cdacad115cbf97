/*
 * Connects ProductListViewHolder's public view fields to the views of a row: the constructor looks
 * up each id in source and assigns the result to the target, and unbind later sets every field
 * back to null. All but priceView go through findRequiredViewAsType, which fails when a view is
 * missing or is not of the expected class, so the layout must contain all twelve ids.
 */
package com.velvevex.eci.old.ui.recyclerview.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.velvevex.eci.R;
import com.velvevex.eci.old.ui.layout.AvailabilityLayout;

public class ProductListViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private ProductListViewHolder target;

    public ProductListViewHolder_ViewBinding(ProductListViewHolder target, View source) {
        this.target = target;

        target.leftAvailabilityLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.leftAvailabilityLayout, "field 'leftAvailabilityLayout'", AvailabilityLayout.class);
        target.rightAvailabilityLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rightAvailabilityLayout, "field 'rightAvailabilityLayout'", AvailabilityLayout.class);
        target.ivAddToShoppingCartImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAddToShoppingCartImage, "field 'ivAddToShoppingCartImage'", AppCompatImageView.class);
        target.ivAddToShoppingList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAddToShoppingList, "field 'ivAddToShoppingList'", AppCompatImageView.class);
        target.ivImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, de.cydavia.mobile.R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", AppCompatTextView.class);
        target.llEnergyLabelsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEnergyLabelsContainer, "field 'llEnergyLabelsContainer'", LinearLayout.class);
        target.rlEnergyLabelsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlEnergyLabelsContainer, "field 'rlEnergyLabelsContainer'", LinearLayout.class);
        target.cvRibbon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cvRibbon, "field 'cvRibbon'", CardView.class);
        target.tvRibbon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRibbon, "field 'tvRibbon'", AppCompatTextView.class);
        // priceView is looked up as a plain View with no class check, so any view type carrying
        // that id is accepted.
        target.priceView = butterknife.internal.Utils.findRequiredView(source, de.cydavia.mobile.R.id.layoutPrice, "field 'priceView'");
    }

    /**
     * The target reference is cleared before the fields, so a second call finds null and throws
     * IllegalStateException rather than clearing twice.
     */
    @Override
    public void unbind() {
        ProductListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftAvailabilityLayout = null;
        target.rightAvailabilityLayout = null;
        target.ivAddToShoppingCartImage = null;
        target.ivAddToShoppingList = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.llEnergyLabelsContainer = null;
        target.rlEnergyLabelsContainer = null;
        target.cvRibbon = null;
        target.tvRibbon = null;
        target.priceView = null;
    }
}

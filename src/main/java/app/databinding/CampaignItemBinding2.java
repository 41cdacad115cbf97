/*
 * Abstract binding for the campaign card layout that keeps references to its card, three image
 * views, a linear layout and a title text view, all handed in by a subclass constructor. The
 * static inflate methods inflate LayoutIds.campaignItem and cast the result to this type. setItem
 * is left to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel;

public abstract class CampaignItemBinding2 extends ViewDataBinding
{

    /**
     * Nothing here assigns this field; only subclass code can write it.
     */
    protected CampaignItemModel item;
    public final CardView cardView;
    public final AppCompatImageView iconView;
    public final AppCompatImageView badgeView;
    public final AppCompatImageView thirdImage;
    public final LinearLayout linearLayout;
    public final AppCompatTextView titleText;

    protected CampaignItemBinding2(Object obj, View view, int i, CardView cardview, AppCompatImageView appcompatimageview, AppCompatImageView appcompatimageview1, 
            AppCompatImageView appcompatimageview2, LinearLayout linearlayout, AppCompatTextView appcompattextview)
    {
        super(obj, view, i);
        cardView = cardview;
        iconView = appcompatimageview;
        badgeView = appcompatimageview1;
        thirdImage = appcompatimageview2;
        linearLayout = linearlayout;
        titleText = appcompattextview;
    }

    public static CampaignItemBinding2 inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // Delegates with the default DataBindingComponent registered through DataBindingUtil.
        return inflate(layoutinflater, viewgroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignItemBinding2 inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag, Object obj)
    {
        // flag decides whether the inflated view is attached to viewgroup. The cast holds only if
        // the binding created for this layout extends this class.
        return (CampaignItemBinding2)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.campaignItem, viewgroup, flag, obj);
    }

    public abstract void setItem(CampaignItemModel campaignitemmodel);
}

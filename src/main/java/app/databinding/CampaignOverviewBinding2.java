/*
 * Abstract data-binding holder for the campaign overview layout. It exposes the layout's
 * LinearLayout and title text view and keeps the CampaignOverviewModel passed to the abstract
 * setCampaignModel. The inflate overloads inflate LayoutIds.campaignOverview with the default or a
 * supplied binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel;

public abstract class CampaignOverviewBinding2
        extends ViewDataBinding
{
    public final LinearLayout overviewLayout;

    public final AppCompatTextView overviewTitle;

    protected CampaignOverviewModel campaignModel;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected CampaignOverviewBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout overviewLayout, AppCompatTextView overviewTitle)
    {
        super(bindingComponent, root, localFieldCount);

        this.overviewLayout = overviewLayout;
        this.overviewTitle = overviewTitle;
    }

    public abstract void setCampaignModel(CampaignOverviewModel campaignModel);

    public static CampaignOverviewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CampaignOverviewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
    {
        // Throws ClassCastException if the inflated layout is bound to another class.
        return (CampaignOverviewBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.campaignOverview, root, attachToRoot, bindingComponent);
    }

}

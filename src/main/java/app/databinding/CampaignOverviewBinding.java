/*
 * Declares the typed view handles and the model slot for the campaign overview layout, and
 * inflates that layout into a binding of this type. A caller inflates through one of the static
 * inflate methods and then passes a CampaignOverviewModel to setModel. setModel is abstract, so
 * the subclass that implements it decides how the model's values reach the card, the container and
 * the title view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel;

import resources.LayoutIds;

public abstract class CampaignOverviewBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Written by the subclass's setModel. It stays null until a model is given, and a null model
     * is accepted.
     */
    protected CampaignOverviewModel mModel;

    /**
     * Stores the three views exactly as the subclass passes them. Their types all differ, so a
     * misordered super call fails to compile instead of wiring the wrong view.
     */
    protected CampaignOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, LinearLayout container, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.titleView = titleView;
    }

    @NonNull
    public static CampaignOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. With attachToRoot true the inflated
        // view is added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CampaignOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only while LayoutIds.campaignOverview inflates to a subclass of this
        // type.
        return (CampaignOverviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.campaignOverview, root, attachToRoot, component);
    }

    public abstract void setModel(@Nullable CampaignOverviewModel model);
}

/*
 * Inflates the campaign overview card and writes the current model's title into its text view.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then clears
 * the flags and copies the title, or null when no model is set. Every read and write of dirtyFlags
 * synchronizes on the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel;

import resources.LayoutIds;

/**
 * Binding of item_campaign_overview_item: a card showing a campaign's title, the sub-campaign row
 * of the campaign overview.
 */
public class ClickableCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatTextView titleView;
    @Nullable
    protected CampaignOverviewModel mModel;

    /**
     * -1 sets every bit, so a new binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ClickableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the card, which is also the root, and 1 is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.card = (CardView) bindings[0];
        this.titleView = (AppCompatTextView) bindings[1];
        // Clears the tags that mapBindings used to find these views.
        this.card.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ClickableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil, which creates the binding for this layout id.
        return DataBindingUtil.inflate(inflater, LayoutIds.item_campaign_overview_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setModel(@Nullable CampaignOverviewModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected here, so the model can only be set through setModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        CampaignOverviewModel model = mModel;
        // A null model sets null text, which clears the title.
        TextViewBindingAdapter.setText(this.titleView, model != null ? model.getTitle() : null);
    }
}

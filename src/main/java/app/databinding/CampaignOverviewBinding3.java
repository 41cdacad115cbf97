/*
 * Binds a campaign overview model to a linear layout and a title text view. The model's title
 * becomes the view text, and its atTag becomes the layout's view tag. Setting the model or
 * invalidating marks a dirty bit and requests a rebind. executeBindings() later takes the bits and
 * clears them under the lock, then reads both values and writes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;

public class CampaignOverviewBinding3 extends CampaignOverviewBinding2  {

    /**
     * No included layouts and no id-only views, so mapBindings() finds only the two tagged views
     * that carry expressions.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public CampaignOverviewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills a 2-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CampaignOverviewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so onFieldChange() always returns false. Only the setter or
        // invalidate-all triggers a rebind.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings() used to locate these views, leaving the view
        // tags free; executeBindings() later writes atTag into the layout's tag.
        this.overviewLayout.setTag(null);
        this.overviewTitle.setTag(null);
        setRootTag(root);
        // Runs last, after the views are assigned, so the first pass applies the initial null
        // model to both views.
        invalidateAll();
    }
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until the first
     * executeBindings() clears it.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is invalidate-all and lies inside the 0x3 mask used in executeBindings().
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is queued; this binding has no included bindings to ask as
            // well.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setCampaignModel(CampaignOverviewModel CampaignModel) {
        this.campaignModel = CampaignModel;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so the next pass reads both title and atTag again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.campaignModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a setter call that races
        // with this pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String campaignModelTitle = null;
        CampaignOverviewModel campaignModel = this.campaignModel;
        java.lang.String campaignModelAtTag = null;
    
    

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, both locals stay null, so the title text and the layout tag are
            // both cleared.
            if (campaignModel != null) {
                // read campaignModel.title
                campaignModelTitle = campaignModel.getTitle();
                // read campaignModel.atTag
                campaignModelAtTag = campaignModel.getAtTag();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.overviewLayout.setTag(campaignModelAtTag);
            TextViewBindingAdapter.setText(this.overviewTitle, campaignModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): campaignModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.campaignModel == variableId) {
            setCampaignModel((CampaignOverviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

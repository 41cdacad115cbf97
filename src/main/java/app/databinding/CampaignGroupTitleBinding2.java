/*
 * Shows the title of a CampaignGroupTitleItemModel in the layout's root AppCompatTextView.
 * setCampaignGroupTitle and invalidateAll only record work as bits in mDirtyFlags and call
 * requestRebind. executeBindings later takes those bits and clears them under the object lock,
 * then writes the text when bit 1 (new model) or bit 2 (full invalidate) is set. Nothing is
 * observed, so onFieldChange never triggers a rebind and the model is read only once per pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;

import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel;

public class CampaignGroupTitleBinding2 extends CampaignGroupTitleBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to bit 2.
     */
    private long mDirtyFlags = -1L;
    private final AppCompatTextView mboundView0;
    
    static 
    {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CampaignGroupTitleBinding2(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private CampaignGroupTitleBinding2(DataBindingComponent bindingComponent, View view, Object aobj[])
    {
        super(bindingComponent, view, 0);
        mboundView0 = (AppCompatTextView)aobj[0];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags == 0L)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped. Nothing is lost, because
            // executeBindings treats bit 2 the same as bit 1 through its mask of 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.campaignGroupTitle == variableId) {
            setCampaignGroupTitle((CampaignGroupTitleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public void setCampaignGroupTitle(CampaignGroupTitleItemModel campaigngrouptitleitemmodel)
    {
        mCampaignGroupTitle = campaigngrouptitleitemmodel;
        synchronized (this) {
            // The OR keeps bits that are already pending: 2 from invalidateAll becomes 3, and both
            // bits are cleared together in the next pass.
            mDirtyFlags = 1L | mDirtyFlags;
        }
        notifyPropertyChanged(BR.campaignGroupTitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            // Clearing under the same lock the setters use means a change that arrives during this
            // pass sets fresh bits and gets its own rebind.
            mDirtyFlags = 0L;
        }
        CampaignGroupTitleItemModel campaigngrouptitleitemmodel = mCampaignGroupTitle;
        long titleDirty = l & 3L;
        String s = titleDirty != 0L && campaigngrouptitleitemmodel != null ? campaigngrouptitleitemmodel.getTitle() : null;
        if (titleDirty != 0L)
        {
            TextViewBindingAdapter.setText(mboundView0, s);
        }
    }
}

/*
 * Binds a CampaignItemModel to a campaign card. setItem stores the model, sets bit 0x1 in
 * dirtyFlags and requests a rebind. executeBindings then copies the model's icon URL, badge flag
 * and short title onto the card, icon, badge and title views. The constructor maps six layout
 * views into an array and passes them to the superclass, then calls invalidateAll, whose bit 0x2
 * makes the first pass bind everything even before an item is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import app.resources.BR;
import app.resources.ViewIds;
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel;

public class CampaignItemBindingImpl extends CampaignItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIndices;

    private long dirtyFlags;

    static
    {
        includes = null;
        // Only the two views listed here are located by ID, in slots 4 and 5; mapBindings fills
        // the other slots from the layout.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewIndices = viewsWithIds;
        viewsWithIds.put(ViewIds.campaignItemLayout, 4);
        viewsWithIds.put(ViewIds.campaignItemImage, 5);
    }

    public CampaignItemBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Six slots, matching the six views the private constructor hands to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndices));
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Any set bit, including the 0x2 left by invalidateAll, means executeBindings still has
        // work to do.
        synchronized(this)
        {
            if(dirtyFlags == 0) return false;
        }

        return true;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Assigning is enough because 0x2 lies inside the 0x3 mask tested in executeBindings,
            // so a full pass rebinds every view.
            dirtyFlags = 0x2;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is handled. A value of another type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (BR.item == variableId) {
            setItem((CampaignItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The superclass is given a local field count of 0, so there are no observed fields and no
        // change here ever needs a rebind.
        return false;
    }

    @Override
    public void setItem(CampaignItemModel newItem)
    {
        item = newItem;

        synchronized(this)
        {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized(this)
        {
            // Snapshot and clear the flags together, so that a setItem arriving during this pass
            // sets a fresh bit and causes another pass.
            flags = dirtyFlags;
            dirtyFlags = 0x0;
        }

        CampaignItemModel item = this.item;
        String iconUrl = null;
        long testFlags = flags & 0x3;
        String shortTitle = null;

        boolean badgeHidden = false;
        int badgeVisibility = 0;
        if(testFlags != 0)
        {
            // With a null item, the URL and title stay null and badgeHidden stays false, so the
            // badge ends up visible.
            if(item != null)
            {
                iconUrl = item.getIconUrl();
                badgeHidden = item.isBadgeHidden();
                shortTitle = item.getShortTitle();
            }

            if(testFlags != 0) flags |= (badgeHidden) ? 0x8 : 0x4;
            // 8 is View.GONE, and the default 0 is View.VISIBLE; for example, isBadgeHidden true
            // hides the badge.
            if(badgeHidden) badgeVisibility = 8;
        }

        if((flags & 0x3) != 0)
        {
            int api = ViewDataBinding.getBuildSdkInt();
            if(api >= 4) this.cardView.setContentDescription(shortTitle);

            ImageBindingAdapters.loadImage(this.iconView, iconUrl, null, null);
            this.badgeView.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.titleText, shortTitle);
        }
    }

    private CampaignItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // @formatter:off
        super(
                bindingComponent, root, 0,
                (CardView) bindings[0],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5],
                (LinearLayout) bindings[4],
                (AppCompatTextView) bindings[2]
        );
        // @formatter:on

        this.dirtyFlags = -1;
        // Clears the tags mapBindings used to locate these views; setRootTag then ties the root
        // view to this binding.
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}

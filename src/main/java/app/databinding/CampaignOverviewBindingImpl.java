/*
 * Pushes a CampaignOverviewModel into the campaign overview views: its at-tag becomes the card's
 * view tag and its navigation title becomes the title text. setModel and invalidateAll record
 * pending work as bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and rewrites both views whenever any bit is set. No field of
 * the model is observed, so changes made inside the same model object reach the views only after
 * another setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ViewIds;

public class CampaignOverviewBindingImpl extends CampaignOverviewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the container is located by its view id, at slot 2. Slot 0 (the card) and slot 1
        // (the title) are found through binding tags during mapBindings.
        sViewsWithIds.put(ViewIds.container, 2);
    }

    /**
     * Bit 0x1 means a new model was set and bit 0x2 means a full rebind was requested. The
     * constructor's invalidateAll replaces this all-ones start value.
     */
    private long dirtyFlags = -1L;

    public CampaignOverviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private CampaignOverviewBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observables, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (LinearLayout) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the binding tags once the views are mapped. The container was found by id, so its
        // tag is left as it is.
        this.card.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes both views even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller this layout has no such variable. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((CampaignOverviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(@Nullable CampaignOverviewModel model) {
        this.mModel = model;
        synchronized(this) {
            // OR-ing keeps any bit already pending, such as 0x2 from invalidateAll, so setting a
            // model cannot narrow a full rebind that is still waiting.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setModel that arrives while the views are
            // being written leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CampaignOverviewModel model = mModel;
        java.lang.String modelGetAtTag = null;
        java.lang.String modelGetNavigationTitle = null;
        // The mask 0x3 covers both bits. For example, after setModel alone the flags are 0x1, and
        // 0x1 & 0x3 = 0x1, so the model is read and both views are rewritten.
        long dirtyFlagsAnyModel = dirtyFlags & 0x3L;

        if (dirtyFlagsAnyModel != 0L) {
                // With a null model both values stay null, so the card's tag and the title text
                // are set to null.
                if (model != null) {
                    // read model.atTag
                    modelGetAtTag = model.getAtTag();
                    // read model.navigationTitle
                    modelGetNavigationTitle = model.getNavigationTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.card.setTag(modelGetAtTag);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelGetNavigationTitle);
        }
    }
}

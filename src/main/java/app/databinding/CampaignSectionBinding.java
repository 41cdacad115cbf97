/*
 * Binds a SearchViewModel to a campaign screen made of a coordinator layout, a Compose view and
 * two included layouts, a toolbar and a campaign group title. setState and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views whose inputs changed. Two LiveData values from the model, the ElteBex
 * slider data and the campaign group title, are observed through local field slots 1 and 2, and
 * their changes come back through onFieldChange as further dirty bits. The included bindings are
 * invalidated, checked for pending work and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources.BR;
import app.resources.DimenRes;
import resources.LayoutRes;
import app.resources.ViewIds;
import app.search5.SearchViewModel;
import toolbar.ToolbarLayouts;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.start.CampaignGroupTitleItemModel;
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel;
import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel;

import java.util.List;

public class CampaignSectionBinding extends ContainerScreenBinding {

    /**
     * Both tables are filled in the static block and read by mapBindings to locate the included
     * layouts and the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * Bits: 1 toolbar, 2 ElteBex LiveData, 4 group title LiveData, 8 group title binding, 16 state
     * variable, 32 full invalidation; larger bits are ORed in during executeBindings. The initial
     * -1 marks everything until the constructor's invalidateAll sets it to 32.
     */
    private long mDirtyFlags = -1L;

    public CampaignSectionBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree into a 6-slot array: 0 coordinator, 1 root
        // ConstraintLayout, 2 compose view, 3 and 4 the included toolbar and group title bindings,
        // 5 the view mapped by ViewIds.content_frame.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CampaignSectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 is the number of observable local field slots, matching ids 0 to 3 dispatched in
        // onFieldChange.
        super(dataBindingComponent, view, 4, (FrameLayout) objArr[5], (CoordinatorLayout) objArr[0], (ComposeView) objArr[2], (CampaignGroupTitleBinding) objArr[4], (ToolbarScreenBinding) objArr[3]);
        // Tags that mapBindings used to locate views are cleared once the views are resolved.
        this.coordinator.setTag((Object) null);
        this.composeView.setTag((Object) null);
        // Linking the included binding routes its rebind requests through this binding.
        setContainedBinding(this.bottomBar);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mRoot = constraintLayout;
        constraintLayout.setTag((Object) null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        // Sets the full-invalidation bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Returns true, which tells the framework a rebind is needed, only for a whole-object change
     * (BR._all); any other property id is ignored.
     */
    private boolean onChangeToolbarState(CampaignGroupTitleBinding campaignGroupTitleBinding, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, marking bit 1.
     */
    private boolean onChangeToolbarModel(ToolbarScreenBinding toolbarScreenBinding, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGroupTitle(androidx.lifecycle.MutableLiveData<CampaignGroupTitleItemModel> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSliderItems(androidx.lifecycle.MutableLiveData<ElteBexItemModel> liveData, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first; the included bindings count too, so a pending
        // toolbar or title update also reports true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the finer bits, because bit 32 alone selects every
            // branch in executeBindings.
            this.mDirtyFlags = 32;
        }
        this.toolbar.invalidateAll();
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setState(SearchViewModel searchViewModel) {
        // Bit 16 falls in every mask tested in executeBindings (54, 50, 52, 48), so a new model
        // refreshes the compose view, the title and the margins.
        this.state = searchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Ids 1 and 2 are the LiveData slots registered in executeBindings; an id outside 0 to 3
        // returns false.
        if (i == 0) {
            return onChangeToolbarModel((ToolbarScreenBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeSliderItems((androidx.lifecycle.MutableLiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeGroupTitle((androidx.lifecycle.MutableLiveData) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeToolbarState((CampaignGroupTitleBinding) obj, i2);
    }

    @Override
    protected void executeBindings() {
        float margin;
        CampaignGroupTitleItemModel campaignGroupTitleItemModel;
        int groupTitleVisibility;
        long dirtyFlags;
        boolean hasCampaigns;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchViewModel searchViewModel = this.state;
        // 54 is 32|16|4|2: state, full invalidation or either LiveData. Example: if only the
        // slider LiveData changes, bit 2 is set, so 2&50 updates the compose view while 2&52 and
        // 2&48 are zero and the title and margins are left alone.
        if ((dirtyFlags & 54) != 0) {
            if ((dirtyFlags & 50) != 0) {
                LiveData<ElteBexItemModel> elteBex = searchViewModel != null ? searchViewModel.getElteBex() : null;
                // Registering again on each pass moves the observer to the model's current
                // LiveData; a null model passes null and drops the observation.
                updateLiveDataRegistration(1, elteBex);
                ElteBexItemModel sliderItemModel = elteBex != null ? elteBex.getValue() : null;
                List<CampaignItemModel> campaignModels = sliderItemModel != null ? sliderItemModel.getCampaignModels() : null;
                // Only a non-null empty campaign list yields false; a null model, LiveData value
                // or list yields true.
                hasCampaigns = !((campaignModels != null ? campaignModels.isEmpty() : false));
            } else {
                hasCampaigns = false;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<CampaignGroupTitleItemModel> campaignGroupTitle = searchViewModel != null ? searchViewModel.getCampaignGroupTitle() : null;
                updateLiveDataRegistration(2, campaignGroupTitle);
                campaignGroupTitleItemModel = campaignGroupTitle != null ? campaignGroupTitle.getValue() : null;
                String title = campaignGroupTitleItemModel != null ? campaignGroupTitleItemModel.getTitle() : null;
                // A null title counts as not empty, so the title stays VISIBLE (0); an empty
                // string gives GONE (8).
                boolean isEmpty = title != null ? title.isEmpty() : false;
                if ((dirtyFlags & 52) != 0) {
                    dirtyFlags |= isEmpty ? 128 : 64;
                }
                groupTitleVisibility = isEmpty ? 8 : 0;
            } else {
                campaignGroupTitleItemModel = null;
                groupTitleVisibility = 0;
            }
            if ((dirtyFlags & 48) != 0) {
                boolean isTablet = searchViewModel != null ? searchViewModel.isTablet() : false;
                if ((dirtyFlags & 48) != 0) {
                    dirtyFlags |= isTablet ? 512 : 256;
                }
                // The tablet flag picks between two dimension resources; a null model takes the
                // non-tablet margin.
                margin = isTablet ? getRoot().getResources().getDimension(DimenRes.campaign_margin_tablet) : getRoot().getResources().getDimension(DimenRes.campaign_margin);
            } else {
                margin = 0.0f;
            }
        } else {
            campaignGroupTitleItemModel = null;
            hasCampaigns = false;
            groupTitleVisibility = 0;
            margin = 0.0f;
        }
        if ((dirtyFlags & 50) != 0) {
            ViewAdapters.applyVisibilityCondition(this.composeView, hasCampaigns, null);
        }
        if ((dirtyFlags & 48) != 0) {
            // Start and end margins of the group title root get the same value.
            ViewAdapters.applyStartMargin(this.bottomBar.getRoot(), margin);
            ViewAdapters.applyEndMargin(this.bottomBar.getRoot(), margin);
        }
        if ((dirtyFlags & 52) != 0) {
            this.bottomBar.getRoot().setVisibility(groupTitleVisibility);
            // The title model is handed to the included binding before executeBindingsOn below, so
            // it is bound in this same pass.
            this.bottomBar.setCampaignGroupTitle(campaignGroupTitleItemModel);
        }
        // Included bindings run after this binding's own updates.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
    }

    static {
        // Layout index 1, the root ConstraintLayout, includes the toolbar at slot 3 and the group
        // title at slot 4, while content_frame is mapped by id into slot 5.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_toolbar", "item_campaign_group_title"}, new int[]{3, 4}, new int[]{ToolbarLayouts.view_toolbar, LayoutRes.item_campaign_group_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.content_frame, 5);
    }
}

/*
 * Binds the privacy consent layout to a PrivacyConsentViewModel by hand. The constructor takes the
 * views from the slots that mapBindings fills, wires the three buttons to the view model and
 * schedules a first bind. setVm and setScrollID, or any change to the observed uiState LiveData or
 * its two observables, mark the binding dirty. executeBindings then sets the button and list
 * visibility from the current state. It rebuilds the selection rows only when a new state object
 * arrives, and it scrolls to the requested view.
 */
package com.velvevex.mobile.privacy.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.privacy.R;

import app.selection.FragmentModel;
import consent.PrivacyConsentViewModel;
import shopping.list.view.ShoppingListRenderer;

/**
 * Binding of fragment_privacy: the consent screen on the view model's uiState, below the included
 * toolbar (bound by the fragment's ToolbarBinder). The accept button
 * (showAgreeButton) accepts every consent; the settings button (showSelectionsToggle) expands or
 * collapses the consent options (showSelections), one row of item_tracking_selection per
 * selection model, whose switch toggles that model; the save button saves the chosen options.
 * scrollID is the view the expansion scrolls to.
 */
public class FragmentConsentBinding extends ViewDataBinding {

    /**
     * There are seven slots: 0 is the root, 1 to 5 are the views with ids, and 6 is the included
     * toolbar.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits under the root (index 0) and fills slot 6 with view_toolbar.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{6}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.consent_accept_all, 1);
        sViewsWithIds.put(R.id.consent_selections_toggle, 2);
        sViewsWithIds.put(R.id.consent_selections, 3);
        sViewsWithIds.put(R.id.consent_save_selections, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
    }

    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button acceptAllButton;
    @NonNull
    public final Button selectionsToggle;
    @NonNull
    public final LinearLayout selections;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ViewDataBinding toolbarBinding;
    @Nullable
    protected PrivacyConsentViewModel mVm;
    protected int mScrollID;

    /** The state whose rows the list shows, so rows are made again only for a new state. */
    @Nullable
    private FragmentModel shownModel;

    /** Whether this binding's own values changed since they were last bound. */
    private boolean mDirty;

    public FragmentConsentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields: 0 is uiState, 1 is showSelections and 2 is
        // scrollToTarget, as registered in executeBindings.
        super(bindingComponent, root, 3);
        this.scrollView = (ScrollView) bindings[5];
        this.acceptAllButton = (Button) bindings[1];
        this.selectionsToggle = (Button) bindings[2];
        this.selections = (LinearLayout) bindings[3];
        this.saveButton = (Button) bindings[4];
        this.toolbarBinding = (ViewDataBinding) bindings[6];
        ((View) bindings[0]).setTag(null);
        // The listeners read mVm at click time, so a view model set later is used. While none is
        // set, clicks do nothing.
        acceptAllButton.setOnClickListener(view -> {
            if (mVm != null) mVm.acceptAll();
        });
        selectionsToggle.setOnClickListener(view -> {
            if (mVm != null) mVm.setViewId(mScrollID);
        });
        saveButton.setOnClickListener(view -> {
            if (mVm != null) mVm.saveSelections(true);
        });
        // Registering the toolbar as a contained binding lets settings such as the lifecycle owner
        // pass down to it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // This runs the first bind and, because shownModel starts null, renders rows for the first
        // non-null state.
        invalidateAll();
    }

    @NonNull
    public static FragmentConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setVm(@Nullable PrivacyConsentViewModel vm) {
        this.mVm = vm;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public PrivacyConsentViewModel getVm() {
        return mVm;
    }

    public void setScrollID(int scrollID) {
        this.mScrollID = scrollID;
        mDirty = true;
        requestRebind();
    }

    public int getScrollID() {
        return mScrollID;
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if either this binding or the included toolbar still needs a pass.
        return mDirty || toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Clearing shownModel forces the next pass to render the rows again, even for the same
        // state object.
        shownModel = null;
        mDirty = true;
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This rejects every id, so the variables can be set only through setVm and setScrollID.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registered source, whether uiState or one of the two observables, marks the binding
        // dirty. Returning true makes the base class schedule a rebind.
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before binding, so a change made during this pass schedules another
        // one.
        mDirty = false;
        PrivacyConsentViewModel vm = mVm;
        FragmentModel model = null;
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        if (vm != null) {
            // Slot 0 now tracks uiState, so a new value triggers onFieldChange. The value read is
            // null until the LiveData is first set.
            updateLiveDataRegistration(0, vm.getUiState());
            model = vm.getUiState().getValue();
        }
        ObservableBoolean showSelections = model != null ? model.getShowSelections() : null;
        ObservableInt scrollToTarget = model != null ? model.getScrollToTarget() : null;
        // Passing null drops any earlier registration in that slot, so a state without observables
        // stops old ones from triggering rebinds.
        updateRegistration(1, showSelections);
        updateRegistration(2, scrollToTarget);
        boolean expanded = showSelections != null && showSelections.get();
        acceptAllButton.setVisibility(model != null && model.getShowAgreeButton() ? View.VISIBLE : View.GONE);
        selectionsToggle.setVisibility(model != null && model.getShowSelectionsToggle() ? View.VISIBLE : View.GONE);
        selections.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // model is not null here, because expanded is true only if showSelections, and so model,
        // is present.
        saveButton.setVisibility(expanded && model.getShowAgreeButton() ? View.VISIBLE : View.GONE);
        // The check compares identity. Toggling showSelections inside the same state keeps the
        // rows, and only a new FragmentModel instance rebuilds them.
        if (model != shownModel) {
            shownModel = model;
            // The row callback captures vm. vm is not null whenever model is, because model is
            // read only from vm.
            ShoppingListRenderer.renderEntries(selections, model != null ? model.getSelectionModels() : null, entry -> vm.toggleModel(entry));
        }
        int target = scrollToTarget != null ? scrollToTarget.get() : 0;
        // A target of 0 means no scroll. findViewById also matches the ScrollView itself, which
        // the next check skips.
        View targetView = target != 0 ? scrollView.findViewById(target) : null;
        if (targetView != null && targetView != scrollView) {
            // getTop is measured from targetView's own parent.
            scrollView.smoothScrollTo(0, targetView.getTop());
        }
    }
}

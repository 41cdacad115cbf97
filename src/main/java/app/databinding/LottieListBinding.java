/*
 * Binds a list section to its slider model. A loading flag switches between the loading animation
 * and the empty-state and list views, and the item list is pushed into the RecyclerView. The
 * model's title fills the subtitle text, while the title text gets a fixed underlined string. The
 * loading ObservableBoolean and the items LiveData are observed in local slots 0 and 1; their
 * changes set dirty bits 0x1 and 0x2 and trigger a rebind. executeBindings copies and clears the
 * bits under the instance lock, re-registers whatever objects the current model returns, and
 * applies each update whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lastseen2.LastSeenProductModel;
import app.lastseen2.LastSeenProductSliderModel;
import listresources.ListStrings;
import recyclerbinding.AdapterDataUpdater;
import app.resources.BR;
import app.resources.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class LottieListBinding extends LoadingListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has an id but no binding expression; mapBindings puts it at slot 6 of the
        // seven-slot array.
        sViewsWithIds.put(ViewIds.listIcon, 6);
    }


    // 0x1: loading changed, 0x2: items changed, 0x4: view model changed, 0x10: full rebind
    private long dirtyFlags = -1;
    public LottieListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LottieListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (LottieAnimationView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[6]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.loadingAnimation.setTag(null);
        this.container.setTag(null);
        this.emptyState.setTag(null);
        this.list.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing, so rebinds come from invalidateAll and from the
     * two observed slots.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observed object changes; returning true makes it
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onItemsChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        // Only a whole-value change (BR._all) is recorded; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(androidx.lifecycle.MutableLiveData<List<LastSeenProductModel>> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelDataBindingGroceryListTitleColorTextColor = 0;
        boolean viewModelDynamicGroceryLoadingLoadingUnboxViewModelDynamicGroceryLoadingLoadingUnboxNotGroceryLoadingLoading = false;
        boolean viewModelGroceryLoadingLoadingUnbox = false;
        String viewModelSubtitleText = null;
        List<LastSeenProductModel> viewModelItemsList = null;
        LastSeenProductSliderModel viewModel = this.viewModel;

        // 0x17 covers the two observed bits, the model bit and full rebind, so any pending change
        // reads the model here.
        if ((dirtyFlags & 0x17L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle (the slider model's section title)
                        viewModelSubtitleText = viewModel.getTitle();
                    }
            }
            if((dirtyFlags & 0x15L) != 0) {
                    // read viewModel.loading
                    ObservableBoolean viewModelGroceryLoadingLoading = null;
                    if (viewModel != null) {
                        viewModelGroceryLoadingLoading = viewModel.isLoading();
                    }
                    // Re-registering drops the callback on any ObservableBoolean returned earlier;
                    // a null model registers nothing and loading stays false.
                    updateRegistration(0, viewModelGroceryLoadingLoading);


                    if (viewModelGroceryLoadingLoading != null) {
                        viewModelGroceryLoadingLoadingUnbox = viewModelGroceryLoadingLoading.get();
                    }


                // content is shown only while not loading
                viewModelDynamicGroceryLoadingLoadingUnboxViewModelDynamicGroceryLoadingLoadingUnboxNotGroceryLoadingLoading = viewModelGroceryLoadingLoadingUnbox ? false : true;
            }
            if((dirtyFlags & 0x16L) != 0) {
                    // read viewModel.items
                    LiveData<List<LastSeenProductModel>> viewModelItems = null;
                    if (viewModel != null) {
                        viewModelItems = viewModel.getLastSeenProducts();
                    }
                    // LiveData is observed only once a lifecycle owner is set on the binding, and
                    // until a value is set getValue returns null, so the list then receives null.
                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        viewModelItemsList = viewModelItems.getValue();
                    }
            }
        } 
        if ((dirtyFlags & 0x10L) != 0) {

            // A fixed string resource id, applied only on a full rebind together with the
            // underline.
            viewModelDataBindingGroceryListTitleColorTextColor = ListStrings.title;
        }

        if ((dirtyFlags & 0x15L) != 0) {

            // Example: loading true passes true to the animation and false to the empty state and
            // the list; a null model gives loading false, so the animation gets false and the
            // other two get true.
            ViewAdapters.applyVisibilityCondition(this.loadingAnimation, viewModelGroceryLoadingLoadingUnbox, null);
            ViewAdapters.applyVisibilityCondition(this.emptyState, viewModelDynamicGroceryLoadingLoadingUnboxViewModelDynamicGroceryLoadingLoadingUnboxNotGroceryLoadingLoading, null);
            ViewAdapters.applyVisibilityCondition(this.list, viewModelDynamicGroceryLoadingLoadingUnboxViewModelDynamicGroceryLoadingLoadingUnboxNotGroceryLoadingLoading, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The list is handed to AdapterDataUpdater whenever the items bit, the model bit or a
            // full rebind is pending.
            AdapterDataUpdater.setData(this.list, viewModelItemsList);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindings.setUnderline(this.title, true);
            // The resource id is passed with no format arguments.
            TextViewBindings.setFormattedText(this.title, viewModelDataBindingGroceryListTitleColorTextColor, null, null, null);
        }

        if ((dirtyFlags & 0x14L) != 0) {

            // A null model clears the subtitle.
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleText);
        }
    }
}

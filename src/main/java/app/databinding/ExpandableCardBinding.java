/*
 * Binds an expandable card to its view model. The title text and the container and divider
 * background colors follow the model's expanded state. The visibility of the main card with its
 * divider, of a second card and of the expanded content follows three Boolean LiveData values that
 * the model returns. setViewModel and the three LiveData observers each set their own dirty bit
 * and trigger a rebind, and executeBindings copies and clears the bits under the instance lock,
 * then recomputes only the values whose bits are set. Each pass re-registers the LiveData the
 * current model returns, so replacing the model moves observation to the new LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;
import commonadapters.BackgroundAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ColorResources;
import resources.StringIds;
import app.resources.ViewIds;
import viewmodels.ExpandableItemViewModel;

public class ExpandableCardBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions; mapBindings stores them at slots 7, 8
        // and 9 of the ten-slot array.
        sViewsWithIds.put(ViewIds.cardList, 7);
        sViewsWithIds.put(ViewIds.cardSecondList, 8);
        sViewsWithIds.put(ViewIds.cardImage, 9);
    }


    // 0x1-0x4: observed LiveData changed, 0x8: view model changed, 0x10: full rebind
    private long dirtyFlags = -1;
    private final CardView cardView2;
    private final LinearLayout expandedContainer;
    public ExpandableCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ExpandableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: LiveData slots 0, 1 and 2, which onFieldChange maps to dirty bits
        // 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
                , (CardView) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[3]
        );
        // Clearing these tags removes the markers data binding used to find each bound view.
        this.cardView.setTag(null);
        // The second card and the expanded container have no public field, so they are kept
        // privately for the visibility updates.
        this.cardView2 = (CardView) bindings[4];
        this.cardView2.setTag(null);
        this.expandedContainer = (LinearLayout) bindings[5];
        this.expandedContainer.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpandableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. The slot index picks the dirty bit, and
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onBooleanLiveData0Changed((LiveData) object, fieldId);
            case 1 :
                return onBooleanLiveData1Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onBooleanLiveData2Changed((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanLiveData2Changed(LiveData<Boolean> BooleanLiveData2, int fieldId) {
        // BR._all marks a whole-value change, the only kind these handlers record; any other field
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanLiveData0Changed(LiveData<Boolean> BooleanLiveData0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanLiveData1Changed(androidx.lifecycle.LiveData<Boolean> BooleanLiveData1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ExpandableItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Listeners are told the viewModel property changed, and the rebind request runs
        // executeBindings with bit 0x8 set.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelText = null;
        ExpandableItemViewModel viewModel = this.viewModel;
        int viewModelExpandedDynamicCardContainerColorColorView9CardsSupportTransparentViewModelExpandedDynamicCardContainerColorColorView9Cards = 0;
        boolean viewModelShowExpandedContent = false;
        int viewModelExpandedDynamicDividerColorColorView9CardsSupportTransparentViewModelExpandedDynamicDividerColorColorView9Cards = 0;
        boolean viewModelShowCard = false;
        int viewModelShowFullTextStringView29ViewModelShowFullTextStringView2ShowLess = 0;
        boolean viewModelExpanded = false;
        boolean viewModelShowSecondCard = false;

        // 0x1f covers every bit, so a pass with any pending change enters here; the inner masks
        // decide which values to read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                    // A null model leaves the text null and expanded false, so the title is
                    // cleared and the collapsed colors are used.
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.isExpanded();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelExpanded) {
                        dirtyFlags |= 0x140L;
                    }
                    else {
                        dirtyFlags |= 0xa0L;
                    }
                }
                // Example: expanded true gives the container the expandedBackground color and
                // false gives collapsedBackground; the divider on the next line gets the same
                // choice.
                viewModelExpandedDynamicCardContainerColorColorView9CardsSupportTransparentViewModelExpandedDynamicCardContainerColorColorView9Cards = viewModelExpanded ? ViewDataBinding.getColorFromResource(this.container, ColorResources.expandedBackground) : ViewDataBinding.getColorFromResource(this.container, ColorResources.collapsedBackground);
                viewModelExpandedDynamicDividerColorColorView9CardsSupportTransparentViewModelExpandedDynamicDividerColorColorView9Cards = ViewDataBinding.getColorFromResource(this.divider, viewModelExpanded ? ColorResources.expandedBackground : ColorResources.collapsedBackground);
            }
            // 0x19 is the second-card bit plus the model and full-rebind bits, so the LiveData is
            // read again both for a new model and for a change in the observed one.
            if((dirtyFlags & 0x19L) != 0) {
                    LiveData<Boolean> viewModelShowSecondCardLiveData = null;
                    if (viewModel != null) {
                        viewModelShowSecondCardLiveData = viewModel.getShowSecondCard();
                    }
                    // Re-registering slot 0 on each pass drops the observer on a LiveData that a
                    // previous model returned, and a null LiveData leaves the slot observing
                    // nothing. LiveData updates arrive only once a lifecycle owner is set on the
                    // binding.
                    updateLiveDataRegistration(0, viewModelShowSecondCardLiveData);

                    // A missing LiveData or a null value unboxes to false.
                    viewModelShowSecondCard = ViewDataBinding.safeUnbox(viewModelShowSecondCardLiveData != null ? viewModelShowSecondCardLiveData.getValue() : null);
            }
            if((dirtyFlags & 0x1aL) != 0) {
                    LiveData<Boolean> viewModelShowExpandedContentLiveData = null;
                    if (viewModel != null) {
                        viewModelShowExpandedContentLiveData = viewModel.getShowExpandedContent();
                    }
                    // Slot 1 maps to bit 0x2, so changes to the expanded-content LiveData reach
                    // the 0x1a checks.
                    updateLiveDataRegistration(1, viewModelShowExpandedContentLiveData);

                    viewModelShowExpandedContent = ViewDataBinding.safeUnbox(viewModelShowExpandedContentLiveData != null ? viewModelShowExpandedContentLiveData.getValue() : null);
            }
            if((dirtyFlags & 0x1cL) != 0) {
                    LiveData<Boolean> viewModelShowCardLiveData = null;
                    if (viewModel != null) {
                        viewModelShowCardLiveData = viewModel.getShowCard();
                    }
                    // Slot 2 maps to bit 0x4; the same showCard value drives both the main card
                    // and the divider below.
                    updateLiveDataRegistration(2, viewModelShowCardLiveData);

                    viewModelShowCard = ViewDataBinding.safeUnbox(viewModelShowCardLiveData != null ? viewModelShowCardLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The subtitle uses a fixed string resource, so it is set only on a full rebind and
            // ignores model changes.
            viewModelShowFullTextStringView29ViewModelShowFullTextStringView2ShowLess = StringIds.cardSubtitle;
        }

        if ((dirtyFlags & 0x1cL) != 0) {

            // applyVisibilityCondition receives the unboxed flag, so a null model or LiveData
            // passes false.
            ViewAdapters.applyVisibilityCondition(this.cardView, viewModelShowCard, null);
            ViewAdapters.applyVisibilityCondition(this.divider, viewModelShowCard, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewAdapters.applyVisibilityCondition(this.cardView2, viewModelShowSecondCard, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewAdapters.applyVisibilityCondition(this.expandedContainer, viewModelShowExpandedContent, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Colors are converted to drawables before being applied as backgrounds.
            BackgroundAdapters.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelExpandedDynamicCardContainerColorColorView9CardsSupportTransparentViewModelExpandedDynamicCardContainerColorColorView9Cards));
            TextViewBindingAdapter.setText(this.titleText, viewModelText);
            BackgroundAdapters.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelExpandedDynamicDividerColorColorView9CardsSupportTransparentViewModelExpandedDynamicDividerColorColorView9Cards));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The resource id is passed with no format arguments.
            TextViewBindings.setFormattedText(this.subtitleText, viewModelShowFullTextStringView29ViewModelShowFullTextStringView2ShowLess, null, null, null);
        }
    }
}

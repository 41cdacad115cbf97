/*
 * Binds a StartLastSeenProductSliderModel to the slider. The model's loading flag switches the
 * animation against the header and product list, the model title fills the subtitle text, and the
 * title text gets a fixed underline and accent-colour formatting. Two inputs mark work as bits in
 * dirtyFlags: setModel and changes to the observed isLoading ObservableBoolean, while
 * invalidateAll forces everything. executeBindings snapshots and clears the bits, then rewrites
 * only the views whose masks overlap them, re-registering the loading observable whenever the
 * model may have changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvevex.eci.service.viewstatemodel.start.StartLastSeenProductSliderModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ViewIds;
import app.translation.ThemeColors;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

public class LastSeenSliderBindingImpl extends LastSeenSliderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image view is found by its id, at slot 6. The other six views are located
        // through binding tags, which the constructor then clears.
        sViewsWithIds.put(ViewIds.imageView, 6);
    }

    /**
     * The bits are 0x1 for an isLoading change, 0x2 for a replaced model and 0x8 for a full
     * rebind. The later masks are 0xB for the loading views, 0xA for the subtitle and 0x8 alone
     * for the title styling.
     */
    private long dirtyFlags = -1L;

    public LastSeenSliderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private LastSeenSliderBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the isLoading observable that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (LottieAnimationView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.animationView.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.productList.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((StartLastSeenProductSliderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the ObservableBoolean returned by model.isLoading().
        switch(localFieldId) {
            case 0 :
                return onChangeModel((ObservableBoolean) object, fieldId);
        }
        return false;
        }

    private boolean onChangeModel(ObservableBoolean Model, int fieldId) {
        // Only BR.all counts as a change. It sets 0x1, so the next pass re-reads the flag and
        // updates visibility but leaves the subtitle and the title alone.
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable StartLastSeenProductSliderModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x2 falls in both 0xB and 0xA, so a new model re-reads the loading flag and the
            // title. The fixed title styling under 0x8 is not reapplied.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during the pass stays pending for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StartLastSeenProductSliderModel model = mModel;
        // For example, after only a loading change the flags are 0x1. Since 0x1 & 0xB = 0x1 this
        // block runs, while 0x1 & 0xA = 0 skips the subtitle.
        long dirtyFlagsAnyModelDotIsLoading_HasObservable = dirtyFlags & 0xBL;
        java.lang.String modelGetTitle = null;
        boolean modelGetIsLoadingGet = false;
        boolean modelGetIsLoadingGetNot = false;
        long dirtyFlagsAnyModel = dirtyFlags & 0xAL;
        ObservableBoolean modelGetIsLoading = null;
        int colorAccent = 0;
        long dirtyFlagsAnyCommon = dirtyFlags & 0x8L;

        if (dirtyFlagsAnyModelDotIsLoading_HasObservable != 0L) {
                if (model != null) {
                    // read model.isLoading
                    modelGetIsLoading = model.isLoading();
                }
                // This runs even when the model is null, so the registration always follows the
                // current observable. Passing null drops the previous registration, so an old
                // model's flag no longer triggers rebinds.
                updateRegistration(0, modelGetIsLoading);
                if (modelGetIsLoading != null) {
                    // read model.isLoading.get()
                    modelGetIsLoadingGet = modelGetIsLoading.get();
                }
                // read !model.isLoading.get()
                modelGetIsLoadingGetNot = !modelGetIsLoadingGet;
        }
        if (dirtyFlagsAnyModel != 0L) {
            if (model != null) {
                // read model.title
                modelGetTitle = model.getTitle();
            }
        }
        if (dirtyFlagsAnyCommon != 0L) {
            // The accent colour is read only on a full rebind, so a later change to
            // ThemeColors.accentColor shows only after invalidateAll.
            colorAccent = ThemeColors.accentColor;
        }
        if ((dirtyFlags & 0xBL) != 0) {
            ViewAdapters.applyVisibilityCondition(this.animationView, modelGetIsLoadingGet, null);
            ViewAdapters.applyVisibilityCondition(this.headerLayout, modelGetIsLoadingGetNot, null);
            ViewAdapters.applyVisibilityCondition(this.productList, modelGetIsLoadingGetNot, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title styling depends on no model value, so it is applied only under bit 0x8.
            TextViewBindings.setUnderline(this.titleView, true);
            TextViewBindings.setFormattedText(this.titleView, colorAccent, null, null, null);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, modelGetTitle);
        }
    }
}

/*
 * Binds a quick-access button model to a constraint layout, an icon and a title. Three observable
 * fields of the model are watched: a visibility flag, the text and the icon id. Each observable
 * has its own dirty bit, so a change refetches and rewrites only its own view. Replacing the model
 * or invalidating all sets a bit that every mask includes, so all values are read again. Clicks go
 * through one reused listener object that forwards to the current model's onClick().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.start.QuickAccessButtonModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.ViewAdapters;

public class QuickAccessButtonBinding2 extends QuickAccessButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The title view is kept private here because the base class has no field for it; it comes
     * from binding slot 2.
     */
    private final AppCompatTextView titleView;
    /**
     * Created lazily on the first bind with a non-null model and reused after that; only the model
     * it points to changes.
     */
    private QuickAccessClickListener clickListener;

    public QuickAccessButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root layout, slot 1 is the icon and slot 2 is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuickAccessButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches field ids 0 to 2, which onFieldChange() dispatches.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            );
        this.buttonLayout.setTag(null);
        this.buttonIcon.setTag(null);
        // The cast relies on slot 2 being an AppCompatTextView in the layout.
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is invalidate-all. Every mask in executeBindings() includes it, so a full rebind refreshes
            // the listener, visibility, icon and text.
            dirtyFlags = 16;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // These ids must match the slots passed to e0 in executeBindings(): 0 is isVisible, 1 is text and 2 is
        // iconId.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) variable, variableId);
            case 1 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) variable, variableId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableInt) variable, variableId);
        }
        return false;
    }
    /**
     * Only BR._all, which ObservableBoolean sends on set(), marks the flag dirty. Returning true
     * makes ViewDataBinding request a rebind.
     */
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean buttonModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks only the text bit (0x2). Example: with dirtyFlags 0x2, the 0x1f and 0x1a masks hit and
     * 0x19, 0x1c and 0x18 miss, so only the title text is read and written.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> buttonModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Despite its name, this handles the iconId ObservableInt registered in slot 2 and sets bit
     * 0x4, which drives only the icon.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableInt buttonModelIconId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setButtonModel(QuickAccessButtonModel ButtonModel) {
        this.buttonModel = ButtonModel;
        synchronized(this) {
            // Every mask in executeBindings() includes 0x8, so a new model causes all derived values to be read
            // again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes made during this pass
        // are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuickAccessButtonModel buttonModel = this.buttonModel;
        boolean viewVisibilityViewGONEViewVISIBLE = false;
        QuickAccessClickListener quickAccessClickListener = null;
        java.lang.String buttonModelTextGet = null;
        androidx.databinding.ObservableBoolean buttonModelFlag = null;
        androidx.databinding.ObservableField<String> buttonModelText = null;
        androidx.databinding.ObservableInt buttonModelIconId = null;
        int buttonModelIconIdGet = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is model or invalidate-all; observable field changes alone never replace the
            // click listener.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (buttonModel != null) {
                        // read buttonModel::onClick
                        if (this.clickListener == null) {
                            this.clickListener = new QuickAccessClickListener();
                        }
                        // withModel() returns null for a null model, and setOnClickListener(null)
                        // then removes click handling.
                        quickAccessClickListener = this.clickListener.withModel(buttonModel);
                    }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if (buttonModel != null) {
                    // read buttonModel.isVisible
                    buttonModelFlag = buttonModel.isVisible();
                }
                // Slot 0 here matches case 0 in onFieldChange().
                updateRegistration(0, buttonModelFlag);


                // If the model or its flag is null, the default false is passed to
                // applyVisibilityCondition().
                if (buttonModelFlag != null) {
                    // read buttonModel.isVisible.get()
                    viewVisibilityViewGONEViewVISIBLE = buttonModelFlag.get();
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if (buttonModel != null) {
                    // read buttonModel.text
                    buttonModelText = buttonModel.getText();
                }
                // Slot 1 matches case 1 in onFieldChange().
                updateRegistration(1, buttonModelText);


                if (buttonModelText != null) {
                    // read buttonModel.text.get()
                    buttonModelTextGet = buttonModelText.get();
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                if (buttonModel != null) {
                    // read buttonModel.iconId
                    buttonModelIconId = buttonModel.getIconId();
                }
                // Slot 2 matches case 2 in onFieldChange().
                updateRegistration(2, buttonModelIconId);


                // A null model or observable leaves the icon id at 0, which is passed on to
                // setImageResourceIfValid() as is.
                if (buttonModelIconId != null) {
                    // read buttonModel.iconId.get()
                    buttonModelIconIdGet = buttonModelIconId.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            this.buttonLayout.setOnClickListener(quickAccessClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewAdapters.applyVisibilityCondition(this.buttonLayout, viewVisibilityViewGONEViewVISIBLE, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindings.setImageResourceIfValid(this.buttonIcon, buttonModelIconIdGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, buttonModelTextGet);
        }
    }
    // Forwards clicks to the bound model; returns null for a null model so no listener is set.
    public static class QuickAccessClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model of the latest bind; because the instance is reused, it always forwards
         * to the newest non-null model.
         */
        private QuickAccessButtonModel value;
        public QuickAccessClickListener withModel(QuickAccessButtonModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only while this listener is set, and withModel() sets it only for a non-null
            // value, so value is non-null here.
            this.value.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): buttonModel.isVisible
        flag 1 (0x2L): buttonModel.text
        flag 2 (0x4L): buttonModel.iconId
        flag 3 (0x8L): buttonModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}

/*
 * Binds a store's opening-hours model to a title view and an hours view that is rendered from
 * HTML. A setter or invalidateAll sets a bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock. If either bit is set, it reads the title and
 * hours from the model, parses the hours with Html.fromHtml and pushes both into the text views.
 * No observable fields are registered, so only a new model or an invalidation causes an update.
 */
package app.store.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.store.StoreOpeningHoursModel;
import res.BR;

public class StoreDetailSheetBinding extends DataBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means a new storeInfo and 0x2 means a full invalidation. Starting at -1 sets every
     * bit, so the binding reports pending work until the constructor's invalidateAll narrows the
     * flags to 0x2.
     */
    private long dirtyFlags = -1L;

    public StoreDetailSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a three-slot array. There are no includes and
        // no id-only views, so both static tables stay null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending 0x1 is absorbed. 0x2 alone still
                // passes the 0x3 mask in executeBindings, which forces both texts to refresh.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this binding has no such variable.
        if (BR.storeInfo == variableId) {
            setStoreInfo((StoreOpeningHoursModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observer ever reports a change here.
        return false;
    }

    @Override
    public void setStoreInfo(@Nullable StoreOpeningHoursModel storeInfo) {
        this.mStoreInfo = storeInfo;
        // The model field is written before the lock. The bit is set under the lock because
        // executeBindings reads and clears the same field.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one synchronized block means a setter that runs during
            // binding sets a fresh bit for the next pass, and that bit is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final StoreOpeningHoursModel storeInfo = this.mStoreInfo;
        java.lang.String storeInfoOpeningHoursTitle = null;
        java.lang.String storeInfoOpeningHoursCopy = null;
        android.text.Spanned ViewBindings2StoreInfoOpeningHours = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both strings stay null, so both views are cleared.
            if (storeInfo != null) {
                storeInfoOpeningHoursTitle = storeInfo.getOpeningHoursTitle();
                storeInfoOpeningHoursCopy = storeInfo.getOpeningHours();
            }
            // the opening hours are delivered as HTML markup
            if (storeInfoOpeningHoursCopy != null) {
                ViewBindings2StoreInfoOpeningHours = Html.fromHtml(storeInfoOpeningHoursCopy);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: an hours string "<b>9-18</b>" becomes a Spanned with bold styling. A null
            // hours string sets null text.
            TextViewBindingAdapter.setText(this.openingHoursText, ViewBindings2StoreInfoOpeningHours);
            TextViewBindingAdapter.setText(this.openingHoursTitle, storeInfoOpeningHoursTitle);
        }
    }

    private StoreDetailSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.openingHoursLayout.setTag(null);
        this.openingHoursText.setTag(null);
        this.openingHoursTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the current, possibly null, model.
        invalidateAll();
    }
}

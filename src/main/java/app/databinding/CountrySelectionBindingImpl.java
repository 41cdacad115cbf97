/*
 * Binds a country model into a layout whose root LinearLayout contains one included item layout,
 * and passes the model down to that included binding. The static tables tell mapBindings which of
 * the five view slots hold the include and which hold the three text views found by id. The
 * constructor then adopts the include as a child and triggers a full rebind. Setting the model
 * marks a dirty bit and requests a rebind; executeBindings later clears the flags, forwards the
 * model to the child and runs the child's own bindings. Change events from the child are tracked
 * as a separate dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.CountryModel;

import app.resources.BR;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CountrySelectionBindingImpl extends CountryHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Five slots: index 0 is the root container, 1 is the included item layout, and 2 to 4 are
        // the text views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is declared under slot 0 and stored in slot 1, which is why the constructor
        // casts bindings[1] to the child binding type.
        sIncludes.setIncludes(0, new String[]{"item_country_selection"}, new int[]{1}, new int[]{LayoutIds.itemCountrySelection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.nameText, 2);
        sViewsWithIds.put(ViewIds.priceText, 3);
        sViewsWithIds.put(ViewIds.codeText, 4);
    }

    public CountrySelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CountrySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CountryItemBinding) bindings[1]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
        );
        // All bits are set so nothing reads as clean before invalidateAll below replaces the mask.
        this.mDirtyFlags = -1L;
        // Registers the included binding as a child so that its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.itemBinding);
        this.container.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) sets bit 0x1; a change to any single property returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeCountryItem(CountryItemBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, because executeBindings runs the child's
        // bindings from here.
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so bit 0x4 replaces any earlier bits; executeBindings
            // treats 0x4 as "everything changed".
            this.mDirtyFlags = 0x4;
        }
        this.itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the countryModel id is accepted; any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (BR.countryModel == variableId) {
            setCountryModel((CountryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int eventId) {
        switch (fieldId) {
            case 0:
                return onChangeCountryItem((CountryItemBinding) object, eventId);
        }
        return false;
    }

    @Override
    public void setCountryModel(@Nullable CountryModel countryModel) {
        this.mCountryModel = countryModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.countryModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CountryModel countryModel = this.mCountryModel;
        // Mask 0x6 is the model bit 0x2 plus the full-invalidate bit 0x4, so the child receives
        // the model after setCountryModel or invalidateAll. A flag of 0x1 alone skips this step
        // and only reruns the child.
        if ((dirtyFlags & 0x6) != 0) {
            this.itemBinding.setCountryModel(countryModel);
        }
        executeBindingsOn(this.itemBinding);
    }
}

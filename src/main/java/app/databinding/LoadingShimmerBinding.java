/*
 * Shows or hides a shimmer layout from a nullable Boolean loading flag. setLoading() or
 * invalidateAll() marks a dirty bit and requests a rebind. executeBindings() then unboxes the flag
 * and sets the shimmer to VISIBLE when it is true and to GONE otherwise. The two placeholder views
 * are only mapped to fields and have no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.BR;
import app.resources.ViewIds;

public class LoadingShimmerBinding extends ShimmerSkeletonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two placeholders have ids but no expressions, so they are listed here by id to get
     * binding slots 2 and 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.secondPlaceholderId, 1);
        sViewsWithIds.put(ViewIds.firstPlaceholderId, 2);
    }

    public LoadingShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the shimmer root, and slots 1 and 2 are the placeholders
        // registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingShimmerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The placeholder order matters: slot 2 (firstPlaceholderId) is passed before slot 1
        // (secondPlaceholderId).
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[0]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        // Clears the lookup tag that mapBindings() used; the placeholders keep theirs because they
        // were found by id.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, so every bit is set and hasPendingBindings() reports pending work until the first pass clears
     * it.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit. It lies inside the 0x3 mask in executeBindings(), so a full rebind
            // always reapplies visibility.
            dirtyFlags = 2;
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
        return false;
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // 0x1 lies inside the 0x3 mask, so the next pass recomputes visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step; bits set after this point are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean loading = this.loading;

        boolean LoadingJavaLangBooleanFalse = false;
        int viewGoneViewVisible = 0;
        boolean javaLangBooleanLoading = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox() turns a null flag into false, so a null loading value hides the shimmer
            // just as FALSE does.
            javaLangBooleanLoading = ViewDataBinding.safeUnbox(loading);
            LoadingJavaLangBooleanFalse = !javaLangBooleanLoading;
            if((dirtyFlags & 0x3L) != 0) {
                if(LoadingJavaLangBooleanFalse) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: loading TRUE gives LoadingJavaLangBooleanFalse false and so View.VISIBLE;
            // FALSE or null gives true and so View.GONE.
            viewGoneViewVisible = LoadingJavaLangBooleanFalse ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.shimmerLayout.setVisibility(viewGoneViewVisible);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): loading is false
        flag 3 (0x8L): loading is true
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

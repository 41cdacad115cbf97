/*
 * Binds a product content model and a loading flag to a title, a web view and an included skeleton
 * layout. Setters store a variable, set its dirty bit and request a rebind. executeBindings then
 * takes and clears the bits under the lock and updates only the views whose inputs changed. Bits:
 * 1 is a change reported by the skeleton binding, 2 is product, 4 is showLoading, and 8 is a full
 * invalidation. Masks combine a variable's bit with 8, so a full rebind refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BR;
import app.resources.ResourceIdsFirst;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding4.ViewAdapters;
import app.ui.binding4.WebViewAdapters;
import app.ui.view.ViewUtils;

import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel;

public class ProductContentBinding3 extends ProductDetailBinding5 {

    /**
     * Sized to the six view and binding slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 8.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout contentContainer;

    static {
        // Puts the skeleton layout inside the view at slot 4 (contentContainer), with its binding
        // stored in slot 5.
        sIncludes.setIncludes(4, new String[]{"layout_product_content_skeleton"}, new int[]{5}, new int[]{ResourceIdsFirst.layout_product_content_skeleton});
        sViewsWithIds = null;
    }

    public ProductContentBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change from the skeleton marks bit 1; property-specific ids are ignored
     * and reported as unhandled.
     */
    private boolean onSkeletonChanged(ShimmerSkeletonBinding shimmerSkeletonBinding, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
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
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so this discards any other pending bits in favour of the
            // full-rebind bit, which every mask in executeBindings includes.
            this.mDirtyFlags = 8;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showLoading == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (BR.product == variableId) {
            setProduct((ProductContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onSkeletonChanged((ShimmerSkeletonBinding) obj, i2);
    }

    @Override
    public void setShowLoading(Boolean bool) {
        this.showLoading = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.showLoading);
        super.requestRebind();
    }

    @Override
    public void setProduct(ProductContentModel productContentModel) {
        this.product = productContentModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean z;
        boolean z1;
        long j;
        ProductContentModel productContentModel;
        Boolean bool;
        String str;
        String str2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        productContentModel = this.product;
        int i2 = 0;
        bool = this.showLoading;
        // 10 is product (2) plus full rebind (8).
        if ((j & 10) != 0) {
            if (productContentModel != null) {
                str2 = productContentModel.getWebContent();
                str = productContentModel.getTitle();
            } else {
                str2 = null;
                str = null;
            }
            // The title counts as present only when it is non-null and non-empty; a null product
            // therefore hides it.
            z = str != null && str.length() > 0;
        } else {
            str = null;
            str2 = null;
            z = false;
        }
        // 12 is showLoading (4) plus full rebind (8).
        if ((j & 12) != 0) {
            // A null showLoading unboxes to false. For example, false gives z1 true, so the
            // skeleton is told to load, and i2 is 8 (View.GONE).
            boolean z2 = ViewDataBinding.safeUnbox(bool);
            z1 = !z2;
            if ((j & 12) != 0) {
                if (z2) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            // hidden while not loading
            if (!z2) {
                i2 = 8;
            }
        } else {
            z1 = false;
        }
        if ((12 & j) != 0) {
            this.content.setVisibility(i2);
            this.toolbar.setLoading(z1);
        }
        if ((j & 10) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
            ViewAdapters.applyVisibilityCondition(this.titleText, z, null);
            ViewUtils.loadHtmlContent(this.webView, str2);
        }
        // Bit 8 alone, so darkening is applied only on construction or after invalidateAll, not on
        // every product change.
        if ((j & 8) != 0) {
            WebViewAdapters.applyDarkening(this.webView, true);
        }
        // Runs the included skeleton's own pending bindings after this binding's updates.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private ProductContentBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the content layout, 2 the title, 3 the web view and 5 the
        // included skeleton; local field count 1 is the skeleton observed at slot 0.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (ShimmerSkeletonBinding) bindings[5], (AppCompatTextView) bindings[2], (WebView) bindings[3]);
        this.container.setTag(null);
        this.content.setTag(null);
        this.contentContainer = (LinearLayout) bindings[4];
        this.contentContainer.setTag(null);
        // Registers the skeleton as a child binding so its changes reach onFieldChange at slot 0.
        setContainedBinding(this.toolbar);
        this.titleText.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

/*
 * Concrete binding for a coupon item that fills headline, code and PDF-link views from a
 * CouponModel and sets fixed string-resource labels. It uses two dirty bits: 1 for a model change
 * and 2 for full invalidation. No observable fields are registered, so onFieldChange always
 * returns false and updates come only from setCouponModel or invalidateAll. executeBindings
 * applies model values when mask 3 meets the snapshot, and the static labels and underline only
 * when bit 2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BR;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.productoverview.CouponModel;
import com.velvevex.mobile.cake.textview.HighlightTextView;

public class CouponBinding2 extends CouponBinding {

    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views looked up by id only, with no expressions bound; they occupy indices 6 to 9 of the 10
     * mapped views.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.primaryImage, 6);
        sViewsWithIds.put(ViewIds.secondaryImage, 7);
        sViewsWithIds.put(ViewIds.couponContent, 8);
        sViewsWithIds.put(ViewIds.labelText, 9);
    }

    public CouponBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit; mask 3 also contains it, so model values are applied
            // too.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.couponModel is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.couponModel == variableId) {
            setCouponModel((CouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCouponModel(CouponModel couponModel) {
        this.mCouponModel = couponModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.couponModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CouponModel couponModel = this.mCouponModel;
        // 3 covers bit 1 (model) and bit 2 (full rebind).
        long modelFlags = 3L & dirtyFlags;
        // Read only when staticFlags is set, and that branch always assigns it.
        int pdfLinkRes = 0;
        String code;
        String headline;
        boolean hasPdf;
        if (modelFlags != 0L) {
            String contentPdfUrl;
            if (couponModel != null) {
                contentPdfUrl = couponModel.getContentPdfUrl();
                code = couponModel.getCode();
                // With a null model all three values stay null, so the texts are cleared and the
                // PDF link is hidden.
                headline = couponModel.getHeadline();
            } else {
                headline = null;
                contentPdfUrl = null;
                code = null;
            }
            // The PDF link is only shown when a URL is present.
            hasPdf = contentPdfUrl != null && contentPdfUrl.length() > 0;
        } else {
            hasPdf = false;
            headline = null;
            code = null;
        }
        // Static labels depend only on bit 2, so later model changes do not reapply them.
        long staticFlags = dirtyFlags & 2L;
        int brandRes;
        int couponsRes;
        if (staticFlags != 0L) {
            couponsRes = StringRes.product_list_filter_coupons;
            brandRes = StringRes.coupon_filter_brand;
            pdfLinkRes = StringRes.coupon_home_see_pdf;
        } else {
            brandRes = 0;
            couponsRes = 0;
        }
        if (modelFlags != 0L) {
            TextViewBindingAdapter.setText(this.highlightText, headline);
            // Example: a null or empty contentPdfUrl gives hasPdf false and hides tvPdfLink; any
            // non-empty URL shows it.
            ViewAdapters.applyVisibilityCondition(this.tvPdfLink, hasPdf, null);
            TextViewBindingAdapter.setText(this.priceText, code);
        }
        if (staticFlags != 0L) {
            // Underline and formatted label are set once per full rebind.
            TextViewBindings.setUnderline(this.tvPdfLink, true);
            TextViewBindings.setFormattedText(this.tvPdfLink, pdfLinkRes, null, null, null);
            TextViewBindings.setFormattedText(this.subtitleText, brandRes, null, null, null);
            TextViewBindings.setFormattedText(this.codeText, couponsRes, null, null, null);
        }
    }

    private CouponBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 0 because nothing observable is registered; view references are taken
        // from the mapped bindings array by index.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0], null, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (LinearLayoutCompat) bindings[8], (HighlightTextView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2]);
        // All bits set until invalidateAll replaces them with 2.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.highlightText.setTag(null);
        this.tvPdfLink.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.codeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

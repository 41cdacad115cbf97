/*
 * Fills the CouponBinding views from a CouponModel for a layout with ten mapped views and no
 * guideline. Changes are tracked as bits in mDirtyFlags: bit 1 comes from setCouponModel and bit 2
 * from invalidateAll, and each setter then requests a rebind. executeBindings takes and clears the
 * bits and re-reads headline, code and PDF URL when either bit is set. It reapplies the underline
 * and the fixed resource texts only on bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ResourceIds;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.productoverview.CouponModel;

public class CouponItemBinding extends CouponBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// View ids fill slots 6 to 9; this layout has no guideline entry, so the table is one
		// shorter than CouponDetailBinding's.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ResourceIds.ViewIds.couponIcon, 6);
		sViewsWithIds.put(ResourceIds.ViewIds.couponImage, 7);
		sViewsWithIds.put(ResourceIds.ViewIds.textContainer, 8);
		sViewsWithIds.put(ResourceIds.ViewIds.infoText, 9);
	}

	private long mDirtyFlags;

	public CouponItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The second argument, typed as a Guideline in CouponDetailBinding, is null here because
		// no slot maps one, so that superclass field holds null for this layout.
		super(bindingComponent, root, 0
				, (android.widget.FrameLayout) bindings[0]
				, null
				, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
				, (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
				, (com.velvevex.mobile.cake.textview.HighlightTextView) bindings[1]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
				, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
		);
		// -1 marks every bit, but invalidateAll below sets exactly 2, which still passes both the
		// 3 and 2 masks on the first pass.
		this.mDirtyFlags = -1L;
		this.container.setTag(null);
		this.highlightText.setTag(null);
		this.tvPdfLink.setTag(null);
		this.subtitleText.setTag(null);
		this.priceText.setTag(null);
		this.codeText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment drops a pending bit 1, which does no harm because mask 3 in
			// executeBindings also admits bit 2 and so still re-reads the model.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.couponModel == variableId) {
            setCouponModel((CouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId,Object object,int fieldId) {
		return false;
	}

	@Override
	public void setCouponModel(@Nullable CouponModel CouponModel) {
		this.mCouponModel = CouponModel;
		synchronized (this) {
			// OR keeps bit 2 if an invalidation is still pending, so setting a model before the
			// first pass still applies the static texts.
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(ResourceIds.BR.couponModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock: a setter racing with this pass raises a bit for a
			// later pass instead of being dropped.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final CouponModel couponModel = this.mCouponModel;
		String couponModelDescription = null;

		int TextViewBindingsTypeface1 = 0;
		int TextViewBindingsTypeface2 = 0;
		int TextViewBindingsTypeface4 = 0;
		boolean ViewAdaptersShow2 = false;
		String couponModelCode = null;
		String couponModelTitle = null;


		if ((dirtyFlags & 3L) != 0) {

			couponModelDescription = null;
				if ((dirtyFlags & 3L) != 0) {
					if (couponModel != null) {
						// read couponModel.description
						couponModelDescription = couponModel.getContentPdfUrl();
					}

					// null and "" both count as empty, so the PDF link is hidden when the model or
					// its URL is missing.
					boolean couponModelDescriptionIsNotEmpty = (android.text.TextUtils.isEmpty(couponModelDescription)) ? false : true;
						ViewAdaptersShow2 = couponModelDescriptionIsNotEmpty;


					if (couponModel != null) {
						// read couponModel.code
						couponModelCode = couponModel.getCode();
						// read couponModel.title
						couponModelTitle = couponModel.getHeadline();
					}

				}
		}
		// Reached only after invalidateAll; flags of exactly 1 (a new model) skip these resource
		// lookups.
		if ((dirtyFlags & 2L) != 0) {

				TextViewBindingsTypeface4 = ResourceIds.ResourceIdsSecond.product_list_filter_coupons;

				TextViewBindingsTypeface2 = ResourceIds.ResourceIdsSecond.coupon_filter_brand;

				TextViewBindingsTypeface1 = ResourceIds.ResourceIdsSecond.coupon_home_see_pdf;
		}


		if ((dirtyFlags & 3L) != 0) {

			TextViewBindingAdapter.setText(this.highlightText, couponModelTitle);
			ViewAdapters.applyVisibilityCondition(this.tvPdfLink, ViewAdaptersShow2, null);
			TextViewBindingAdapter.setText(this.priceText, couponModelCode);
		}
		if ((dirtyFlags & 2L) != 0) {

			// These calls use no model data, so they run only on a full invalidation, which
			// includes the first pass.
			TextViewBindings.setUnderline(this.tvPdfLink, true);
			TextViewBindings.setFormattedText(this.tvPdfLink, TextViewBindingsTypeface1, null, null, null);
			TextViewBindings.setFormattedText(this.subtitleText, TextViewBindingsTypeface2, null, null, null);
			TextViewBindings.setFormattedText(this.codeText, TextViewBindingsTypeface4, null, null, null);
		}
	}
}

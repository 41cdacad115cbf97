/*
 * Binds a StartViewModel to the start screen's header. The store-selection flag controls the tab
 * row, the divider and the bottom margin, the image flag controls the end image, and the top
 * button model goes to the quick-access include. Both flags are LiveData registered as local
 * fields, so their changes come back through onFieldChange, raise a dirty bit and trigger a
 * rebind. executeBindings applies only the groups whose bits are set, then runs the toolbar and
 * quick-access includes; invalidateAll and setLifecycleOwner are forwarded to both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.cart.hint.StartViewModel;
import app.resources.ResourceIds;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvevex.eci.service.viewstatemodel.start.QuickAccessButtonModel;
import com.velvevex.eci.ui.common.infiniteimage.InfiniteIndicatorView;

public class StartPageBinding extends HomeScreenBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts (17);
		// Slot 0 (the root) includes the quick-access button at slot 7, and slot 1 (the collapsing
		// toolbar) includes the toolbar at slot 6; the constructor casts those slots to their
		// binding types.
		sIncludes.setIncludes(0, new String[]{"view_quick_access_button"}, new int[]{7}, new int[]{ResourceIds.ResourceIdsFirst.view_quick_access_button});
		sIncludes.setIncludes(1, new String[]{"view_toolbar"}, new int[]{6}, new int[]{ResourceIds.ResourceIdsFirst.view_toolbar});
		sViewsWithIds = new SparseIntArray();
		// Every index in this table must stay below the count of 17 passed to mapBindings.
		sViewsWithIds.put(ResourceIds.ViewIds.appBar, 8);
		sViewsWithIds.put(ResourceIds.ViewIds.headerLayout, 9);
		sViewsWithIds.put(ResourceIds.ViewIds.bannerLayout, 10);
		sViewsWithIds.put(ResourceIds.ViewIds.bannerPager, 11);
		sViewsWithIds.put(ResourceIds.ViewIds.bannerIndicator, 12);
		sViewsWithIds.put(ResourceIds.ViewIds.contentLayout, 13);
		sViewsWithIds.put(ResourceIds.ViewIds.sectionTitle, 14);
		sViewsWithIds.put(ResourceIds.ViewIds.headerImage, 15);
		sViewsWithIds.put(ResourceIds.ViewIds.tabPager, 16);
	}

	/**
	 * Bits: 1 toolbar include, 2 store-selected LiveData, 4 image-visible LiveData, 8 quick-access
	 * include, 16 a new header model, 32 a full invalidation.
	 */
	private long mDirtyFlags;

	public StartPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}

	private StartPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4
				, (AppBarLayout) bindings[8]
				, (CoordinatorLayout) bindings[0]
				, (CollapsingToolbarLayout) bindings[1]
				, (ConstraintLayout) bindings[10]
				, (AppCompatImageView) bindings[15]
				, (AppCompatImageView) bindings[5]
				, (InfiniteIndicatorView) bindings[12]
				, (LinearLayout) bindings[4]
				, (ViewPager2) bindings[11]
				, (ConstraintLayout) bindings[13]
				, (RelativeLayout) bindings[9]
				, (TabLayout) bindings[3]
				, (ViewPager) bindings[16]
				, (ToolbarScreenBinding) bindings[6]
				, (AppCompatTextView) bindings[14]
				, (View) bindings[2]
				, (QuickAccessButtonBinding) bindings[7]
		);
		this.mDirtyFlags = -1L;
		this.coordinator.setTag(null);
		this.collapsingToolbar.setTag(null);
		this.imageEnd.setTag(null);
		this.tabContainer.setTag(null);
		this.tabLayout.setTag(null);
		// Links each include to this binding as its container, so rebinds the include requests are
		// routed through here.
		setContainedBinding(this.toolbarBinding);
		this.divider.setTag(null);
		setContainedBinding(this.includedBinding);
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
		if (toolbarBinding.hasPendingBindings()) {
			return true;
		}
		if (includedBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 32 falls inside masks 54, 48, 50 and 52, so a full invalidation re-reads all three
			// model values.
			mDirtyFlags = 32L;
		}
		toolbarBinding.invalidateAll();
		includedBinding.invalidateAll();
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velvevex.mobile.model.BR.headerModel == variableId) {
            setHeaderModel((StartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId,Object object,int fieldId) {
		// Cases follow the indices given to updateLiveDataRegistration: case 1
		// (onChangeSecondBanner) is fed by isStoreSelected and case 2 (onChangeFirstBanner) by
		// isImageVisible.
		switch ( localFieldId ) {
			case 0 :
				return onChangeToolbar((app.ui.binding4.ToolbarScreenBinding) object, fieldId);
			case 1 :
				return onChangeSecondBanner((LiveData<Boolean>) object, fieldId);
			case 2 :
				return onChangeFirstBanner((LiveData<Boolean>) object, fieldId);
			case 3 :
				return onChangeQuickAccess((QuickAccessButtonBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSecondBanner(LiveData<Boolean> SecondBanner, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFirstBanner(LiveData<Boolean> FirstBanner, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeQuickAccess(QuickAccessButtonBinding QuickAccess, int fieldId) {
		if (fieldId == ResourceIds.BR._all) {
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbarBinding.setLifecycleOwner(lifecycleOwner);
		includedBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setHeaderModel(@Nullable StartViewModel HeaderModel) {
		this.headerModel = HeaderModel;
		synchronized (this) {
			// Bit 16 lies in every mask of executeBindings, so a new model re-registers both
			// LiveData sources and resends the button model.
			mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(ResourceIds.BR.headerModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final StartViewModel headerModel = this.headerModel;
		QuickAccessButtonModel headerModelTopButtonModel = null;

		int tabsVisibility = 0;
		boolean headerModelImageVisibleGetValue = false;
		float ViewAdaptersBottomMargin = 0;

		// flag 16: header model, 2: store selected, 4: image visible
		if ((dirtyFlags & 54L) != 0) {

				// 48 is 32 + 16, so the button model is read only for a new model or a full
				// invalidation, never when just a LiveData flag changes.
				if ((dirtyFlags & 48L) != 0) {
					if (headerModel != null) {
						// read headerModel.topButtonModel
						headerModelTopButtonModel = headerModel.getTopButtonModel();
					}
				}

				// 50 is 32 + 16 + 2, so this block runs for a new model, a full invalidation or a
				// store-selection change.
				if ((dirtyFlags & 50L) != 0) {
						LiveData<Boolean> HeaderModelIsStoreSelected = null;
						if (headerModel != null) {
							// read headerModel.isStoreSelected
							HeaderModelIsStoreSelected = headerModel.isStoreSelected();
						}
						updateLiveDataRegistration(1, HeaderModelIsStoreSelected);

						// safeUnbox turns a null LiveData or a null value into false, so the tabs
						// stay hidden until the model reports true.
						boolean HeaderModelIsStoreSelectedGetValue = ViewDataBinding.safeUnbox(HeaderModelIsStoreSelected != null ? HeaderModelIsStoreSelected.getValue() : null);
						if((dirtyFlags & 50L) != 0) {
							if(HeaderModelIsStoreSelectedGetValue) {
									dirtyFlags |= 640L;
							}
							else {
									dirtyFlags |= 320L;
							}
						}

						// For example, true gives the bottomMarginVisible dimension and VISIBLE,
						// and false gives bottomMarginHidden and GONE, which also takes the tabs
						// out of layout.
						ViewAdaptersBottomMargin = (HeaderModelIsStoreSelectedGetValue) ? tabContainer.getResources().getDimension(ResourceIds.DimenRes.bottomMarginVisible)
								: tabContainer.getResources().getDimension(ResourceIds.DimenRes.bottomMarginHidden);
						tabsVisibility = (HeaderModelIsStoreSelectedGetValue) ? View.VISIBLE : View.GONE;
				}

				// 52 is 32 + 16 + 4; a store-selection change alone skips this read.
				if ((dirtyFlags & 52L) != 0) {
						LiveData<Boolean> HeaderModelIsImageVisible = null;
						if (headerModel != null) {
							// read headerModel.isImageVisible
							HeaderModelIsImageVisible = headerModel.isImageVisible();
						}
						updateLiveDataRegistration(2, HeaderModelIsImageVisible);

						headerModelImageVisibleGetValue = ViewDataBinding.safeUnbox(HeaderModelIsImageVisible != null ? HeaderModelIsImageVisible.getValue() : null);
				}
		}

		if ((dirtyFlags & 52L) != 0) {

			// A missing or null image flag unboxes to false here.
			ViewAdapters.applyVisibilityCondition(this.imageEnd, headerModelImageVisibleGetValue, null);
		}
		if ((dirtyFlags & 50L) != 0) {
			ViewAdapters.setBottomMargin(this.tabContainer, ViewAdaptersBottomMargin);
			// The tab layout and divider share one visibility value in each pass, so they appear
			// and disappear together.
			this.tabLayout.setVisibility(tabsVisibility);
			this.divider.setVisibility(tabsVisibility);
		}
		if ((dirtyFlags & 48L) != 0) {

			// The quick-access include may receive null here, and its own binding pass runs
			// through executeBindingsOn below.
			this.includedBinding.setButtonModel(headerModelTopButtonModel);
		}
		// The includes run after this binding's writes, so the button model set above reaches the
		// quick-access views in the same pass.
		ViewDataBinding.executeBindingsOn(this.toolbarBinding);
		ViewDataBinding.executeBindingsOn(this.includedBinding);
	}
}

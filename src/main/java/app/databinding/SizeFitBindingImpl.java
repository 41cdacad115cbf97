/*
 * Binds a size-fit model to a screen made of a title, an image, a toolbar include and five
 * single-fit item includes. Eight flag bits track the work: 0x1 is the toolbar, 0x2 to 0x20 are
 * size items 1 to 5, 0x40 is set by setModel and 0x80 by invalidateAll. Child bindings report full
 * changes through onFieldChange, which sets their bits. executeBindings takes and clears the flags
 * under the lock, applies fixed subtitles on 0x80 and model-derived values on 0x40 or 0x80, and
 * then flushes all six children. hasPendingBindings, invalidateAll and setLifecycleOwner each walk
 * the same six children.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import app.resources.BR;
import app.resources.R;
import app.ui.binding4.ToolbarScreenBinding;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel;

public class SizeFitBindingImpl extends SizeFitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: index 0 is the LinearLayout root holding the toolbar include at slot 4, and
        // index 1, the ConstraintLayout, holds the five item includes at slots 5 to 9. The fields
        // are not in slot order: sizeItem4 is slot 5, sizeItem2 slot 6, sizeItem1 slot 7,
        // sizeItem3 slot 8 and sizeItem5 slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {4},
            new int[] {app.ui.R.layout.view_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"item_size_single_fit", "item_size_single_fit", "item_size_single_fit", "item_size_single_fit", "item_size_single_fit"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.item_size_single_fit, R.layout.item_size_single_fit, R.layout.item_size_single_fit, R.layout.item_size_single_fit, R.layout.item_size_single_fit});
        // The other mapped views (indexes 1 to 3) are found by their binding tags, so no id table
        // is needed.
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 in the constructor and is reset to 0x80 by invalidateAll before any binding
     * runs.
     */
    private long mDirtyFlags;

    public SizeFitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SizeFitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 gives the toolbar observer id 0 and sizeItem1 to sizeItem5 ids 1 to
        // 5, matching onFieldChange.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ErrorBannerBindingBase) bindings[7]
            , (ErrorBannerBindingBase) bindings[6]
            , (ErrorBannerBindingBase) bindings[8]
            , (ErrorBannerBindingBase) bindings[5]
            , (ErrorBannerBindingBase) bindings[9]
            , (LinearLayout) bindings[0]
            , (ToolbarScreenBinding) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.sizeImage.setTag(null);
        // The includes are registered as contained bindings, while plain views have their binding
        // tags cleared instead.
        setContainedBinding(this.sizeItem1);
        setContainedBinding(this.sizeItem2);
        setContainedBinding(this.sizeItem3);
        setContainedBinding(this.sizeItem4);
        setContainedBinding(this.sizeItem5);
        this.sizeList.setTag(null);
        setContainedBinding(this.toolbar);
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work if any own flag is set. Otherwise it asks the toolbar and then the
     * items in the order 4, 2, 1, 3, 5, stopping at the first that has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (sizeItem4.hasPendingBindings()) {
            return true;
        }
        if (sizeItem2.hasPendingBindings()) {
            return true;
        }
        if (sizeItem1.hasPendingBindings()) {
            return true;
        }
        if (sizeItem3.hasPendingBindings()) {
            return true;
        }
        if (sizeItem5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x80. The child bits alone never change what executeBindings
            // applies, and the children are invalidated directly below.
            mDirtyFlags = 128L;
        }
        toolbar.invalidateAll();
        sizeItem4.invalidateAll();
        sizeItem2.invalidateAll();
        sizeItem1.invalidateAll();
        sizeItem3.invalidateAll();
        sizeItem5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SizeFitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a BR._all change from a child sets its bit and returns true. Other field ids, and
        // local ids above 5, return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeSizeItem1((ErrorBannerBindingBase) object, fieldId);
            case 2 :
                return onChangeSizeItem2((ErrorBannerBindingBase) object, fieldId);
            case 3 :
                return onChangeSizeItem3((ErrorBannerBindingBase) object, fieldId);
            case 4 :
                return onChangeSizeItem4((ErrorBannerBindingBase) object, fieldId);
            case 5 :
                return onChangeSizeItem5((ErrorBannerBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarScreenBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeItem1(ErrorBannerBindingBase SizeItem1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeItem2(ErrorBannerBindingBase SizeItem2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeItem3(ErrorBannerBindingBase SizeItem3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeItem4(ErrorBannerBindingBase SizeItem4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSizeItem5(ErrorBannerBindingBase SizeItem5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Hands the owner to the toolbar and all five items so the includes observe on the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        sizeItem4.setLifecycleOwner(lifecycleOwner);
        sizeItem2.setLifecycleOwner(lifecycleOwner);
        sizeItem1.setLifecycleOwner(lifecycleOwner);
        sizeItem3.setLifecycleOwner(lifecycleOwner);
        sizeItem5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The model bit is OR-ed in so a pending full rebind survives. Observers must listen for
     * BR.model, the id notified here.
     */
    @Override
    public void setModel(@Nullable SizeFitModel Model) {
        this.model = Model;
        synchronized (this) {
            // 0x40 selects only the model block in executeBindings, so subtitles are not reapplied
            // unless 0x80 is also set.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableString sizeFitModelValue = null;
        String modelImageUrl = null;
        boolean modelIsImageVisible = false;

        int ratingModelTitle3 = 0;
        int ratingModelTitle4 = 0;
        int ratingModelTitle5 = 0;
        int sizeFitModelIcon = 0;
        SizeFitModel sizeFitModel = this.model;

        int ratingModelVerySmall = 0;
        int ratingModelVeryLarge = 0;

        int ratingModelSubtitle1 = 0;

        int ratingModelSubtitle2 = 0;
        int ratingModelSubtitle3 = 0;
        int ratingModelSubtitle4 = 0;
        int ratingModelSubtitle5 = 0;

        // 0x80: full rebind, 0x40: model changed
        if ((dirtyFlags & 0x80) != 0) {
                // The subtitles come from fixed resources and do not depend on the model, so only
                // a full rebind loads them.
                ratingModelSubtitle1 = R.string.size_item1_subtitle;
                ratingModelSubtitle2 = R.string.size_item2_subtitle;
                ratingModelSubtitle3 = R.string.size_item3_subtitle;
                ratingModelSubtitle4 = R.string.size_item4_subtitle;
                ratingModelSubtitle5 = R.string.size_item5_subtitle;
        }
        // Mask 0xc0 is 0x40 | 0x80. Example: a new binding given a model has flags 0x80 | 0x40 =
        // 0xc0, so both the subtitle and model blocks run. A later setModel gives 0x40, and 0x40 &
        // 0xc0 is nonzero, so only the model values are refreshed. With a null model every value
        // keeps its default of 0, null or false.
        if ((dirtyFlags & 0xc0) != 0) {
            if (sizeFitModel != null) {
                ratingModelTitle3 = sizeFitModel.getSizeItem1TitleRes();
                ratingModelTitle4 = sizeFitModel.getSizeItem3TitleRes();
                ratingModelTitle5 = sizeFitModel.getSizeItem5TitleRes();
                // The model decides visibility using the root view's context.
                modelIsImageVisible = sizeFitModel.isImageVisible(getRoot().getContext());
                sizeFitModelIcon = sizeFitModel.getSizeItemIconRes();
                ratingModelVerySmall = sizeFitModel.getSizeItem4TitleRes();
                modelImageUrl = sizeFitModel.getImageUrl();
                sizeFitModelValue = sizeFitModel.getTitle();
                ratingModelVeryLarge = sizeFitModel.getSizeItem2TitleRes();
            }
        }
        if ((dirtyFlags & 0xc0) != 0) {
            // Loads the model's image URL into sizeImage with the placeholder drawable, then shows
            // or hides the image by the model's flag. With a null model the URL is null and the
            // flag is false.
            ImageBindingAdapters.loadImage(this.sizeImage, modelImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.sizeImage.getContext(), R.drawable.placeholder_image), null);
            ViewAdapters.applyVisibilityCondition(this.sizeImage, modelIsImageVisible, null);
            // Each item i receives the model's item-i title resource, and all five items share the
            // one icon resource.
            this.sizeItem1.setTitleRes(ratingModelTitle3);
            this.sizeItem1.setIconRes(sizeFitModelIcon);
            this.sizeItem2.setTitleRes(ratingModelVeryLarge);
            this.sizeItem2.setIconRes(sizeFitModelIcon);
            this.sizeItem3.setTitleRes(ratingModelTitle4);
            this.sizeItem3.setIconRes(sizeFitModelIcon);
            this.sizeItem4.setTitleRes(ratingModelVerySmall);
            this.sizeItem4.setIconRes(sizeFitModelIcon);
            this.sizeItem5.setTitleRes(ratingModelTitle5);
            this.sizeItem5.setIconRes(sizeFitModelIcon);
            TextViewBindingAdapter.setText(this.titleText, sizeFitModelValue);
        }
        // Same 0x80 test as above, applying the subtitle ids loaded there.
        if ((dirtyFlags & 0x80) != 0) {
            this.sizeItem1.setSubtitleRes(ratingModelSubtitle1);
            this.sizeItem2.setSubtitleRes(ratingModelSubtitle2);
            this.sizeItem3.setSubtitleRes(ratingModelSubtitle3);
            this.sizeItem4.setSubtitleRes(ratingModelSubtitle4);
            this.sizeItem5.setSubtitleRes(ratingModelSubtitle5);
        }
        // Runs on every pass whatever the flags, so a change reported only by a child is still
        // flushed here. For example, 0x1 from the toolbar matches neither block above.
        executeBindingsOn(toolbar);
        executeBindingsOn(sizeItem4);
        executeBindingsOn(sizeItem2);
        executeBindingsOn(sizeItem1);
        executeBindingsOn(sizeItem3);
        executeBindingsOn(sizeItem5);
    }
}

/*
 * Binds a HeaderTeaserModel and a visibility flag into the header teaser views. setVisibilityFlag
 * marks bit 0x1, setHeaderTeaser bit 0x2 and invalidateAll bit 0x4. executeBindings snapshots and
 * clears them, then recomputes the loading state (shimmer and placeholder) under mask 0x5 and the
 * teaser content (background, image, aspect ratio, margin) under mask 0x6. The two groups are
 * independent, so changing one variable leaves the other group's views as they were.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding4.ViewAdapters;
import images.ImageBindingAdapters;
import app.resources.BR;
import resources.Dimens;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel;

public class HeaderTeaserBindingImpl extends HeaderTeaserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    /**
     * Two of the six mapped views are held only in this class, not passed to the base constructor.
     */
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final ConstraintLayout teaserRoot;

    public HeaderTeaserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderTeaserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 header layout, 1 placeholder frame, 2 teaser root, 3 teaser image, 4 shimmer, 5
        // overlay.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (ShimmerFrameLayout) bindings[4]
                , (AppCompatImageView) bindings[5]
        );
        this.placeholderFrame.setTag(null);
        this.teaserImage.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.teaserRoot = (ConstraintLayout) bindings[2];
        this.teaserRoot.setTag(null);
        this.shimmerView.setTag(null);
        this.teaserImageOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // rebind all the variables and request a rebind
        requestRebind();
    }

    /**
     * Dispatches by variable id; an unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visibilityFlag == variableId) {
            setVisibilityFlag((Boolean) variable);
        }
        else if (BR.headerTeaser == variableId) {
            setHeaderTeaser((HeaderTeaserModel) variable);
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
    public void setVisibilityFlag(@Nullable Boolean VisibilityFlag) {
        this.mVisibilityFlag = VisibilityFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibilityFlag);
        super.requestRebind();
    }
    @Override
    public void setHeaderTeaser(@Nullable HeaderTeaserModel HeaderTeaser) {
        this.mHeaderTeaser = HeaderTeaser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headerTeaser);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visibilityFlag = mVisibilityFlag;
        HeaderTeaserModel headerTeaser = mHeaderTeaser;
        long visibilityDirtyFlags = dirtyFlags & 0x5L;
        // Initialized here because only the teaser branch assigns it, while the view block below
        // reads it.
        int headerTeaserBackgroundColor = 0;
        int shimmerViewVisibility;
        boolean placeholderFrameVisible;
        if (visibilityDirtyFlags != 0) {
            // safeUnbox turns a null flag into false, so an unset flag binds like false.
            boolean dataBindingUtilSafeUnboxVisibilityFlag = ViewDataBinding.safeUnbox(visibilityFlag);
            int visibilityFlagSet;
            if (dataBindingUtilSafeUnboxVisibilityFlag) {
                visibilityFlagSet = 1;
            } else {
                visibilityFlagSet = 0;
            }
            boolean notVisibilityFlag = !dataBindingUtilSafeUnboxVisibilityFlag;
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= visibilityFlagSet != 0 ? 0x100L : 0x80L;
            }
            // A true flag shows the shimmer (0, View.VISIBLE) and gives the placeholder a false
            // condition; false or null hides the shimmer (8, View.GONE) and passes true to the
            // placeholder.
            shimmerViewVisibility = visibilityFlagSet != 0 ? 0 : 8;
            placeholderFrameVisible = ViewDataBinding.safeUnbox(notVisibilityFlag);
        } else {
            placeholderFrameVisible = false;
            shimmerViewVisibility = 0;
        }

        long headerTeaserDirtyFlags = dirtyFlags & 0x6L;
        float teaserRootDimension;
        String headerTeaserImageUrl;
        String headerTeaserAspectRatio;
        int teaserImageVisibility;
        if (headerTeaserDirtyFlags != 0) {
            boolean headerTeaserHasImage;
            // A null teaser binds as no image, background color 0, and a null URL and ratio.
            if (headerTeaser != null) {
                headerTeaserImageUrl = headerTeaser.getImageUrl();
                headerTeaserAspectRatio = headerTeaser.getDimensionRatio();
                headerTeaserBackgroundColor = headerTeaser.getBackgroundColor();
                headerTeaserHasImage = headerTeaser.getImageIsVisible();
            } else {
                headerTeaserHasImage = false;
                headerTeaserBackgroundColor = 0;
                headerTeaserImageUrl = null;
                headerTeaserAspectRatio = null;
            }
            if (headerTeaserDirtyFlags != 0) {
                dirtyFlags |= headerTeaserHasImage ? 80L : 40L;
            }
            // With an image, the root's bottom margin uses the with-image dimension and the image
            // is shown; otherwise the default dimension is used and the image is gone.
            teaserRootDimension = headerTeaserHasImage
                    ? teaserRoot.getResources().getDimension(Dimens.teaserDimensionWithImage)
                    : teaserRoot.getResources().getDimension(Dimens.teaserDimensionDefault);
            teaserImageVisibility = headerTeaserHasImage ? 0 : 8;
        } else {
            // Defaults for the skipped branch; the view block below runs under the same mask, so
            // these are never applied.
            teaserRootDimension = 0.0F;
            teaserImageVisibility = 0;
            headerTeaserAspectRatio = null;
            headerTeaserImageUrl = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The background color becomes a drawable for the placeholder, and the teaser image
            // and its overlay get the same ratio and URL, so they load the same picture.
            ViewBindingAdapter.setBackground(this.placeholderFrame, Converters.convertColorToDrawable(headerTeaserBackgroundColor));
            this.teaserImage.setVisibility(teaserImageVisibility);
            ViewAdapters.applyAspectRatio(this.teaserImage, headerTeaserAspectRatio);
            ImageBindingAdapters.loadImage(this.teaserImage, headerTeaserImageUrl, null, null);
            ViewAdapters.applyBottomMargin(this.teaserRoot, teaserRootDimension);
            ViewAdapters.applyAspectRatio(this.teaserImageOverlay, headerTeaserAspectRatio);
            ImageBindingAdapters.loadImage(this.teaserImageOverlay, headerTeaserImageUrl, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setVisibilityFlag(true) sets bit 0x1, which passes mask 0x5 but not 0x6, so
            // only the placeholder and shimmer change.
            ViewAdapters.applyVisibilityCondition(this.placeholderFrame, placeholderFrameVisible, null);
            this.shimmerView.setVisibility(shimmerViewVisibility);
        }
    }
}

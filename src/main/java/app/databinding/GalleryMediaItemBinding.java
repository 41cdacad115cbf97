/*
 * Binds one GalleryMediaItem to a card view. It loads the item's medium URL into mediaImageView,
 * ties the first included button's visibility to isArModel and the second's to isThreeSixty,
 * drives the video overlay from isVideo, and gives both buttons fixed icon and label resources.
 * Setters and invalidateAll record dirty bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, applies only the groups they select, and then rebinds the two
 * child bindings. Bit 0x1 means the media item changed and 0x2 means a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem;

import images.ImageBindingAdapters;
import app.resources.BR;
import app.resources.DrawableRes;
import resources.Strings;
import sharedresources.LayoutIds;
import app.ui.binding4.CardCountBinding;
import app.ui.binding4.ImageViewBindings;
import app.ui.binding4.ViewAdapters;

public class GalleryMediaItemBinding extends GalleryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in total. The two item_floaty_button includes sit inside the view in
        // slot 1, and their child bindings fill slots 5 and 6. No views are looked up by id alone,
        // so sViewsWithIds stays null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_floaty_button", "item_floaty_button"},
            new int[] {5, 6},
            new int[] {LayoutIds.layoutFloatyButton, LayoutIds.layoutFloatyButton});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final CardCountBinding firstButton;
    @NonNull
    private final CardCountBinding secondButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView arToggleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mediaImageView;
    @NonNull
    private final com.velvevex.mobile.cake.imageview.CenteredForegroundImageView videoOverlayView;

    public GalleryMediaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 is the ConstraintLayout passed up as rootLayout, slot 0 is the outer CardView, and
     * slots 2 to 4 are the three image views. Tags are cleared after mapping, and
     * setContainedBinding ties the included buttons to this binding before invalidateAll schedules
     * the first pass.
     */
    private GalleryMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.firstButton = (CardCountBinding) bindings[5];
        setContainedBinding(this.firstButton);
        this.secondButton = (CardCountBinding) bindings[6];
        setContainedBinding(this.secondButton);
        this.arToggleView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.arToggleView.setTag(null);
        this.mediaImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mediaImageView.setTag(null);
        this.videoOverlayView = (com.velvevex.mobile.cake.imageview.CenteredForegroundImageView) bindings[4];
        this.videoOverlayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped. Nothing is lost, because
                // a 0x2 pass also meets the 0x3 mask and rereads the media item.
                mDirtyFlags = 0x2L;
        }
        firstButton.invalidateAll();
        secondButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked too, so a pending change in either included button keeps this
        // binding reporting work even when its own flags are clear.
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setMediaItem(@Nullable GalleryMediaItem MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mediaItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable was not taken. A value of
        // the wrong type fails on the cast.
        if (BR.mediaItem == variableId) {
            setMediaItem((GalleryMediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so change notifications never mark this binding dirty.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalleryMediaItem mediaItem = mMediaItem;
        boolean mediaItemIsArModel = false;
        int threeSixtyButtonIcon;
        int videoOverlayIcon;
        int arButtonLabel;
        int threeSixtyButtonLabel;
        int arButtonIcon;

        // the button resources only change on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            threeSixtyButtonIcon = DrawableRes.threeSixtyButtonIcon;
            videoOverlayIcon = DrawableRes.videoOverlayIcon;
            arButtonLabel = Strings.arButtonLabel;
            threeSixtyButtonLabel = Strings.threeSixtyButtonLabel;
            arButtonIcon = DrawableRes.arButtonIcon;
        }
        else {
            // These zeros are never applied, because the block that uses them is guarded by the
            // same 0x2 bit.
            threeSixtyButtonIcon = 0;
            videoOverlayIcon = 0;
            arButtonLabel = 0;
            threeSixtyButtonLabel = 0;
            arButtonIcon = 0;
        }
        boolean mediaItemIsThreeSixty;
        java.lang.String mediaItemMediumUrl;
        boolean mediaItemIsVideo;
        boolean mediaItemIsNotArModel;
        // Example: after setMediaItem alone the flags are 0x1. This block runs but the 0x2 blocks
        // do not, so the button icons and labels stay as last set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mediaItem != null) {
                    // read mediaItem.isVideo
                    mediaItemIsVideo = mediaItem.isVideo();
                    // read mediaItem.isArModel
                    mediaItemIsArModel = mediaItem.isArModel();
                    // read mediaItem.isThreeSixty
                    mediaItemIsThreeSixty = mediaItem.isThreeSixty();
                    // read mediaItem.mediumUrl
                    mediaItemMediumUrl = mediaItem.getMediumUrl();
                }
                else {
                    // A null item leaves mediaItemIsArModel at its false default, so
                    // mediaItemIsNotArModel becomes true for the AR toggle and image views.
                    mediaItemMediumUrl = null;
                    mediaItemIsVideo = false;
                    mediaItemIsThreeSixty = false;
                }
                mediaItemIsNotArModel = !mediaItemIsArModel;
        }
        else {
            mediaItemMediumUrl = null;
            mediaItemIsVideo = false;
            mediaItemIsThreeSixty = false;
            mediaItemIsNotArModel = false;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setLeftValue(arButtonIcon);
            this.firstButton.setRightValue(arButtonLabel);
            this.secondButton.setLeftValue(threeSixtyButtonIcon);
            this.secondButton.setRightValue(threeSixtyButtonLabel);
            ImageViewBindings.setCenteredResource(this.videoOverlayView, videoOverlayIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // first button is shown for AR models, second for 360° media
            ViewAdapters.applyVisibility(this.firstButton.getRoot(), mediaItemIsArModel);
            ViewAdapters.applyVisibility(this.secondButton.getRoot(), mediaItemIsThreeSixty);
            ViewAdapters.applyVisibilityCondition(this.arToggleView, mediaItemIsNotArModel, null);
            ImageBindingAdapters.loadImage(this.mediaImageView, mediaItemMediumUrl, null, null);
            ViewAdapters.applyVisibilityCondition(this.mediaImageView, mediaItemIsNotArModel, null);
            ViewAdapters.applyVisibilityCondition(this.videoOverlayView, mediaItemIsVideo, null);
        }
        // Child bindings run after the buttons received their new left and right values, so those
        // values are applied in this same pass.
        executeBindingsOn(firstButton);
        executeBindingsOn(secondButton);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

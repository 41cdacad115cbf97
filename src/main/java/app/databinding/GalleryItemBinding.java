/*
 * Declares the thumbnail's root view and bound media item for subclasses, which implement
 * setMediaItem. The static inflate methods load the thumbnail layout through data binding and
 * return the binding created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem;

/**
 * Base type for one gallery thumbnail (layout item_gallery_preview_image), bound to a
 * GalleryMediaItem.
 */
public abstract class GalleryItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    protected GalleryMediaItem mMediaItem;

    protected GalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setMediaItem(@Nullable GalleryMediaItem mediaItem);

    @Nullable
    public GalleryMediaItem getMediaItem() {
        return mMediaItem;
    }

    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the three-argument form does with null
        // and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GalleryItemBinding>inflateInternal(inflater, ResourceIds.LayoutRes.item_gallery_preview_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

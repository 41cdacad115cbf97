/*
 * Binds the product gallery screen. It maps ten views, two of which are included bindings,
 * thumbnailsView and bottomSheet. It makes at most one media view visible, matching the gallery
 * model's media mode, and passes the model's loading flag into bottomSheet. Changes arrive as bits
 * in dirtyFlags: setGalleryModel sets 0x10, invalidateAll sets 0x20, the loading ObservableBoolean
 * sets 0x2 and the mediaMode LiveData sets 0x8. executeBindings copies and clears the mask,
 * re-registers the two observed fields, and computes one VISIBLE or GONE value per media view. It
 * then runs the pending bindings of both included layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;
import app.R;
import app.ui.binding4.ProgressBinding;
import app.ui.binding4.ToolbarScreenBinding;

import com.velvevex.eci.ui.product.detail.gallery.view.ThreeSixtyGallery;
import com.velvevex.mobile.cake.imagegallery.ImageGallery;

import media.MediaType;
import product.gallery.ProductGalleryViewModel;

public class ProductGalleryBinding2 extends ProductGalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total. view_toolbar is included inside the view at index 0 and lands in
        // slot 7; layout_progress_databinding is included inside the view at index 1 and lands in
        // slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {7}, new int[] {uikit.R.layout.view_toolbar});
        sIncludes.setIncludes(1, new String[] {"layout_progress_databinding"}, new int[] {8}, new int[] {uikit.R.layout.layout_progress_databinding});
        sViewsWithIds = new SparseIntArray();
        // frame_container carries no binding expression, so it is mapped by id into slot 9.
        sViewsWithIds.put(R.id.frame_container, 9);
    }
    // one bit per observed field and variable that still has to be bound
    private long dirtyFlags = -1L;

    public ProductGalleryBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the ten-slot array, including the two included bindings, before the
        // private constructor casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProductGalleryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four ids, 0 to 3, that onFieldChange switches on.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (ImageGallery) bindings[3]
                , (ProgressBinding) bindings[8]
                , (PlayerView) bindings[6]
                , (RecyclerView) bindings[2]
                , (ToolbarScreenBinding) bindings[7]
                , (ThreeSixtyGallery) bindings[4]
                , (FrameLayout) bindings[9]
                , (WebView) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.imageGallery.setTag(null);
        // The included bindings are registered as children instead of having their tags cleared.
        // Their pending state, invalidation and lifecycle owner are then forwarded from this
        // binding.
        setContainedBinding(this.bottomSheet);
        this.playerView.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.thumbnailsView);
        this.threeSixtyGallery.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The screen counts as pending if this mask is non-zero or if either included binding has
        // pending work of its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (thumbnailsView.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20, which lies inside every mask executeBindings tests (0x3a,
                // 0x32 and 0x38), so all views are recomputed.
                dirtyFlags = 0x20L;
        }
        // Both included bindings are invalidated too, so a full rebind also refreshes their views.
        thumbnailsView.invalidateAll();
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the galleryModel id is accepted; any other id returns false.
        if (BR.galleryModel == variableId) {
            setGalleryModel((ProductGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. In
        // executeBindings, slot 1 holds the loading flag and slot 3 holds the media mode LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarScreenBinding) object, fieldId);
            case 1 :
                return onChangeGalleryModelIsLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeProgressBinding((ProgressBinding) object, fieldId);
            case 3 :
                return onChangeGalleryModelMediaMode((LiveData<MediaType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarScreenBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBinding(ProgressBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGalleryModelIsLoading(ObservableBoolean object, int fieldId) {
        // Only a BR._all notification sets a bit. Returning true lets the base class request a
        // rebind; any other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGalleryModelMediaMode(LiveData<MediaType> object, int fieldId) {
        // Bit 0x8 falls only in the 0x3a and 0x38 masks, so a media mode change recomputes
        // visibilities but does not re-read the loading flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both included bindings. LiveData registered through
        // updateLiveDataRegistration only delivers updates once a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.thumbnailsView.setLifecycleOwner(lifecycleOwner);
        this.bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setGalleryModel(ProductGalleryViewModel galleryModel) {
        // Bit 0x10 is part of every mask in executeBindings, so a new model causes both the
        // loading flag and the media mode to be read from it again.
        this.galleryModel = galleryModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.galleryModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A change made during this pass sets
            // its bit again and is handled by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // galleryModel
        ProductGalleryViewModel galleryModel = this.galleryModel;
        // galleryModel.isLoading
        ObservableBoolean galleryModelIsLoading = null;
        // galleryModel.mediaMode
        LiveData<MediaType> galleryModelMediaMode = null;
        // galleryModel.mediaMode.getValue()
        MediaType galleryModelMediaModeGetValue = null;
        // MediaType.NOTHING == galleryModelMediaModeGetValue
        boolean galleryModelMediaModeGetValueJavaLangObjectMediaTypeNOTHING = false;
        // MediaType.THREESIXTY == galleryModelMediaModeGetValue
        boolean galleryModelMediaModeGetValueJavaLangObjectMediaTypeTHREESIXTY = false;
        // MediaType.STREAMING_VIDEO == galleryModelMediaModeGetValue
        boolean galleryModelMediaModeGetValueJavaLangObjectMediaTypeSTREAMINGVIDEO = false;
        // MediaType.WEBVIEW_VIDEO == galleryModelMediaModeGetValue
        boolean galleryModelMediaModeGetValueJavaLangObjectMediaTypeWEBVIEWVIDEO = false;
        // MediaType.IMAGES == galleryModelMediaModeGetValue
        boolean galleryModelMediaModeGetValueJavaLangObjectMediaTypeIMAGES = false;
        // galleryModel.isLoading.get()
        boolean galleryModelIsLoadingGet = false;
        // isThreeSixty ? View.VISIBLE : View.GONE
        int isThreeSixtyViewVISIBLEViewGONE = 0;
        // isImages ? View.VISIBLE : View.GONE
        int isImagesViewVISIBLEViewGONE = 0;
        // isStreaming ? View.VISIBLE : View.GONE
        int isStreamingViewVISIBLEViewGONE = 0;
        // isNothing
        boolean isNothing = false;
        // isNothing ? View.VISIBLE : View.GONE
        int isNothingViewVISIBLEViewGONE = 0;
        // isWebview ? View.VISIBLE : View.GONE
        int isWebviewViewVISIBLEViewGONE = 0;

        // 0x3a combines the loading (0x2), media mode (0x8), model (0x10) and invalidate (0x20)
        // bits. A mask holding only 0x1 or 0x4 skips every read.
        if ((dirtyFlags & 0x3aL) != 0) {

            // The loading flag is re-read only when the flag itself, the model or a full
            // invalidate is dirty (0x32).
            if((dirtyFlags & 0x32L) != 0) {
                if(galleryModel != null) {
                        // read galleryModel.isLoading
                        galleryModelIsLoading = galleryModel.getLoadingState();
                }
                // Registration runs even when the value is null. Registering null drops the
                // listener on a previous ObservableBoolean after the model is replaced or cleared.
                updateRegistration(1, galleryModelIsLoading);


                // With no model or no loading state, the bottom sheet receives false.
                if(galleryModelIsLoading != null) {
                        // read galleryModel.isLoading.get()
                        galleryModelIsLoadingGet = galleryModelIsLoading.get();
                }
            }
            // The media mode is re-read only when the mode itself, the model or a full invalidate
            // is dirty (0x38).
            if((dirtyFlags & 0x38L) != 0) {
                if(galleryModel != null) {
                        // read galleryModel.mediaMode
                        galleryModelMediaMode = galleryModel.getMediaMode();
                }
                // Observes the LiveData in slot 3. With a null model the registration is dropped
                // and the mode value stays null.
                updateLiveDataRegistration(3, galleryModelMediaMode);


                // getValue() can itself return null before the LiveData is first given a value;
                // every equality test below is then false.
                if(galleryModelMediaMode != null) {
                        // read galleryModel.mediaMode.getValue()
                        galleryModelMediaModeGetValue = galleryModelMediaMode.getValue();
                }

                        // read MediaType.NOTHING == galleryModelMediaModeGetValue
                        galleryModelMediaModeGetValueJavaLangObjectMediaTypeNOTHING = (galleryModelMediaModeGetValue) == (MediaType.NOTHING);
                        // read MediaType.STREAMING_VIDEO == galleryModelMediaModeGetValue
                        galleryModelMediaModeGetValueJavaLangObjectMediaTypeSTREAMINGVIDEO = (galleryModelMediaModeGetValue) == (MediaType.STREAMING_VIDEO);
                        // read MediaType.WEBVIEW_VIDEO == galleryModelMediaModeGetValue
                        galleryModelMediaModeGetValueJavaLangObjectMediaTypeWEBVIEWVIDEO = (galleryModelMediaModeGetValue) == (MediaType.WEBVIEW_VIDEO);
                        // read MediaType.IMAGES == galleryModelMediaModeGetValue
                        galleryModelMediaModeGetValueJavaLangObjectMediaTypeIMAGES = (galleryModelMediaModeGetValue) == (MediaType.IMAGES);
                        // read MediaType.THREESIXTY == galleryModelMediaModeGetValue
                        galleryModelMediaModeGetValueJavaLangObjectMediaTypeTHREESIXTY = (galleryModelMediaModeGetValue) == (MediaType.THREESIXTY);
                if((dirtyFlags & 0x38L) != 0) {
                    if(galleryModelMediaModeGetValueJavaLangObjectMediaTypeNOTHING) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(galleryModelMediaModeGetValueJavaLangObjectMediaTypeSTREAMINGVIDEO) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(galleryModelMediaModeGetValueJavaLangObjectMediaTypeWEBVIEWVIDEO) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(galleryModelMediaModeGetValueJavaLangObjectMediaTypeIMAGES) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(galleryModelMediaModeGetValueJavaLangObjectMediaTypeTHREESIXTY) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read View.VISIBLE : View.GONE
                isThreeSixtyViewVISIBLEViewGONE = ((galleryModelMediaModeGetValueJavaLangObjectMediaTypeTHREESIXTY) ? (View.VISIBLE) : (View.GONE));
                // read View.VISIBLE : View.GONE
                isImagesViewVISIBLEViewGONE = ((galleryModelMediaModeGetValueJavaLangObjectMediaTypeIMAGES) ? (View.VISIBLE) : (View.GONE));
                // read View.VISIBLE : View.GONE
                isStreamingViewVISIBLEViewGONE = ((galleryModelMediaModeGetValueJavaLangObjectMediaTypeSTREAMINGVIDEO) ? (View.VISIBLE) : (View.GONE));
                // read MediaType.NOTHING == galleryModelMediaModeGetValue
                isNothing = galleryModelMediaModeGetValueJavaLangObjectMediaTypeNOTHING;
                // read View.VISIBLE : View.GONE
                isNothingViewVISIBLEViewGONE = ((isNothing) ? (View.VISIBLE) : (View.GONE));
                // read View.VISIBLE : View.GONE
                isWebviewViewVISIBLEViewGONE = ((galleryModelMediaModeGetValueJavaLangObjectMediaTypeWEBVIEWVIDEO) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: mode IMAGES makes imageGallery VISIBLE and the other four media views GONE.
        // STREAMING_VIDEO shows only playerView. A null mode hides all five.
        if ((dirtyFlags & 0x38L) != 0) {

            this.imageGallery.setVisibility(isImagesViewVISIBLEViewGONE);
            this.playerView.setVisibility(isStreamingViewVISIBLEViewGONE);
            // recyclerView is shown only for MediaType.NOTHING.
            this.recyclerView.setVisibility(isNothingViewVISIBLEViewGONE);
            this.threeSixtyGallery.setVisibility(isThreeSixtyViewVISIBLEViewGONE);
            this.webView.setVisibility(isWebviewViewVISIBLEViewGONE);
        }
        // The loading flag is pushed into the bottom sheet only when it was re-read in this pass.
        if ((dirtyFlags & 0x32L) != 0) {

            this.bottomSheet.setLoading(galleryModelIsLoadingGet);
        }
        // Runs any pending bindings of the two included layouts after this binding's own views are
        // set, including the setLoading call just made.
        executeBindingsOn(thumbnailsView);
        executeBindingsOn(bottomSheet);
    }
}

/*
 * Loads one image into imageView using a URL, an HTTP client from an ImageCacheHttpClientFactory
 * and a callback from a TaldaVexBinder. All three are passed to
 * ImageBindingAdapters.loadImageWithClient together with a placeholder drawable. The setters mark
 * 0x4 for the URL, 0x1 for the factory and 0x2 for the transformer, and invalidateAll marks 0x8.
 * executeBindings uses the single mask 0xf, so a change to any input recomputes the client and
 * callback and reloads the image.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.taldavex.TaldaVexBinder;
import okhttp3.OkHttpClient;
import images.ImageBindingAdapters;
import kotlin.jvm.functions.Function1;
import app.network.client.ImageCacheHttpClientFactory;
import app.resources.BR;
import app.resources.DrawableRes;
import app.resources.ViewIds;

public class WebViewBindingImpl extends WebViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The switcher, web view and compose view are found by view id into slots 2 to 4. This
        // binding never writes to them, so only the image view and the FrameLayout root have their
        // tags cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.viewSwitcher, 2);
        sViewsWithIds.put(ViewIds.viewWebView, 3);
        sViewsWithIds.put(ViewIds.viewCompose, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 is the compose view, 1 the image view, 2 the switcher and 3 the web view.
        // Slot 0 is the FrameLayout, kept privately as mboundView0.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ViewSwitcher) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setImageModel(@Nullable ImageCacheHttpClientFactory ImageModel) {
        this.mImageModel = ImageModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageModel);
        super.requestRebind();
    }
    @Override
    public void setUrlTransformer(@Nullable TaldaVexBinder UrlTransformer) {
        this.mUrlTransformer = UrlTransformer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.urlTransformer);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.imageModel == variableId) {
            setImageModel((ImageCacheHttpClientFactory) variable);
        }
        else if (BR.urlTransformer == variableId) {
            setUrlTransformer((TaldaVexBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, and the empty switch falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageCacheHttpClientFactory imageModel = mImageModel;
        TaldaVexBinder urlTransformer = mUrlTransformer;
        java.lang.String imageUrl = mImageUrl;
        Function1 urlTransformerCreateIconCallbackImageUrl = null;
        OkHttpClient imageModelCreateClient = null;

        // createClient and createIconCallback run again on every pass that has any dirty bit.
        // Example: setImageUrl alone sets 0x4, and because 0x4 & 0xf is nonzero, the factory is
        // asked for a client again even though it did not change.
        if ((dirtyFlags & 0xfL) != 0) {
                // A missing factory leaves the client null, and a missing transformer leaves the
                // callback null. Both nulls are passed on to the loader.
                if (imageModel != null) {
                    // read imageModel.createClient()
                    imageModelCreateClient = imageModel.createClient();
                }

                if (urlTransformer != null) {
                    // read urlTransformer.createIconCallback(imageUrl)
                    urlTransformerCreateIconCallbackImageUrl = urlTransformer.createIconCallback(imageUrl);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The placeholder is resolved through AppCompatResources from the image view's own
            // context on each call.
            ImageBindingAdapters.loadImageWithClient(this.imageView, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), DrawableRes.drawablePlaceholder), imageModelCreateClient, urlTransformerCreateIconCallbackImageUrl);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

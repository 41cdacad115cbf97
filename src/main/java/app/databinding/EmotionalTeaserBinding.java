/*
 * Concrete binding for the emotional teaser layout: a frame container, a shapeable teaser image, a
 * view switcher and a web view, of which only the container and the image receive values. Three
 * variables each own a dirty bit (teaser model 0x1, header 0x2, actions 0x4), and invalidateAll
 * sets 0x8. executeBindings reads the image URL, asks the header for an OkHttpClient and the
 * actions for a load callback built from that URL, then loads the image through that client with a
 * placeholder. The container background comes from the model's colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import images.ImageBindingAdapters;
import app.network.client.ImageCacheHttpClientFactory;
import app.productoverview.sponsored.EmotionalTeaserViewHolder;
import okhttp3.OkHttpClient;
import resources.BindingIds;
import resources.DrawableIds;
import app.resources.ViewIds;

public class EmotionalTeaserBinding extends EmotionalTeaserBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The view switcher and web view carry no expressions; they are reached by id at slots 2 and 3
    // of the four-slot array.
    sViewsWithIds.put(ViewIds.viewSwitcher, 2);
    sViewsWithIds.put(ViewIds.webView, 3);
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8.
   */
  private long dirtyFlags = -1;

  public EmotionalTeaserBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private EmotionalTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ShapeableImageView) bindings[1]
        , (ViewSwitcher) bindings[2]
        , (WebView) bindings[3]
        );
    this.container.setTag(null);
    this.ivTeaserImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each recognised id selects one setter. The cast throws ClassCastException if a value of
    // another type is passed under that id, and unknown ids return false.
    if (BindingIds.teaserModel == variableId) {
      setTeaserModel((EmotionalTeaserModel) variable);
    }
    else if (BindingIds.header == variableId) {
      setHeader((ImageCacheHttpClientFactory) variable);
    }
    else if (BindingIds.actions == variableId) {
      setActions((EmotionalTeaserViewHolder) variable);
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
  public void setTeaserModel(EmotionalTeaserModel ViewState) {
    // Each setter keeps the same order: store the field, set its bit under the lock, notify
    // observers of the property, then schedule a rebind.
    this.teaserModel = ViewState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.teaserModel);
    super.requestRebind();
  }

  @Override
  public void setHeader(ImageCacheHttpClientFactory ViewState) {
    this.header = ViewState;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.header);
    super.requestRebind();
  }

  @Override
  public void setActions(EmotionalTeaserViewHolder listener) {
    this.actions = listener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.actions);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter that runs during this bind re-marks its
      // bit and gets another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    EmotionalTeaserModel teaserModel = this.teaserModel;
    ImageCacheHttpClientFactory header = this.header;
    int colorIntOrTransparent = 0;
    String imageUrl = null;
    EmotionalTeaserViewHolder actions = this.actions;
    Function1<Boolean, Unit> actionsLoadImage = null;
    OkHttpClient requestBuilder = null;

    // The image load depends on all three variables, so any bit in 0xf (teaser 0x1, header 0x2,
    // actions 0x4, all 0x8) recomputes them. For example, a new header alone (0x2) still rebuilds
    // the listener from the current URL.
    if ((dirtyFlags & 0xfL) != 0) {
      if (teaserModel != null) {
        // read teaserModel.imageUrl
        imageUrl = teaserModel.getImageUrl();
      }
      if (header != null) {
        // read header.imageRequestBuilder
        requestBuilder = header.createClient();
      }
      if (actions != null) {
        // read actions.loadImage(teaserModel.imageUrl)
        actionsLoadImage = actions.createIconLoadedListener(imageUrl);
      }
      // The colour depends only on the model, so it is read just for 0x1 or 0x8. A header-only
      // change (0x2) leaves colorIntOrTransparent at 0, but it also skips the background write
      // below.
      if ((dirtyFlags & 0x9L) != 0) {
        if (teaserModel != null) {
          // read teaserModel.backgroundColor
          colorIntOrTransparent = teaserModel.getBackgroundColor();
        }
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Wraps the colour int in a drawable for the container; with no model the value 0 is used.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorIntOrTransparent));
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Reloads whenever any variable changed, even if only the header did. A null client or
      // listener is passed through as null.
      ImageBindingAdapters.loadImageWithClient(this.ivTeaserImage, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivTeaserImage.getContext(), DrawableIds.imagePlaceholder), requestBuilder, actionsLoadImage);
    }
  }
}

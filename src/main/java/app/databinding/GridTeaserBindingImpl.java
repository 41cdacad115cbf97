/*
 * Binds a grid teaser to its views from three variables: a GridTeaserModel, an
 * ImageCacheHttpClientFactory set as viewState, and a GridTeaserViewHolder set as listener. Each
 * setter stores its variable, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings then takes and clears all bits at once and reapplies only the groups those bits
 * touch. A model change or a full rebind refills the texts and colours and switches image and
 * button visibility from the model. A change to any of the three variables reloads the teaser
 * image through the factory's client and the listener's visibility callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import okhttp3.OkHttpClient;
import app.network.client.ImageCacheHttpClientFactory;
import app.productoverview.sponsored.GridTeaserViewHolder;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import app.ui.binding4.ImageViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvevex.eci.service.viewstatemodel.productoverview.GridTeaserModel;
import com.velvevex.mobile.model.remote.GridTeaserColorScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GridTeaserBindingImpl extends GridTeaserBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views at binding indices 8 to 11 are found by their ids rather than by binding tags, so the
   * constructor does not clear their tags; mapBindings stores each at the index given here.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.viewSwitcher, 8);
    sViewsWithIds.put(ViewIds.webView, 9);
    sViewsWithIds.put(ViewIds.contentLayout, 10);
    sViewsWithIds.put(ViewIds.flow, 11);
  }

  /**
   * Root layout at bindings[0]; it takes the model's background colour and has no field in the
   * base binding.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Card at bindings[2]; its background comes from the colour scheme, not from the model's
   * background colour.
   */
  private final CardView mboundView2;

  // Bits 0x1-0x4 mark changes of model, view state and listener; 0x8 requests a full rebind.
  private long mDirtyFlags;

  public GridTeaserBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private GridTeaserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match the slot mapBindings assigned; the 0 registers no observable
    // fields, which is why onFieldChange returns false.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (Flow) bindings[11], (AppCompatImageView) bindings[7], (ShapeableImageView) bindings[1], (LinearLayoutCompat) bindings[10], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (ViewSwitcher) bindings[8], (WebView) bindings[9]);
    // All bits set so the binding counts as pending until invalidateAll narrows the flags to the
    // full-rebind bit.
    this.mDirtyFlags = -1L;
    this.clButtonAndTextContainer.setTag(null);
    this.image.setTag(null);
    this.ivProductOverviewGridTeaser.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (CardView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvButton.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x8 alone passes both the 0xF and 0x9 masks in executeBindings,
      // so every view is rebound.
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for an unknown variable id; a known id with an object of the wrong type
        // fails on the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((GridTeaserModel) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((ImageCacheHttpClientFactory) variable);
        }
        else if (BR.listener == variableId) {
            setListener((GridTeaserViewHolder) variable);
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
  public void setModel(GridTeaserModel model) {
    // setViewState (bit 0x2) and setListener (bit 0x4) use the same store, lock, notify and rebind
    // sequence.
    this.mModel = model;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setViewState(ImageCacheHttpClientFactory viewState) {
    this.mViewState = viewState;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.viewState);
    super.requestRebind();
  }

  @Override
  public void setListener(GridTeaserViewHolder listener) {
    this.mListener = listener;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and zeroing the flags in one locked step means a setter running during the rebind
      // sets fresh bits for the next pass instead of having them cleared here.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    GridTeaserModel model = this.mModel;
    ImageCacheHttpClientFactory style = this.mViewState;
    GridTeaserViewHolder listener = this.mListener;
    // Values of a group whose mask is clear keep these defaults, but they are never applied,
    // because each apply step checks the same mask as its compute step.
    Function1<Boolean, Unit> visibilityListener = null;
    GridTeaserColorScheme colorScheme = null;
    String buttonText = null;
    String title = null;
    String subtitle = null;
    String imageUrl = null;
    OkHttpClient styleCreateClient = null;
    boolean buttonTextEmpty = false;
    int backgroundColor = 0;
    int imageTint = 0;
    int imageVisibility = 0;
    int buttonTextColor = 0;
    int buttonVisibility = 0;
    int cardBackgroundColor = 0;
    int titleColor = 0;
    int subtitleColor = 0;
    // Mask 0xF passes for any variable change or a full rebind, since the image load needs all
    // three: URL from the model, client from viewState, callback from listener.
    if ((dirtyFlags & 0xFL) != 0L) {
      if (model != null)
        imageUrl = model.getImageUrl(); 
      if (style != null)
        styleCreateClient = style.createClient(); 
      // The callback is built for the current URL, so it is recomputed with it; with no listener
      // it stays null.
      if (listener != null)
        visibilityListener = listener.onTeaserIconVisibilityChanged(imageUrl); 
    } 
    // Mask 0x9 passes only for a model change or a full rebind; a viewState or listener change
    // alone leaves colours and texts untouched. With a null model the strings stay null and
    // backgroundColor stays 0.
    if ((dirtyFlags & 0x9L) != 0L) {
      if (model != null) {
        colorScheme = model.getColorScheme();
        buttonText = model.getButtonText();
        backgroundColor = model.getBackgroundColor();
        title = model.getTitle();
        subtitle = model.getSubtitle();
      } 
      // A null scheme, including one from a null model, counts as not LIGHT, so the dark resources
      // are used.
      boolean isLightColorScheme = (colorScheme == GridTeaserColorScheme.LIGHT);
      if ((dirtyFlags & 0x9L) != 0L)
        if (isLightColorScheme) {
          dirtyFlags |= 656032L;
        } else {
          dirtyFlags |= 328016L;
        }  
      if (buttonText != null)
        buttonTextEmpty = buttonText.isEmpty(); 
      if ((dirtyFlags & 0x9L) != 0L)
        if (buttonTextEmpty) {
          dirtyFlags |= 43008L;
        } else {
          dirtyFlags |= 21504L;
        }  
      // Image tint, button text, title and subtitle all use the scheme's foreground colour; only
      // the card uses the separate card-background resource.
      if (isLightColorScheme) {
        imageTint = getColorFromResource(this.image, ColorResources.lightSchemeForeground);
      } else {
        imageTint = getColorFromResource(this.image, ColorResources.darkSchemeForeground);
      } 
      buttonTextColor = getColorFromResource(this.tvButton, isLightColorScheme ? ColorResources.lightSchemeForeground : ColorResources.darkSchemeForeground);
      if (isLightColorScheme) {
        cardBackgroundColor = getColorFromResource(this.mboundView2, ColorResources.lightSchemeCardBackground);
      } else {
        cardBackgroundColor = getColorFromResource(this.mboundView2, ColorResources.darkSchemeCardBackground);
      } 
      titleColor = getColorFromResource(this.title, isLightColorScheme ? ColorResources.lightSchemeForeground : ColorResources.darkSchemeForeground);
      if (isLightColorScheme) {
        subtitleColor = getColorFromResource(this.subtitle, ColorResources.lightSchemeForeground);
      } else {
        subtitleColor = getColorFromResource(this.subtitle, ColorResources.darkSchemeForeground);
      } 
      // The image shows only without button text, the button only with it.
      imageVisibility = buttonTextEmpty ? 0 : 8;
      // Example: text "" gives image 0 (VISIBLE) and button 8 (GONE); text "Shop" or null gives
      // image GONE and button VISIBLE.
      buttonVisibility = !buttonTextEmpty ? 0 : 8;
    } 
    if ((dirtyFlags & 0x9L) != 0L) {
      // The container is clickable only when there is no button text, that is, when the image
      // shows instead of the button.
      this.clButtonAndTextContainer.setClickable(buttonTextEmpty);
      ImageViewBindings.setTintColor(this.image, imageTint);
      this.image.setVisibility(imageVisibility);
      // The model's colour int becomes a ColorDrawable for the root; 0 from a null model is fully
      // transparent.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
      this.mboundView2.setCardBackgroundColor(cardBackgroundColor);
      TextViewBindingAdapter.setText(this.tvButton, buttonText);
      this.tvButton.setTextColor(buttonTextColor);
      this.tvButton.setVisibility(buttonVisibility);
      TextViewBindingAdapter.setText(this.subtitle, subtitle);
      this.subtitle.setTextColor(subtitleColor);
      TextViewBindingAdapter.setText(this.title, title);
      this.title.setTextColor(titleColor);
      // setBackgroundTintList needs API 21; below that the button's text colour is still set but
      // its background is not tinted.
      if (getBuildSdkInt() >= 21)
        this.tvButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonTextColor)); 
    } 
    if ((dirtyFlags & 0xFL) != 0L) {
      ShapeableImageView shapeableImageView = this.ivProductOverviewGridTeaser;
      ImageBindingAdapters.loadImageWithClient(shapeableImageView, imageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(shapeableImageView.getContext(), DrawableRes.imagePlaceholder), styleCreateClient, visibilityListener);
    } 
  }
}

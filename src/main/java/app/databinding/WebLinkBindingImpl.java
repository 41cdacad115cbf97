/*
 * Binds a WebLinkModel to a card with an icon, a title and a subtitle. setModel stores the model,
 * sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags and, on a
 * model change or a full rebind, sets the texts and loads the icon. It also gives the card a
 * content description built from subtitle and title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;
import app.resources.BR;
import app.resources.DrawableRes;
import app.resources.ViewIds;

import com.velvevex.eci.service.viewstatemodel.WebLinkModel;

public class WebLinkBindingImpl extends WebLinkBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * trailingImage sits at index 4 and is found by id; nothing here binds a value to it, so its tag
   * is not cleared.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.trailingImage, 4);
  }

  private long mDirtyFlags;

  public WebLinkBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WebLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 3 are tagged views bound below; the 0 registers no observed fields, so
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0, (CardView) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
    this.mDirtyFlags = -1L;
    this.card.setTag(null);
    this.icon.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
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
      // Bit 0x2 is the full-rebind flag; mask 3 in executeBindings covers it together with the
      // model bit 0x1.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((WebLinkModel) variable);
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
  public void setModel(WebLinkModel model) {
    this.mModel = model;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    WebLinkModel model = this.mModel;
    long modelChanged = dirtyFlags & 3L;
    String title;
    String iconUrl;
    String subtitle;
    String contentDescription;
    if (modelChanged != 0L) {
      if (model != null) {
        title = model.getTitle();
        iconUrl = model.getImageUrl();
        subtitle = model.getSubtitle();
      } else {
        title = null;
        iconUrl = null;
        subtitle = null;
      } 
      String subtitleWithSpace = subtitle + " ";
      // Example: subtitle "Help" and title "FAQ" give the card the content description "Help FAQ".
      contentDescription = subtitleWithSpace + title;
    } else {
      title = null;
      iconUrl = null;
      subtitle = null;
      contentDescription = null;
    } 
    if (modelChanged != 0L) {
      if (getBuildSdkInt() >= 4)
        this.card.setContentDescription(contentDescription); 
      AppCompatImageView iconView = this.icon;
      // The icon loads from the model's image URL with the placeholder drawable shown until then;
      // the last argument is passed as null.
      ImageBindingAdapters.loadImage(iconView, iconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), DrawableRes.imagePlaceholder), null);
      TextViewBindingAdapter.setText(this.title, title);
      TextViewBindingAdapter.setText(this.subtitle, subtitle);
    } 
  }
}

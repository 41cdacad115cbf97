/*
 * Binds a CampaignTeaserModel to a teaser made of a root frame, an image and two text views.
 * setModel and invalidateAll set bits in dirtyFlags and ask the runtime for a rebind.
 * executeBindings later takes and clears those bits and reads the model once. It then pushes the
 * background colour, a size dimension, the image URL, the title with its visibility, and the
 * subtitle to the views. Bit 1 means a new model and bit 2 means a full redraw; both lead to the
 * same single update block.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import images.ImageBindingAdapters;
import app.resources.ResourceIds;
import app.ui.binding4.ViewAdapters;

import com.velvevex.eci.service.viewstatemodel.productoverview.CampaignTeaserModel;

public class CampaignTeaserBinding2 extends CampaignTeaserBinding {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * finds all four views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits guarded by this object's monitor: 1 for a new model, 2 for invalidateAll.
     */
    private long dirtyFlags;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CampaignTeaserBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a four-slot array of views, which the private constructor casts into
        // the typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than or-ing is enough, because bit 2 alone already falls inside the
            // mask 3 that guards every view update.
            this.dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setModel(CampaignTeaserModel model) {
        // The field is written before the flag is set, so the pass scheduled by requestRebind
        // reads the new model.
        this.model = model;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(ResourceIds.BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (com.velvevex.mobile.model.BR.model == variableId) {
            setModel((CampaignTeaserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super constructor was given zero local
        // fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setModel that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CampaignTeaserModel model = this.model;
        long modelFlags = dirtyFlags & 3L;
        int backgroundColor = 0;
        String title;
        String imageUrl;
        String subtitle;
        float imageSize;
        boolean hasTitle;
        if(modelFlags != 0L) {
            boolean large;
            if(model != null) {
                title = model.getCampaignShortTitle();
                // The image is large unless the model asks for the reduced size. A null model also
                // ends up with the reduced size, no texts, no URL and colour 0.
                large = !model.getShouldUseReducedImageSize();
                backgroundColor = model.getBackgroundColor();
                imageUrl = model.getImageUrl();
                subtitle = model.getSubTitle();
            } else {
                large = false;
                subtitle = null;
                title = null;
                imageUrl = null;
            }

            if(modelFlags != 0L) {
                if(large) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            int titleLength = title != null ? title.length() : 0;
            Resources resources = this.image.getResources();
            int sizeRes;
            if(large) {
                sizeRes = ResourceIds.DimenRes.campaign_teaser_image_large;
            } else {
                sizeRes = ResourceIds.DimenRes.campaign_teaser_image;
            }

            // getDimension returns the chosen dimension in pixels for the current display; for
            // example, getShouldUseReducedImageSize true gives large false and picks
            // campaign_teaser_image.
            imageSize = resources.getDimension(sizeRes);
            // A null or empty title gives length 0, so hasTitle is false and the title view gets a
            // false visibility condition.
            hasTitle = titleLength > 0;
        } else {
            imageSize = 0.0F;
            hasTitle = false;
            subtitle = null;
            title = null;
            imageUrl = null;
        }

        if((dirtyFlags & 3L) != 0L) {
            // Colour 0 from a null model becomes a fully transparent ColorDrawable on the root.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            ViewAdapters.applyMaxWidth(this.image, imageSize);
            AppCompatImageView imageView = this.image;
            // The placeholder drawable is resolved on each pass from the image view's own context
            // and handed to the loader with the URL, which is null when there is no model.
            ImageBindingAdapters.loadImage(imageView, imageUrl, AppCompatResources.getDrawable(imageView.getContext(), ResourceIds.DrawableRes.image_placeholder), null);
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewAdapters.applyVisibilityCondition(this.titleText, hasTitle, null);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }

    }

    private CampaignTeaserBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2]);
        // All bits set to start with; invalidateAll below then replaces this with bit 2 alone.
        this.dirtyFlags = -1L;
        // The tags that let mapBindings identify these views are cleared now that the views are
        // held in fields.
        this.root.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

}

/*
 * Binds a ContentLinkItemModel onto a card with two images and two text views. setModel raises bit
 * 0x1 in mDirtyFlags and asks for a rebind, and invalidateAll raises bit 0x2. executeBindings
 * takes the flags and clears them under the lock. When either bit is set, it reads every model
 * value, or defaults when the model is null, and pushes them to the card radius, the image ratios,
 * the image URL, both texts and the card's content description. No observable fields are
 * registered, so the views change only through setModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import images.ImageBindingAdapters;

import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel;

public class ContentLinkItemBindingImpl extends ContentLinkItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sIncludes stays null because the layout includes no other layouts. sViewsWithIds maps the
     * ids of views that are found by id, rather than by binding tag, to their slot in the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    private final AppCompatImageView leftImageView;
    private final AppCompatImageView rightImageView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView subTitleView;

    public ContentLinkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 4 hold the tagged card, images and texts, and 5 and 6 hold the two
        // views looked up through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use, so a flag raised on another thread is seen
            // here.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id makes the method return false, which tells the caller that this layout
        // declares no such variable.
        if (com.velvevex.mobile.model.BR.model == variableId) {
            setModel((ContentLinkItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is ever registered and
        // there is no field change to handle.
        return false;
    }

    @Override
    public void setModel(final ContentLinkItemModel model) {
        this.mModel = model;
        synchronized (this) {
            // The flag is raised under the lock that executeBindings uses to swap the flags to
            // zero. A model set during a rebind therefore stays pending for the next pass instead
            // of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ResourceIds.BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ContentLinkItemModel model = this.mModel;
        final String imageRatio;
        final String imageUrl;
        final String subTitle;
        final String shortTitle;
        final int cornerRadius;

        String contentDescription = null;

        // Mask 0x3 covers both the model bit and the invalidate bit. After the constructor's
        // invalidateAll the flags are 0x2, so the values are read even before any model is set,
        // which gives null texts and a radius of 0.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (model != null) {
                imageRatio = model.getImageRatio();
                imageUrl = model.getImageUrl();
                subTitle = model.getSubTitle();
                shortTitle = model.getShortTitle();
                cornerRadius = model.getCornerRadius();
            } else {
                imageRatio = null;
                imageUrl = null;
                subTitle = null;
                shortTitle = null;
                cornerRadius = 0;
            }
            // The card's accessibility text joins short title and subtitle with one space. For
            // example, "Sale" and "Up to 50%" give "Sale Up to 50%".
            String contentDescriptionFirst = shortTitle + " ";
            contentDescription =  contentDescriptionFirst + subTitle;
        } else {
            imageRatio = null;
            imageUrl = null;
            subTitle = null;
            shortTitle = null;
            cornerRadius = 0;
        }

        // View writes happen only in the same dirty case in which the values were read, so an idle
        // pass leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.cardView.setRadius(cornerRadius);
            ImageBindingAdapters.setImageRatio(leftImageView, imageRatio);
            ImageBindingAdapters.setImageRatio(rightImageView, imageRatio);
            // Only the right image loads the URL; the left image just receives the same ratio.
            ImageBindingAdapters.loadImage(rightImageView, imageUrl, null, null);
            TextViewBindingAdapter.setText(titleView, shortTitle);
            TextViewBindingAdapter.setText(subTitleView, subTitle);
            if (getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(contentDescription);
            }
        }
    }

    private ContentLinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (CardView) bindings[0], (LinearLayout) bindings[6]);
        // Tags are cleared on each view that was resolved by binding tag. rootLayout and container
        // were found by id and are not touched here.
        this.cardView.setTag(null);
        this.leftImageView = (AppCompatImageView) bindings[1];
        this.leftImageView.setTag(null);
        this.rightImageView = (AppCompatImageView) bindings[2];
        this.rightImageView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.subTitleView = (AppCompatTextView) bindings[4];
        this.subTitleView.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so that the first executeBindings applies the current
        // model state.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // rootLayout and container get slots 5 and 6, which the constructor passes on to the base
        // class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.rootLayout, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.container, 6);
    }
}

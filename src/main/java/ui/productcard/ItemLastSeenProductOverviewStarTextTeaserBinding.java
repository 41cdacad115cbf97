/*
 * Binds a single text view to the HTML content of a star text teaser model. setModel sets bit 0x1
 * and requests a rebind. executeBindings then parses the HTML with Html.fromHtml and sets the
 * result as the text. There are no observable fields, so only setModel or invalidateAll lead to a
 * new pass.
 */
package ui.productcard;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lastseen2.LastSeenModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import lastseen.BR;

public class ItemLastSeenProductOverviewStarTextTeaserBinding extends StarTextTeaserBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    public ItemLastSeenProductOverviewStarTextTeaserBinding(final DataBindingComponent bindingComponent, final View view) {
        // The layout maps one view, the root text view at slot 0, with no includes or extra ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, ItemLastSeenProductOverviewStarTextTeaserBinding.sIncludes, ItemLastSeenProductOverviewStarTextTeaserBinding.sViewsWithIds));
    }
    
    private ItemLastSeenProductOverviewStarTextTeaserBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatTextView)array[0]);
        this.mDirtyFlags = -1L;
        this.description.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks full invalidation; the 0x3 mask in executeBindings covers it along
            // with the model bit 0x1.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.model is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((LastSeenModel.StarTextTeaserModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setModel(final LastSeenModel.StarTextTeaserModel2 model) {
        super.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LastSeenModel.StarTextTeaserModel2 model = super.model;
        // A null model or null HTML content leaves text null, and null is passed to setText as is.
        // Otherwise text is the Spanned result of Html.fromHtml.
        final long modelFlags = dirtyFlags & 0x3L;
        String htmlContent = null;
        CharSequence text = null;
        if (modelFlags != 0x0L) {
            if (model != null) {
                htmlContent = model.getHtmlContent();
                text = htmlContent;
            }
            if (htmlContent != null) {
                text = Html.fromHtml(htmlContent);
            }
        }
        if (modelFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.description, text);
        }
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}

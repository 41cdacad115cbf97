/*
 * Concrete binding for the suggestion-icon layout that shows a text view with the given spanned
 * text and hides the whole root when there is nothing to show. setSpannedText stores the text,
 * sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags, then on a
 * text change or full invalidate computes the root's visibility and pushes the text. The image
 * view is exposed but not bound here.
 */
package app.binding.search;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import search.BR;
import search.R;

public class SuggestIconBindingImpl extends SuggestIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, in slot 2; slots 0 and 1 are the root and the text view.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;

    public SuggestIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SuggestIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidate-all; under the 0x3 mask it recomputes visibility and text
                // just as the text bit 0x1 does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted without storing anything; spanned text reaches this binding only
            // through setSpannedText.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSpannedText(@Nullable Spanned SpannedText) {
        this.mSpannedText = SpannedText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggestEmptyText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock so setter calls made during this pass set bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView0Integer = 0;
        CharSequence spannedText = this.mSpannedText;
        boolean spannedTextJavaLangCharSequenceLength0 = false;

        // Mask 0x3 covers spannedText (0x1) and invalidate-all (0x2); null text or length 0, such
        // as an empty Spanned, yields GONE, and any text of length 1 or more yields VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read spannedText != null && spannedText.length() > 0
                spannedTextJavaLangCharSequenceLength0 = spannedText != null && spannedText.length() > 0;
            // Bits 0x4 and 0x8 only record which branch of the visibility choice was taken; the
            // views below read mboundView0Integer.
            if((dirtyFlags & 0x3L) != 0) {
                if(spannedTextJavaLangCharSequenceLength0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read spannedText.length() > 0 ? View.VISIBLE : View.GONE
                mboundView0Integer = ((spannedTextJavaLangCharSequenceLength0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Hides the whole root, not just the text view, so an empty suggestion takes no layout
            // space.
            this.mboundView0.setVisibility(mboundView0Integer);
            // The text is written even when it is null or empty, so a hidden root never keeps
            // earlier text.
            TextViewBindingAdapter.setText(this.mboundView1, spannedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spannedText
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): spannedText.length() > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): spannedText.length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

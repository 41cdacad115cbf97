/*
 * Draws a RibbonModel into a card. The model supplies the background and title colours, an
 * optional icon and the title text, the highlighted flag picks one of two background drawables,
 * and the count sets the card's elevation. Each setter stores its value, sets one dirty bit and
 * schedules a rebind. executeBindings takes the pending bits under the lock and writes only to the
 * views whose inputs changed, so setting the count alone leaves the colours, icon and background
 * untouched.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import com.velvevex.mobile.model.local.product.RibbonModel;

public class RibbonBindingImpl extends RibbonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public RibbonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RibbonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the card, and index 1 is the constraint layout held in the root field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root.setTag(null);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks the count, 0x2 the ribbon, 0x4 the highlighted flag and 0x8 a full
            // invalidation. Bits 0x10 and 0x20 are only ever set on the local copy inside
            // executeBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id fails the cast with a
        // ClassCastException.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.ribbon == variableId) {
            setRibbon((RibbonModel) variable);
        }
        else if (BR.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setRibbon(RibbonModel Ribbon) {
        this.ribbon = Ribbon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ribbon);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ribbonTitle = null;
        boolean ribbonHasIcon = false;
        int ribbonTitleColor = 0;
        int ribbonBackgroundColor = 0;
        int CountCardGet = 0;
        int ribbonIconResId = 0;
        boolean HighlightedViewBind = false;
        int highlightedBackgroundRes = 0;
        int defaultBackgroundRes = 0;
        int ribbonBackgroundRes = 0;
        java.lang.Integer count = this.count;
        RibbonModel ribbon = this.ribbon;
        java.lang.Boolean highlighted = this.highlighted;

        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 means the count or everything changed, and a null count unboxes to 0.
            CountCardGet = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null ribbon every derived value keeps its default: null text, colour 0, icon
            // id 0 and a false icon visibility condition.
            if (ribbon!=null) {
                ribbonBackgroundColor = ribbon.getBackgroundColor();
                ribbonTitleColor = ribbon.getTitleColor();
                ribbonHasIcon = ribbon.hasIcon();
                // The model resolves its icon id using the context of the binding's root view.
                ribbonIconResId = ribbon.getIconResId(getRoot().getContext());
                ribbonTitle = ribbon.getTitle();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null highlighted flag unboxes to false and so selects the default background.
            HighlightedViewBind = ViewDataBinding.safeUnbox(highlighted);

            if((dirtyFlags & 0xcL) != 0) {
                // 0x20 selects the highlighted background, 0x10 the default one
                if(HighlightedViewBind) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // For example, TRUE sets 0x20 and fills in only the highlighted drawable id. The ternary
        // below then picks that id, while the unused default id stays 0.
        if ((dirtyFlags & 0x20L) != 0) {
            highlightedBackgroundRes = R.drawable.ribbon_background_highlighted;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            defaultBackgroundRes = R.drawable.ribbon_background;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ribbonBackgroundRes = ((HighlightedViewBind) ? (highlightedBackgroundRes) : (defaultBackgroundRes));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices skip the tint.
            if(getBuildSdkInt() >= 21) {
                this.root.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ribbonBackgroundColor));
            }
            // The icon is tinted with the title colour, so the icon and the text get the same
            // colour in each rebind.
            ImageViewBindings.setTintColor(this.icon, ribbonTitleColor);
            ImageViewBindings.setImageResourceIfValid(this.icon, ribbonIconResId);
            ViewAdapters.applyVisibilityCondition(this.icon, ribbonHasIcon, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ribbonTitle);
            this.title.setTextColor(ribbonTitleColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapters.applyBackgroundResource(this.root, ribbonBackgroundRes);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The count is used directly as the elevation in pixels, so 4 gives an elevation of 4
            // and a null count gives 0.
            this.card.setCardElevation(CountCardGet);
        }
    }
}

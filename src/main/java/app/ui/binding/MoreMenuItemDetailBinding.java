/*
 * Binds a menu model to a card that shows an icon, a title, an optional subtitle and an optional
 * badge. setModel and invalidateAll record what changed in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those flags, reads the model's values, and writes text,
 * image and visibility to the views. Bit 0x1 marks a new model and bit 0x2 a full invalidation,
 * and either one refreshes the whole card.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding4.ViewAdapters;
import images.ImageBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel;

public class MoreMenuItemDetailBinding extends MoreMenuItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the IDs of views that have no binding expression to their slots in the bindings
        // array: layout at 5, secondaryIcon at 6 and barrier at 7. Slots 0 to 4 hold the tagged
        // views that do carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Bindings.ActionIds.layout, 5);
        sViewsWithIds.put(Bindings.ActionIds.secondary_icon, 6);
        sViewsWithIds.put(Bindings.ActionIds.barrier, 7);
    }

    private long dirtyFlags;

    public MoreMenuItemDetailBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, MoreMenuItemDetailBinding.sIncludes, sViewsWithIds));
    }

    private MoreMenuItemDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A field count of 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (Barrier) bindings[7], (ConstraintLayout) bindings[5], (CardView) bindings[0], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, so no leftover binding tag
        // stays on them.
        this.card.setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 2, so the first executeBindings fills every view even before a
        // model is set.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable ID is accepted and any other ID returns false. A non-null value
        // that is not a MoreMenuModel fails the cast.
        if (com.velvevex.mobile.model.BR.model == variableId) {
            setModel((MoreMenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setModel(final MoreMenuModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(Bindings.BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setModel that arrives during a
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MoreMenuModel model = this.model;
        String iconUrl = null;
        String subTitle = null;
        String badge = null;
        boolean hasSubTitle = false;
        String title = null;
        int subTitleVisibility = 0;
        boolean hasBadge = false;
        int badgeVisibility = 0;
        boolean hasIcon = false;
        computeValues:
        {
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // A null model yields null texts and false flags, which later hide the subtitle
                // and the badge.
                if (model != null) {
                    iconUrl = model.getIconUrl();
                    subTitle = model.getSubTitle();
                    badge = model.getBadge();
                    hasSubTitle = model.hasSubTitle();
                    hasBadge = model.hasBadge();
                    title = model.getTitle();
                }
                else {
                    iconUrl = null;
                    subTitle = null;
                    badge = null;
                    hasSubTitle = false;
                    hasBadge = false;
                    title = null;
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                    if (hasSubTitle) {
                        // These bits are set only in the local copy and record which branch was
                        // taken: 0x8 or 0x4 for the subtitle, 0x20 or 0x10 for the badge.
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                    if (hasBadge) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // An icon counts as present only when the URL is non-null and non-empty; for
                // example, "" gives false.
                final boolean b = iconUrl != null && iconUrl.length() > 0;
                // 0 and 8 are View.VISIBLE and View.GONE, so a missing subtitle or badge takes no
                // space in the layout.
                subTitleVisibility = (hasSubTitle ? 0 : 8);
                badgeVisibility = (hasBadge ? 0 : 8);
                hasIcon = b;
                break computeValues;
            }
            iconUrl = null;
            subTitle = null;
            badge = null;
            title = null;
            subTitleVisibility = 0;
            badgeVisibility = 0;
            hasIcon = false;
        }
        // Views are written only when bit 0x1 or 0x2 is set. Otherwise the defaults above are
        // discarded and the views keep their current state.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageBindingAdapters.loadImage(this.icon, iconUrl, null, null);
            ViewAdapters.applyVisibilityCondition((View) this.icon, hasIcon, null);
            TextViewBindingAdapter.setText(this.badge, badge);
            this.badge.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.subTitle, subTitle);
            this.subTitle.setVisibility(subTitleVisibility);
            TextViewBindingAdapter.setText(this.title, title);
        }
    }
}

/*
 * Binds a ShoppingListModel.Item to one shopping list row: card, checkbox, product image, title,
 * label, prices and energy labels. setItem and invalidateAll set dirty bits and request a rebind.
 * Two ObservableBoolean values from the item, edit and checked, are each observed through two
 * local field slots and report changes through onFieldChange. executeBindings takes a snapshot of
 * the bits and evaluates each expression group only when its inputs are dirty. It also chains
 * computed bits, so later expressions such as the price margin read item getters only in the
 * branch that needs them. Edit mode slides the card and shows the checkbox, while checked rows are
 * dimmed and struck through.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import images.ImageBindingAdapters;
import app.resources.BR;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.ViewIds;
import app.ui.binding4.TextViewBindings;
import app.ui.binding4.ViewAdapters;

import com.velvevex.mobile.model.local.ShoppingListModel;
import com.velvevex.mobile.model.local.product.EnergyLabelModel;

import java.util.List;

public class ShoppingListItemBinding3 extends ShoppingListItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * content_layout and barrier are mapped by id into slots 15 and 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 edit (slot 0), 2 checked (slot 1), 4 selection (slot 2), 8 editor (slot 3), 16 item,
     * 32 full invalidation; larger bits record which way a computed condition went in the current
     * pass. Starting at -1 marks everything until the constructor's invalidateAll sets 32.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.content_layout, 15);
        sViewsWithIds.put(ViewIds.barrier, 16);
    }

    public ShoppingListItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        // 17 slots: 0 is the RelativeLayout root, 1 to 14 are the bound views, 15 and 16 the
        // id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private ShoppingListItemBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 is the number of observable slots, matching ids 0 to 3 in onFieldChange.
        super(dataBindingComponent, view, 4, (Barrier) objArr[16], (ConstraintLayout) objArr[15], (ComposeView) objArr[12], (CardView) objArr[2], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[3], (LinearLayout) objArr[14], (LinearLayout) objArr[13], (LinearLayoutCompat) objArr[8], (RelativeLayout) objArr[0], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[6]);
        // Tags that located the bound views are cleared after mapping.
        this.composeView.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.checkboxBackground.setTag((Object) null);
        this.checkboxIcon.setTag((Object) null);
        this.productImage.setTag((Object) null);
        this.energyLabels.setTag((Object) null);
        this.energyLabelContainer.setTag((Object) null);
        this.priceContainer.setTag((Object) null);
        this.mainContainer.setTag((Object) null);
        this.productUnitPrice.setTag((Object) null);
        this.productUserTitle.setTag((Object) null);
        this.productLabel.setTag((Object) null);
        this.productPrice.setTag((Object) null);
        this.productPriceSuffix.setTag((Object) null);
        this.productTitle.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Returns true, meaning a rebind is needed, only for BR._all.
     */
    private boolean onChangeChecked(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelection(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEdit(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditor(ObservableBoolean observableBoolean, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts here, so pending work means only a non-zero flag word.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 lies in every mask of executeBindings, so the next pass rebuilds the whole
            // row.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setItem(ShoppingListModel.Item item) {
        // Bit 16 also falls in every group mask (0x30, 0x31, 0x33, 0x34, 0x3c), so a new item
        // refreshes all views.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only BR.item is handled; a value of another type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ShoppingListModel.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slots 0 and 3 hold the item's edit observable and slots 1 and 2 its checked observable,
        // as registered in executeBindings; each sets its own bit so that different view groups
        // rebind.
        if (i == 0) {
            return onChangeEdit((ObservableBoolean) obj, i2);
        }
        if (i == 1) {
            return onChangeChecked((ObservableBoolean) obj, i2);
        }
        if (i == 2) {
            return onChangeSelection((ObservableBoolean) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeEditor((ObservableBoolean) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes arriving mid-pass set new
            // bits for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShoppingListModel.Item item = this.item;
        // Stays 0 unless the 0x3c group computes it.
        float priceEndMargin = 0.0f;
        int goneVisibility = 8;
        boolean userProduct;
        int hasPriceSuffix;
        float cardTranslation;
        int editVisibility;
        boolean purchasable;
        boolean hasPrice;
        int imageVisibility;
        int titleMaxLines;
        String imageUrl;
        String priceText;
        int energyLabelVisibility;
        boolean hasLabel;
        boolean notChecked;
        List<EnergyLabelModel> energyLabelModels;
        String priceTextSuffix;
        String label;
        ObservableBoolean edit;
        boolean editing;
        boolean notUserProduct;
        int userTitleVisibility;
        ObservableBoolean checked;
        boolean checkedValue;
        boolean hasBasePrice;
        String basePriceText;
        String title;
        // Each bit of the dirty flags marks an observable or a branch whose bindings must be re-evaluated.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x30 means item or full invalidation; plain item getters are read only then, so an
            // observable change alone skips this block.
            long itemDirty = dirtyFlags & 0x30L;
            if (itemDirty != 0) {
                boolean userProductValue;
                boolean hasEnergyLabel;
                if (item != null) {
                    imageUrl = item.getImageUrl();
                    priceText = item.getPriceText();
                    basePriceText = item.getBasePriceText();
                    label = item.getLabel();
                    title = item.getTitle();
                    userProduct = item.isUserProduct();
                    userProductValue = item.isUserProduct();
                    hasEnergyLabel = item.getHasEnergyLabel();
                    energyLabelModels = item.getEnergyLabels();
                } else {
                    userProduct = false;
                    userProductValue = false;
                    hasEnergyLabel = false;
                    imageUrl = null;
                    priceText = null;
                    basePriceText = null;
                    label = null;
                    title = null;
                    energyLabelModels = null;
                }
                if (itemDirty != 0) {
                    // Bits ORed in from here on record which way a condition went in this pass;
                    // some are tested below, for example 0x80000 (not a user product) gates the
                    // isPriceVisible read.
                    dirtyFlags |= hasEnergyLabel ? 8589934592L : 4294967296L;
                }
                notUserProduct = !userProduct;
                boolean isUserProduct = ViewDataBinding.safeUnbox(userProductValue);
                energyLabelVisibility = hasEnergyLabel ? 0 : 8;
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= notUserProduct ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= isUserProduct ? 34896609280L : 17448304640L;
                }
                int priceTextLength = priceText != null ? priceText.length() : 0;
                int basePriceTextLength = basePriceText != null ? basePriceText.length() : 0;
                int labelLength = label != null ? label.length() : 0;
                // User products keep the image INVISIBLE (4), so it still takes its space, and
                // show the user title; other rows show the image and hide the user title (GONE,
                // 8).
                imageVisibility = isUserProduct ? 4 : 0;
                userTitleVisibility = isUserProduct ? 0 : 8;
                // A null string counts as length 0, so a null or empty price, base price or label
                // hides its view.
                hasPrice = priceTextLength > 0;
                hasBasePrice = basePriceTextLength > 0;
                hasLabel = labelLength > 0;
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= hasLabel ? 131072L : 65536L;
                }
                // With a label the title gets 2 lines, without one it gets 3.
                titleMaxLines = hasLabel ? 2 : 3;
            } else {
                notUserProduct = false;
                userProduct = false;
                userTitleVisibility = 0;
                energyLabelVisibility = 0;
                hasPrice = false;
                hasBasePrice = false;
                hasLabel = false;
                imageVisibility = 0;
                titleMaxLines = 0;
                imageUrl = null;
                priceText = null;
                basePriceText = null;
                label = null;
                title = null;
                energyLabelModels = null;
            }
            // 0x31 adds slot 0 (edit) to the item bits, so toggling edit mode reruns this group
            // and the ones that depend on it.
            long editDirty = dirtyFlags & 0x31L;
            if (editDirty != 0) {
                if (item != null) {
                    priceTextSuffix = item.getPriceTextSuffix();
                    edit = item.isEdit();
                } else {
                    edit = null;
                    priceTextSuffix = null;
                }
                // The registration follows the current item's observable; a null item passes null
                // and stops observing.
                updateRegistration(0, edit);
                int priceTextSuffixLength = priceTextSuffix != null ? priceTextSuffix.length() : 0;
                editing = edit != null ? edit.get() : false;
                hasPriceSuffix = priceTextSuffixLength > 0 ? 1 : 0;
                boolean isEditing = ViewDataBinding.safeUnbox(editing);
                if (editDirty != 0) {
                    dirtyFlags |= hasPriceSuffix != 0 ? 134217728L : 67108864L;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= isEditing ? 2176L : 1088L;
                }
                // Editing moves the card along x by minus the edit_mode_offset dimension; leaving
                // edit mode returns it to 0.
                cardTranslation = isEditing ? -this.cardView.getResources().getDimension(DimenRes.edit_mode_offset) : 0.0f;
                editVisibility = isEditing ? 0 : 8;
            } else {
                cardTranslation = 0.0f;
                edit = null;
                priceTextSuffix = null;
                editVisibility = 0;
                hasPriceSuffix = 0;
                editing = false;
            }
            // 0x33 adds slot 1 (checked), so checking an item reruns the compose view visibility
            // without re-reading item text.
            long checkedDirty = dirtyFlags & 0x33L;
            if (checkedDirty != 0) {
                ObservableBoolean checkedState = item != null ? item.isChecked() : null;
                updateRegistration(1, checkedState);
                notChecked = !(checkedState != null ? checkedState.get() : false);
                if (checkedDirty != 0) {
                    // Bit 512 (not checked) is one of the two bits that trigger the edit read at
                    // the 0x8000200 test below.
                    dirtyFlags |= notChecked ? 512L : 256L;
                }
            } else {
                notChecked = false;
            }
            // 0x3c includes the slot 2 and slot 3 bits, so availability and the price margin
            // follow changes reported through those slots.
            long purchasableDirty = dirtyFlags & 0x3cL;
            if (purchasableDirty != 0) {
                purchasable = item != null ? item.isPurchasable() : false;
                if (purchasableDirty != 0) {
                    // Bit 0x1000000000 means not purchasable; only then is isBackInStock read
                    // below.
                    dirtyFlags |= purchasable ? 0x2000000000L : 0x1000000000L;
                }
            } else {
                purchasable = false;
            }
            long checkedStateDirty = dirtyFlags & 0x34L;
            if (checkedStateDirty != 0) {
                checked = item != null ? item.isChecked() : null;
                // Slot 2 registers isChecked separately from slot 1; its bit 4 drives the 0x34
                // dimming and strike-through group.
                updateRegistration(2, checked);
                checkedValue = checked != null ? checked.get() : false;
                if (checkedStateDirty != 0) {
                    dirtyFlags |= checkedValue ? 0x208000L : 0x104000L;
                }
            } else {
                checkedValue = false;
                checked = null;
            }
        } else {
            cardTranslation = 0.0f;
            imageUrl = null;
            imageVisibility = 0;
            userTitleVisibility = 0;
            energyLabelVisibility = 0;
            basePriceText = null;
            energyLabelModels = null;
            hasBasePrice = false;
            editVisibility = 0;
            title = null;
            notUserProduct = false;
            checked = null;
            edit = null;
            priceTextSuffix = null;
            hasPrice = false;
            userProduct = false;
            priceText = null;
            hasLabel = false;
            notChecked = false;
            checkedValue = false;
            label = null;
            hasPriceSuffix = 0;
            editing = false;
            purchasable = false;
            titleMaxLines = 0;
        }
        // The ternary binds more loosely than &&, so isBackInStock runs only when the
        // not-purchasable bit is set and item is non-null. With the purchasable check below,
        // available becomes purchasable || backInStock; for example, not purchasable but back in
        // stock gives true.
        boolean available = (dirtyFlags & 0x1000000000L) != 0 && item != null ? item.isBackInStock() : false;
        boolean notEditing;
        // 0x8000000 is the has-suffix bit and 0x200 the not-checked bit, so the edit state is read
        // only when the suffix visibility or notCheckedNotEditing may need it.
        if ((dirtyFlags & 0x8000200L) != 0) {
            if (item != null) {
                edit = item.isEdit();
            }
            updateRegistration(0, edit);
            if (edit != null) {
                editing = edit.get();
            }
            notEditing = !editing;
        } else {
            notEditing = false;
        }
        long actionDirty = dirtyFlags & 0x33L;
        boolean notCheckedNotEditing;
        if (actionDirty != 0) {
            // Means not checked and not editing; for example, an unchecked row outside edit mode
            // gives true and sets 0x2000000.
            notCheckedNotEditing = notChecked ? notEditing : false;
            if (actionDirty != 0) {
                dirtyFlags |= notCheckedNotEditing ? 0x2000000L : 0x1000000L;
            }
        } else {
            notCheckedNotEditing = false;
        }
        // The price suffix is only shown outside edit mode and when there is a suffix.
        if ((dirtyFlags & 0x31L) == 0 || hasPriceSuffix == 0) {
            notEditing = false;
        }
        long availableDirty = dirtyFlags & 0x3cL;
        if (availableDirty != 0) {
            if (purchasable) {
                available = true;
            }
            if (availableDirty != 0) {
                dirtyFlags |= available ? 0x800000L : 0x400000L;
            }
        } else {
            available = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            // The user-product flag is read again only when notCheckedNotEditing holds; with a
            // null item the value from the item block is kept.
            notUserProduct = !(item != null ? item.isUserProduct() : userProduct);
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= notUserProduct ? 0x80000L : 0x40000L;
            }
        }
        boolean notCheckedAndAvailable;
        // With available true (0x800000), the checked observable is read again and its negation
        // taken.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (item != null) {
                checked = item.isChecked();
            }
            updateRegistration(2, checked);
            if (checked != null) {
                checkedValue = checked.get();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                dirtyFlags |= checkedValue ? 0x208000L : 0x104000L;
            }
            notCheckedAndAvailable = !checkedValue;
        } else {
            notCheckedAndAvailable = false;
        }
        long notCheckedDirty = dirtyFlags & 0x3cL;
        if (notCheckedDirty != 0) {
            // The result is not checked and available. Example: unchecked, not purchasable, back
            // in stock gives true and sets 0x80000000.
            if (!available) {
                notCheckedAndAvailable = false;
            }
            if (notCheckedDirty != 0) {
                dirtyFlags |= notCheckedAndAvailable ? 0x80000000L : 0x40000000L;
            }
        } else {
            notCheckedAndAvailable = false;
        }
        long composeViewDirty = dirtyFlags & 0x33L;
        int composeViewVisibility;
        if (composeViewDirty != 0) {
            // The compose view is VISIBLE only for an unchecked row outside edit mode that is not
            // a user product; otherwise it is GONE.
            boolean showComposeView = notCheckedNotEditing ? notUserProduct : false;
            if (composeViewDirty != 0) {
                dirtyFlags |= showComposeView ? 8192L : 4096L;
            }
            composeViewVisibility = showComposeView ? 0 : goneVisibility;
        } else {
            composeViewVisibility = 0;
        }
        // 0x80000 is set when notUserProduct is true, so isPriceVisible is read only for rows that
        // are not user products.
        boolean priceVisible = (dirtyFlags & 0x80000L) != 0 && item != null ? item.isPriceVisible() : false;
        boolean availabilityGone;
        boolean availabilityShown;
        // 0x208000 is set only when checkedValue is true, so the availability getter is read only
        // for checked rows.
        if ((dirtyFlags & 0x208000L) != 0) {
            availabilityGone = item != null ? item.isAvailabilityGone() : false;
            availabilityShown = (dirtyFlags & 0x200000L) != 0 ? !availabilityGone : false;
        } else {
            availabilityGone = false;
            availabilityShown = false;
        }
        boolean notEditingForMargin;
        // Reached only for an unchecked, available row; slot 3 then observes the item's edit flag
        // for the margin.
        if ((dirtyFlags & 0x80000000L) != 0) {
            ObservableBoolean editForMargin = item != null ? item.isEdit() : null;
            updateRegistration(3, editForMargin);
            notEditingForMargin = !(editForMargin != null ? editForMargin.get() : false);
        } else {
            notEditingForMargin = false;
        }
        boolean checkedAndGone;
        boolean checkedAndShown;
        if ((dirtyFlags & 0x34L) != 0) {
            // Checked with availability gone strikes through the prices; checked with availability
            // not gone dims the label.
            checkedAndGone = !checkedValue ? false : availabilityGone;
            checkedAndShown = !checkedValue ? false : availabilityShown;
        } else {
            checkedAndShown = false;
            checkedAndGone = false;
        }
        // Prices show only for rows that are not user products and whose isPriceVisible is true.
        boolean showPrice = (dirtyFlags & 0x30L) != 0 ? !notUserProduct ? false : priceVisible : false;
        long endMarginDirty = dirtyFlags & 0x3cL;
        if (endMarginDirty != 0) {
            if (!notCheckedAndAvailable) {
                notEditingForMargin = false;
            }
            if (endMarginDirty != 0) {
                dirtyFlags |= notEditingForMargin ? 549755813888L : 274877906944L;
            }
            // The active margin applies only when the row is unchecked, available and not in edit
            // mode. For example, an unchecked, purchasable row outside edit mode takes
            // price_container_margin_active, and checking it falls back to price_container_margin.
            priceEndMargin = notEditingForMargin ? this.priceContainer.getResources().getDimension(DimenRes.price_container_margin_active) : this.priceContainer.getResources().getDimension(DimenRes.price_container_margin);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.composeView.setVisibility(composeViewVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewAdapters.animateTranslationX(this.cardView, cardTranslation);
            // The checkbox background takes clicks and focus only in edit mode.
            this.checkboxBackground.setClickable(editing);
            this.checkboxBackground.setFocusable(editing);
            this.checkboxBackground.setFocusableInTouchMode(editing);
            this.checkboxBackground.setVisibility(editVisibility);
            this.checkboxIcon.setVisibility(editVisibility);
            ViewAdapters.applyVisibilityCondition(this.productPriceSuffix, notEditing, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Checked rows dim every text and image; the title is struck through whenever the row
            // is checked, but prices and suffix only when availability is also gone.
            ViewAdapters.applyDimmed(this.checkboxIcon, checkedValue);
            ViewAdapters.applyDimmed(this.productImage, checkedValue);
            ViewAdapters.applyDimmed(this.productUnitPrice, checkedValue);
            TextViewBindings.setStrikeThrough(this.productUnitPrice, checkedAndGone);
            ViewAdapters.applyDimmed(this.productUserTitle, checkedValue);
            ViewAdapters.applyDimmed(this.productLabel, checkedAndShown);
            ViewAdapters.applyDimmed(this.productPrice, checkedValue);
            TextViewBindings.setStrikeThrough(this.productPrice, checkedAndGone);
            ViewAdapters.applyDimmed(this.productPriceSuffix, checkedValue);
            TextViewBindings.setStrikeThrough(this.productPriceSuffix, checkedAndGone);
            ViewAdapters.applyDimmed(this.productTitle, checkedValue);
            TextViewBindings.setStrikeThrough(this.productTitle, checkedValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Views fed only by plain item getters update only when item or full invalidation is
            // dirty.
            this.productImage.setVisibility(imageVisibility);
            AppCompatImageView view = this.productImage;
            // The product_placeholder drawable is resolved on each pass and handed to the loader
            // together with the URL.
            ImageBindingAdapters.loadImage(view, imageUrl, AppCompatResources.getDrawable(view.getContext(), DrawableRes.product_placeholder), null);
            // Energy labels join once app.ui.view.ViewUtils compiles: ViewUtils.addEnergyLabels(this.energyLabels, energyLabelModels, null, 0);
            this.energyLabelContainer.setVisibility(energyLabelVisibility);
            ViewAdapters.applyVisibilityCondition(this.priceContainer, showPrice, null);
            TextViewBindingAdapter.setText(this.productUnitPrice, basePriceText);
            ViewAdapters.applyVisibilityCondition(this.productUnitPrice, hasBasePrice, null);
            TextViewBindingAdapter.setText(this.productUserTitle, title);
            this.productUserTitle.setVisibility(userTitleVisibility);
            TextViewBindings.setLinkText(this.productLabel, label, null, false);
            ViewAdapters.applyVisibilityCondition(this.productLabel, hasLabel, null);
            TextViewBindingAdapter.setText(this.productPrice, priceText);
            ViewAdapters.applyVisibilityCondition(this.productPrice, hasPrice, null);
            // priceTextSuffix comes from the 0x31 group, which always runs when 0x30 does, so it
            // is current here.
            TextViewBindingAdapter.setText(this.productPriceSuffix, priceTextSuffix);
            TextViewBindingAdapter.setText(this.productTitle, title);
            TextViewBindings.setMaxLines(this.productTitle, titleMaxLines);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // priceEndMargin keeps its 0 default outside the 0x3c group, and this call runs only
            // under that same mask.
            ViewAdapters.applyEndMargin(this.priceContainer, priceEndMargin);
        }
    }

}

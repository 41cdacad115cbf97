/*
 * Applies a message model to a card layout, setting an icon, a tint and accent colour, a
 * background, and the message text with a text style. setModel sets bit 0 and requests a rebind.
 * executeBindings then reads the four model values in one go and pushes them to the views
 * together. With no id table, every view comes from the five-slot mapped array, and the three
 * views the base does not expose are held in private fields here.
 */
package app.ui.binding4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BR;

/**
 * The binding generated for ui component.
 */
public class ImageTextBindingImpl extends ImageTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id table, so every view is located by its binding tag during mapping.
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View accentView;

    public ImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 3 and 4 hold the image and text views passed to the base; slots 0 to 2 are the
        // card, the root layout and the accent view kept here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.accentView = (android.view.View) bindings[2];
        this.accentView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask the binding pass tests, so construction triggers a
                // full first pass.
                mDirtyFlags = 0x2L;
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

    public void setModel(@Nullable app.message2.SnackbarMessageModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.model == variableId) {
            setModel((app.message2.SnackbarMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.message2.SnackbarMessageModel model = this.model;
        int modelIconId = 0;
        int modelAccentColorId = 0;
        java.lang.String modelMessage = null;
        int modelBackgroundId = 0;

        // Example: a null model with bit 0 set skips these reads, so the icon, colour and
        // background ids stay 0 and the message stays null, and those defaults are still pushed to
        // the views below.
        if (((dirtyFlags & 0x3L) != 0) && (model != null)) {
                // read model.iconId
                modelIconId = model.getIconResId();
                // read model.accentColorId
                modelAccentColorId = model.getColorResId();
                // read model.message
                modelMessage = model.getMessage();
                // read model.backgroundId
                modelBackgroundId = model.getBackgroundResId();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.binding4.ImageViewBindings.setImageResourceIfValid(this.imageView, modelIconId);
            // The accent colour id is used three times: as the image tint, as the accent view's
            // background and as the colour argument of the text style.
            app.ui.binding4.ImageViewBindings.setTintColorResource(this.imageView, modelAccentColorId);
            app.ui.binding4.ViewAdapters.applyBackgroundResource(this.rootLayout, modelBackgroundId);
            app.ui.binding4.ViewAdapters.applyBackgroundResource(this.accentView, modelAccentColorId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelMessage);
            app.ui.binding4.TextViewBindings.applyTextStyle(this.textView, 0, modelAccentColorId, 0);
        }
    }
    // bit 0: model, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

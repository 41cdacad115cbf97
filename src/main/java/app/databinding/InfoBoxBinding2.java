/*
 * Binds an info box to its model, filling the title, message and button texts and routing clicks
 * on the title and the icon to the model's ok and dismiss callbacks. Two PositionClickListener
 * instances, created once with ids 1 and 2, are attached on a full rebind. When one fires,
 * onItemClick reads the current model and invokes the matching callback, so swapping the model
 * needs no reattachment. setModel stores the model, sets bit 0x1 and requests a rebind, and
 * executeBindings copies and clears the bits under the lock before refreshing the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvevex.eci.service.viewstatemodel.InfoBoxModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.listeners.PositionClickListener;
import app.resources.BR;
import app.resources.ViewIds;

public class InfoBoxBinding2 extends InfoBoxBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Content and divider have ids but no binding expressions; mapBindings puts them at slots
        // 5 and 6 of the seven-slot array.
        sViewsWithIds.put(ViewIds.infoBoxContent, 5);
        sViewsWithIds.put(ViewIds.infoBoxDivider, 6);
    }


    // 0x1: model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    private final AppCompatImageView infoIcon;
    public InfoBoxBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InfoBoxBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[6]
        );
        this.container.setTag(null);
        // The icon has no public field, so it is kept privately for attaching its click listener.
        this.infoIcon = (AppCompatImageView) bindings[4];
        this.infoIcon.setTag(null);
        this.buttonText.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        // Both listeners are assigned before invalidateAll, so the first rebind attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((InfoBoxModel) variable);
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
    public final void onItemClick(int index, View view) {
        // The model is read at click time, so a click always uses the most recently set model.
        InfoBoxModel model = this.model;
        switch (index) {
            case 1: {
                // Id 1 is the listener attached to the title; a null model or a null callback
                // makes the click do nothing.
                Function0<Unit> callback =  model != null ? model.getOnOk() : null;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 2: {
                // Id 2 is the listener attached to the icon, and it invokes the dismiss callback
                // under the same null checks.
                Function0<Unit> callback =  model != null ? model.getOnDismiss() : null;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

        }
    }

    @Override
    public void setModel(InfoBoxModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfoBoxModel model = this.model;
        String modelText = null;
        String modelLink = null;
        String modelHeader = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model clears all three texts.
                if (model != null) {
                    // read model.text
                    modelText = model.getDescription();
                    // read model.link
                    modelLink = model.getButtonText();
                    // read model.header
                    modelHeader = model.getTitle();
                }
        }
        // The listeners do not depend on the model, so they are attached only on a full rebind,
        // not after setModel.
        if ((dirtyFlags & 0x2L) != 0) {
            this.infoIcon.setOnClickListener(this.secondClickListener);
            this.titleText.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.buttonText, modelLink);
            TextViewBindingAdapter.setText(this.titleText, modelHeader);
            TextViewBindingAdapter.setText(this.messageText, modelText);
        }
    }
    // Listener Stub Implementations
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
}

/*
 * Exposes the single ComposeView of the compose view layout and inflates that layout into a
 * binding of this type. It declares no data variables, so callers inflate it and then work with
 * composeView directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class ComposeViewBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    /**
     * The ComposeView argument becomes the public final field, and the root view is held by the
     * superclass.
     */
    protected ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @NonNull
    public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires LayoutIds.composeView to map to a subclass of this type.
        return (ComposeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.composeView, root, attachToRoot, component);
    }
}

/*
 * Base type for a screen made of a RecyclerView and a progress indicator. It exposes those two
 * views and inflates fragment_store_list through data binding, and it declares no bound variables.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.velvevex.mobile.cake.NonFlashingProgressView;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final NonFlashingProgressView progressView;
    public final RecyclerView list;

    protected ProgressListBinding(Object obj, View root, int i, NonFlashingProgressView nonFlashingProgressView, RecyclerView list) {
        super(obj, root, i);

        this.progressView = nonFlashingProgressView;
        this.list = list;
    }

    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object obj) {
        // The cast holds only if fragment_store_list is a data binding layout whose generated
        // binding extends this class.
        return (ProgressListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store_list, container, attachToParent, obj);
    }
}

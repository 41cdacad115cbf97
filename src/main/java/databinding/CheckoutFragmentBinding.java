/*
 * Wraps the fragment_checkout layout. The public constructor has mapBindings walk the inflated
 * tree once into a four-slot array, and the private constructor takes the web view, error panel
 * and toolbar binding from it. The toolbar is registered as a contained binding, and invalidating,
 * checking and executing bindings here all delegate to it, since this binding has no bound values
 * of its own. setViewModel only stores the model.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.app.R;

import app.checkout5.CheckoutViewModel;

/**
 * Binding of fragment_checkout: the included toolbar (3), the checkout web view (1) and the generic
 * error panel (2), hidden until the checkout page reports an error. The view model is held; nothing
 * in the layout reads it.
 */
public class CheckoutFragmentBinding extends ViewDataBinding {

    /**
     * Four slots for mapBindings: 0 is the root, 1 the web view, 2 the error panel and 3 the
     * included toolbar's binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 says the include sits directly in the root, and the toolbar layout's binding
        // goes into slot 3.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{3}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.checkout_web_view, 1);
        sViewsWithIds.put(R.id.cl_generic_error, 2);
    }

    /** The generic error panel, under the name the fragment reads. */
    public static class GenericErrorLayout {
        public final View clGenericError;

        GenericErrorLayout(View clGenericError) {
            this.clGenericError = clGenericError;
        }
    }

    public final WebView webView;
    public final GenericErrorLayout genericErrorLayout;
    public final ViewDataBinding toolbarBinding;
    protected CheckoutViewModel mViewModel;

    public CheckoutFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 must cover every slot index used above, 0 to 3, or the casts below cannot
        // find their views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CheckoutFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.webView = (WebView) bindings[1];
        this.genericErrorLayout = new GenericErrorLayout((View) bindings[2]);
        this.toolbarBinding = (ViewDataBinding) bindings[3];
        // The root's plain tag is cleared before setRootTag stores this binding on the root.
        root.setTag(null);
        // Registered as contained, the toolbar routes its own rebind requests through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Schedules the first pass, which runs the toolbar's bindings.
        invalidateAll();
    }

    public static CheckoutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CheckoutFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_checkout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public CheckoutViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(CheckoutViewModel viewModel) {
        // No rebind is requested, because nothing in the layout reads the model and storing it
        // changes no view.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the toolbar can have pending work, since this binding binds nothing itself.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The toolbar's bindings are the only ones to run.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}

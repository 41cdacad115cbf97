/*
 * Wraps fragment_crop_picture. mapBindings walks the inflated tree once into a four-slot array,
 * and the crop view and the button are cast from it. The binding has no bound values, so
 * hasPendingBindings always reports none, executeBindings does nothing and invalidateAll only asks
 * for a rebind. setViewModel stores the model and getViewModel returns it, with no effect on the
 * views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevex.mobile.app.R;
import com.velvevex.mobile.more.more.ui.imageview.PinchToZoomCropImageView;

import feedback.shipment.viewmodel.ShipmentCropViewModel;

/**
 * Binding of fragment_crop_picture: the crop view and the crop-and-proceed button, found by id, and
 * the included toolbar (3), which the fragment's ToolbarBinder sets up; the view model is held, nothing in the layout reads it.
 */
public class FeedbackCropBinding extends ViewDataBinding {

    /**
     * Four slots: 0 is the root, 1 the crop view, 2 the button and 3 the included toolbar.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 places the include directly in the root, with its binding in slot 3.
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{3}, new int[]{R.layout.view_toolbar});
        sViewsWithIds.put(R.id.crop_view, 1);
        sViewsWithIds.put(R.id.bt_crop_and_proceed, 2);
    }

    public final PinchToZoomCropImageView cropView;
    public final Button btCropAndProceed;
    protected ShipmentCropViewModel mViewModel;

    public FeedbackCropBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 passed here must cover the highest slot index, which is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedbackCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // These casts throw a ClassCastException if crop_view or bt_crop_and_proceed in the layout
        // is of another type.
        this.cropView = (PinchToZoomCropImageView) bindings[1];
        this.btCropAndProceed = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
        // Requests a rebind, which finds nothing to bind.
        invalidateAll();
    }

    public static FeedbackCropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FeedbackCropBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crop_picture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ShipmentCropViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ShipmentCropViewModel viewModel) {
        // Storing the model triggers no rebind, because no view depends on it.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since nothing here is ever pending.
        return false;
    }

    @Override
    public void invalidateAll() {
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
    }
}

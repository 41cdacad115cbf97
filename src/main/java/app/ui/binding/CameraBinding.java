/*
 * Holds the views of the take-picture camera layout and the presenter that drives them, and
 * creates instances by inflating that layout. The constructor only stores view references that a
 * subclass has already located. inflate goes through the data binding library, which returns the
 * concrete binding for the layout. The presenter reaches the views only through the abstract
 * setPresenter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import feedback.shipment.viewmodel.ShipmentCameraBaseViewModel;

public abstract class CameraBinding extends ViewDataBinding {
    public final PreviewView previewView;
    public final AppCompatImageButton captureButton;
    public final AppCompatImageButton switchButton;
    public final RelativeLayout cameraOverlay;
    public final RelativeLayout hintContainer;
    public final RelativeLayout gridContainer;
    public final RelativeLayout zoomContainer;
    public final RelativeLayout settingsContainer;
    public final app.ui.binding4.ToolbarScreenBinding toolbar;
    /**
     * Assigned by a subclass's setPresenter. handleClick and executeBindings in
     * CameraControlsBinding read it and treat null as "do nothing".
     */
    protected ShipmentCameraBaseViewModel presenter;

    protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PreviewView previewView, AppCompatImageButton captureButton,
        AppCompatImageButton switchButton, RelativeLayout cameraOverlay,
        RelativeLayout hintContainer, RelativeLayout gridContainer, RelativeLayout zoomContainer,
        RelativeLayout settingsContainer, app.ui.binding4.ToolbarScreenBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
        this.captureButton = captureButton;
        this.switchButton = switchButton;
        this.cameraOverlay = cameraOverlay;
        this.hintContainer = hintContainer;
        this.gridContainer = gridContainer;
        this.zoomContainer = zoomContainer;
        this.settingsContainer = settingsContainer;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the presenter, mark it dirty and request a rebind, so the views pick
     * up its observables on the next pass.
     */
    public abstract void setPresenter(ShipmentCameraBaseViewModel presenter);

    public static CameraBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing the default binding component registered
        // with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_take_picture and returns its binding. With
        // attachToRoot false, root only supplies layout parameters and the view is not added to
        // it.
        return ViewDataBinding.<CameraBinding>inflateInternal(inflater, app.ui.R.layout.fragment_take_picture, root, attachToRoot, component);
    }
}

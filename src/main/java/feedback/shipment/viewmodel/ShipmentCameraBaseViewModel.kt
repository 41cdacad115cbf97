/*
 * Declares the abstract camera-screen contract: observable camera visibility, a button enable
 * flag, and photo and navigation actions.
 */
package feedback.shipment.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

internal abstract class ShipmentCameraBaseViewModel : ViewModel() {
    abstract val cameraVisible: LiveData<Boolean>
    abstract val buttonEnabled: ObservableBoolean

    abstract fun takePhoto()
    abstract fun navigateNext()
}

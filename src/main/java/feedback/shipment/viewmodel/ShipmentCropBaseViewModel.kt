package feedback.shipment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * Contract for the crop screen: one flag for before cropping and one for a finished crop.
 */
internal abstract class ShipmentCropBaseViewModel : ViewModel() {
    abstract val beforeCropping: LiveData<Boolean>
    abstract val cropped: LiveData<Boolean>
}

// Stand-in for the old zxing client's com.google.zxing.client.android.camera.CameraManager, which
// no registry serves. There is no camera here: it keeps the torch's state.
package com.google.zxing.client.android.camera;

public final class CameraManager {

	private boolean torchOn;

	public boolean isTorchOn() {
		return torchOn;
	}

	/**
	 * Switches the torch on or off; true when it is on now.
	 */
	public boolean toggleTorch() {
		torchOn = !torchOn;
		return torchOn;
	}
}

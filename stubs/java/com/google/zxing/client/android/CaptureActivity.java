// Stand-in for the old zxing client's com.google.zxing.client.android.CaptureActivity (the barcode
// scanner screen with the camera preview), which no registry serves. No camera runs here: the
// screen is the project's (tracked) BaseActivity with the scanner's controls and decodes nothing.
package com.google.zxing.client.android;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

public abstract class CaptureActivity extends TrackedBaseActivity {

	private final CameraManager cameraManager = new CameraManager();

	private boolean decoding = true;

	private final Runnable restartPreview = new Runnable() {
		public void run() {
			resetStatusView();
		}
	};

	/**
	 * The camera's decoder calls it with each code it reads while decoding is on; true keeps the
	 * scanner on this screen.
	 */
	protected boolean handleDecode(Result result) {
		return true;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Decoding off while a scanned code is being looked up.
	 */
	protected void pauseDecoding() {
		decoding = false;
		handler.removeCallbacks(restartPreview);
	}

	/**
	 * Decoding on again: ready for the next code.
	 */
	protected void resetStatusView() {
		decoding = true;
	}

	protected void restartPreviewAfterDelay(long delayMillis) {
		handler.removeCallbacks(restartPreview);
		handler.postDelayed(restartPreview, delayMillis);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(restartPreview);
		if (cameraManager.isTorchOn()) {
			cameraManager.toggleTorch();
		}
		super.onPause();
	}
}

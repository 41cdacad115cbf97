/*
 * Shows QR-code help with a checkbox bound to the "PREFERENCE_SHOW_QR_HELP" preference. Unless it
 * was launched from the scanner, it also offers a continue button that opens the scanner and
 * closes this screen; the base class receives "QR-Help" as the tracking name.
 */
package de.cydavia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.customview.LidlCheckBox;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import unnamed.NavigationUtils;
import unnamed.PreferenceStore;

public class QRHelpActivity extends TrackedBaseActivity {

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_qr_help;
	}

	@Override
	protected String getTrackingName() {
		return "QR-Help";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleResource(R.string.qr_code_title, null);

		// A missing intent or a missing extra both count as false, which keeps the continue button
		// visible.
		boolean fromQrScanner = false;
		Intent intent = getIntent();
		if (intent != null) {
			fromQrScanner = intent.getBooleanExtra("FROM_QR_SCANNER", false);
		}

		addLeftBackButton();

		LidlButton btnContinue = (LidlButton) findViewById(R.id.btn_continue);
		LidlCheckBox chkBoxShowHelp = (LidlCheckBox) findViewById(R.id.cb_show_help_again);

		// The preference defaults to false when never stored, and each toggle writes the new state
		// at once.
		chkBoxShowHelp.setChecked(PreferenceStore.getInstance().getBoolean("PREFERENCE_SHOW_QR_HELP", false));
		chkBoxShowHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceStore.getInstance().putBoolean("PREFERENCE_SHOW_QR_HELP", isChecked);
			}
		});

		if (fromQrScanner) {
			// When opened from the scanner, continue is hidden and gets no listener.
			btnContinue.setVisibility(View.GONE);
		} else {
			btnContinue.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							TrackingUtils.trackButtonClick(QRHelpActivity.this, TrackingUtils.ButtonType.START_QR_SCANNER);

							NavigationUtils.openQrScanner(view.getContext(), true);
							// Closes the help screen once the scanner has been started, so it is
							// not left behind it.
							finish();
						}
					}
			);
		}
	}
}

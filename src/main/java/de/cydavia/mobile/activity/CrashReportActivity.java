/*
 * Shows a screen where the user adds a comment to the crash report currently held by
 * CrashReportManager before it is sent. onCreate fills the dialog texts, or leaves at once when
 * restartRequired is set, and onResume adds the back and confirm buttons to the title bar.
 * Confirming writes the comment into the current report and passes it to AppSettings.sendReport
 * with this activity as the callback, and onResultSuccess then closes the screen. Every exit goes
 * through exitScreen, which discards the current report when asked and then navigates back.
 */
package de.cydavia.mobile.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar;
import de.cydavia.mobile.customview.LidlEditText;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.model.HockeyBug;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;

import unnamed.AppSettings;
import unnamed.ContainerCallback;
import unnamed.CrashReportManager;
import unnamed.NavigationUtils;
import unnamed.StringResolver;

/**
 * This class is used to add report comment before saving a report.
 */
public class CrashReportActivity extends TrackedBaseActivity implements ContainerCallback {

    /**
     * Assigned only in the non-restart branch of onCreate; the confirm handler reads its text.
     */
    LidlEditText commentInput;

    @Override
    protected String getTrackingName() {
        return "CrashReport";
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // restartRequired is inherited; when it is set, the screen is left with the report kept
        // (cancel is false) and no views are looked up.
        if (restartRequired) {
            exitScreen(false);
        } else {
            commentInput = (LidlEditText) findViewById(R.id.add_report_input);
            LidlTextView titleTextView = (LidlTextView) findViewById(R.id.dialog_title);
            LidlTextView bodyTextView = (LidlTextView) findViewById(R.id.dialog_body);

            titleTextView.setText(StringResolver.getInstance().getString(R.string.crash_report_dialog_title));
            bodyTextView.setText(StringResolver.getInstance().getString(R.string.crash_report_dialog_message));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar buttons are added after the base class has resumed.
        setupTitleBar();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title bar back button and discards the current report.
        exitScreen(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_crash_report;
    }

    private void setupTitleBar() {

        addButton(TitleBar.ButtonPosition.LEFTOUTER, R.drawable.ic_titlebar_back, null, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("ECI_CrashReportActivity", "Saving CrashReport canceled!");
                TrackingUtils.trackButtonClick(CrashReportActivity.this, ButtonType.TITLEBAR_BACK);
                exitScreen(true);
            }
        });

        addButton(TitleBar.ButtonPosition.RIGHTOUTER, R.drawable.ic_titlebar_confirm, android.R.color.white, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingUtils.trackButtonClick(CrashReportActivity.this, ButtonType.TITLEBAR_CONFIRM);

                // Add the comment to the report
                HockeyBug report = CrashReportManager.getInstance().getCurrentReport();

                // With no current report there is nothing to send, so the screen just closes and
                // clears.
                if (report != null) {

                    // The comment is taken exactly as typed; an empty input sets an empty comment.
                    report.setComment(commentInput.getText().toString());
                    clearTitleSearch();

                    // Send the report
                    AppSettings.getInstance().sendReport(report, CrashReportActivity.this);

                } else {
                    exitScreen(true);
                }
            }
        });
    }

    /**
     * Handles the back navigation.
     * 
     * @param cancel
     *            whether the current report is discarded
     */
    public void exitScreen(boolean cancel) {
        // The report is discarded only when cancel is true; with false, as after restartRequired,
        // it stays in CrashReportManager.
        if (cancel) {
            CrashReportManager.getInstance().clearReport(); // Delete the current
                                                            // report
        }
        NavigationUtils.goBack(this);
        finish();

    }

    @Override
    public void onResultSuccess(Object result, Class<?> optionalClass) {
        // After a successful send the report is no longer needed, so exitScreen(true) clears it
        // and finishes; the log line runs after finish has been requested.
        exitScreen(true);
        Log.i("ECI_CrashReportActivity", "CrashReport was saved!");
    }

}

/*
 * Shows a landing screen for an external AR app and switches between an install prompt and a
 * launch prompt depending on whether that app's package is on the device. onCreate wires the
 * title-bar back button, caches the bottom button and the two containers, and fills the header
 * texts from HTML string resources. onResume then calls updateActionButton, so the containers and
 * the button match the install state every time the screen comes back to the foreground, for
 * example after the user returns from the store. Turning the device to landscape while the app is
 * installed launches it directly.
 */
package de.cydavia.mobile.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customlayout.TitleBar.ButtonPosition;
import de.cydavia.mobile.customview.ColorImageView;
import de.cydavia.mobile.customview.LidlButton;
import de.cydavia.mobile.customview.LidlTextView;
import de.cydavia.mobile.tracking.TrackingUtils;
import de.cydavia.mobile.tracking.TrackingUtils.ButtonType;
import de.cydavia.mobile.tracking.components.TrackedBaseActivity;
import de.cydavia.mobile.util.AppUtils;

import unnamed.NavigationUtils;
import unnamed.StringResolver;

public class AurasmaActivity extends TrackedBaseActivity {

    /**
     * Cached once in onCreate; updateActionButton replaces its label and click listener on every
     * resume.
     */
    private LidlButton actionButton;
    /**
     * After updateActionButton, one of these two containers is VISIBLE and the other GONE.
     */
    private LinearLayout notInstalledContainer;
    private LinearLayout installedContainer;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setTitleFromIntent(getIntent(), R.string.activity_title_aurasma_landing);
        addButton(ButtonPosition.LEFTOUTER, R.drawable.actionbar_arrow_back,
                null, null, new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        TrackingUtils.trackButtonClick(AurasmaActivity.this, ButtonType.TITLEBAR_BACK);
                        finish();
                    }
                });

        // These lookups must happen in onCreate, before onResume, because updateActionButton uses
        // all three fields.
        actionButton = (LidlButton) findViewById(R.id.button);
        notInstalledContainer = (LinearLayout) findViewById(R.id.not_installed_layout);
        installedContainer = (LinearLayout) findViewById(R.id.installed_layout);

        LidlTextView header = (LidlTextView) findViewById(R.id.not_installed_header);
        LidlTextView text = (LidlTextView) findViewById(R.id.not_installed_text);
        // The strings pass through Html.fromHtml so markup in the resources renders as styled text
        // rather than as literal tags.
        header.setText(Html.fromHtml(StringResolver.getInstance().getString(R.string.aura_header)));
        text.setText(Html.fromHtml(StringResolver.getInstance().getString(R.string.aura_text)));

        ColorImageView icon1 = (ColorImageView) findViewById(R.id.icon1);
        ColorImageView icon2 = (ColorImageView) findViewById(R.id.icon2);
        icon1.setDefaultColor(getResources().getColor(R.color.color_grey3), true);
        icon2.setDefaultColor(getResources().getColor(R.color.color_grey3), true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.aurasma;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTrackingName() {
        return "AurasmaLanding";
    }

    /**
     * Launches the Aurasma app when it is installed and the device is turned to landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape triggers the launch; turning back to portrait, or rotating
        // while the app is missing, leaves the screen as it is.
        if (isAuraInstalled() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            launchAura();
        }
    }

    /**
     * Checks whether the Aurasma app has been installed.
     * 
     * @return boolean
     */
    private boolean isAuraInstalled() {
        // This package name must match the one passed to openMarket below, so that installing from
        // the store switches this screen to the launch state.
        return AppUtils.isPackageInstalled(this, "de.cydavia.mobile.ar.aura");
    }

    /**
     * launches the Aurasma app
     */
    final void launchAura() {
        // The app is started through an intent action string, not through its package name.
        AppUtils.startActivityForAction(this, "de.cydavia.mobile.ar.aura.intent.action.Launch");
    }

    /**
     * Switches the bottom button's style-/ and behaviour depending on whether the Aurasma
     * app has been installed.
     */
    private void updateActionButton() {
        View.OnClickListener onClickListener;
        int labelId;

        // The check runs again on each call, so the screen follows installs or uninstalls made
        // while the activity was paused.
        if (isAuraInstalled()) {
            labelId = R.string.aura_launch_label;
            notInstalledContainer.setVisibility(View.GONE);
            installedContainer.setVisibility(View.VISIBLE);
            onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrackingUtils.trackButtonClick(AurasmaActivity.this, ButtonType.START_AURASMA);
                    launchAura();
                }
            };
        } else {
            notInstalledContainer.setVisibility(View.VISIBLE);
            installedContainer.setVisibility(View.GONE);
            labelId = R.string.aura_install_label;
            onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrackingUtils.trackButtonClick(AurasmaActivity.this, ButtonType.INSTALL_AURASMA);
                    NavigationUtils.openMarket(view.getContext(), "de.cydavia.mobile.ar.aura");
                }
            };
        }

        // Label and listener are set together, so the button text always matches what a tap does.
        actionButton.setText(StringResolver.getInstance().getString(labelId));
        actionButton.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate updates the button after the user comes back
        // from the store.
        updateActionButton();
    }

}

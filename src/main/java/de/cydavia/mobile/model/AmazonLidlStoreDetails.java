/*
 * Shows a focusable popup for one store, centered on the screen and raised a little. The popup
 * holds a navigate label and the store's formatted address with its opening hours. Tapping the
 * popup's content builds a navigation URI from the store and the given location, opens navigation
 * and dismisses the popup. The inflater is cached on the instance, and each display call assigns a
 * new PopupWindow to mPopup.
 */
package de.cydavia.mobile.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import de.cydavia.mobile.R;
import de.cydavia.mobile.customview.LidlTextView;

import unnamed.DisplayUtils;
import unnamed.NavigationUtils;
import unnamed.StoreUtils;
import unnamed.StringResolver;

public class AmazonLidlStoreDetails {

    PopupWindow        mPopup;

    private LayoutInflater mInflater;

    public void display(final Activity activity, final Store store, final android.location.Location location) {

        // Returns without showing anything when there is no activity or it is finishing, so no
        // popup is attached to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The inflater is fetched once and reused by later display calls on the same instance.
        if (mInflater == null) {
            mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View v = mInflater.inflate(R.layout.layout_popupstore, null);

        LidlTextView tv = (LidlTextView) v.findViewById(R.id.id_popup_navigate);
        tv.setText(StringResolver.getInstance().getString(R.string.core_navigateto));

        tv = (LidlTextView) v.findViewById(R.id.id_popup_address);
        // The formatted address and the opening hours are joined with an HTML line break, and
        // Html.fromHtml turns the markup into styled text.
        tv.setText(Html.fromHtml(StoreUtils.formatAddress(store, true) + "<br/>" + store.getOh()));

        v.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                final Uri uri = StoreUtils.getNavigationUri(store, location);
                NavigationUtils.openNavigation(activity, store, uri);
                // The mPopup field is read when the tap happens, after the popup has been assigned
                // to it further down in this call.
                mPopup.dismiss();
            }
        });

        // create the store popup
        mPopup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background drawable to handle touches outside its content, which the
        // next three settings rely on to dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setTouchable(true);
        // Gravity.CENTER on the decor view centers the popup, and the negative y offset moves it
        // up by the pixel value DisplayUtils.dpToPx returns for 50.
        mPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, -1 * DisplayUtils.dpToPx(activity, 50));
    }

}

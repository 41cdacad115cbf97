// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which no
// registry serves. An analytics service is not rebuilt: hits are built into their parameter maps
// and kept in memory by GoogleAnalytics (dispatchedHits), never sent anywhere.
// The install referrer's campaign is logged.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            Log.d("GoogleAnalytics", "campaign " + referrer);
        }
    }
}

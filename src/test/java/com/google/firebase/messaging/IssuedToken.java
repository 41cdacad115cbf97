package com.google.firebase.messaging;

import android.content.Context;
import com.google.firebase.FirebaseApp;

/**
 * Firebase Messaging keeps the token that its registration with Play services issued in its own
 * store, and getToken() answers from there while the token is fresh. Robolectric has no Play
 * services to issue one, so a test keeps the token there as Firebase does after its registration.
 * Firebase holds its store in a static field, over the preferences of the application that first
 * asked: it is let go here, so that it is read again from this test's application, and afterwards.
 */
public final class IssuedToken {
    private IssuedToken() {
    }

    public static void keep(Context context, String token) {
        FirebaseMessaging.clearStoreForTest();
        new Store(context).saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token,
                new Metadata(context).getAppVersionCode());
    }

    public static void forget() {
        FirebaseMessaging.clearStoreForTest();
    }
}

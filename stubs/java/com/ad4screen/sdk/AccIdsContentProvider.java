// Stand-in for the Accengage (A4S) SDK's AccIdsContentProvider, which no registry serves: a
// content provider through which the app hands the SDK its partner id and private key. Its one
// row holds the two values of the subclass.
package com.ad4screen.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public abstract class AccIdsContentProvider extends ContentProvider {

    public abstract String getPartnerId(Context context);

    public abstract String getPrivateKey(Context context);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"partnerId", "privateKey"});
        cursor.addRow(new Object[] {getPartnerId(getContext()), getPrivateKey(getContext())});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}

/*
 * A read-only content provider that serves files by path under a content URI built from the app's
 * package name. openFile removes the base URI from the requested URI to get the file path and
 * returns a read-only descriptor. getType maps known extensions to MIME types, and insert, update,
 * delete and query all throw.
 */
package de.cydavia.mobile.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {

    private static final Map<String, String> mimeTypes = new HashMap<String, String>();
    /**
     * Holds the fixed value from the static block until onCreate replaces it with one built from
     * the package name. getBaseUri returns either one, depending on whether the provider has been
     * created yet.
     */
    private static Uri baseUri;

    static {
        mimeTypes.put(".pdf", "application/pdf");
        baseUri = Uri.parse("content://de.cydavia.mobile.files/");
    }

    public static Uri getBaseUri() {
        return baseUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public String getType(Uri uri) {
        String uriString = uri.toString();
        // Only .pdf is registered, so every other URI gets a null type.
        for (String extension : mimeTypes.keySet()) {
            if (uriString.endsWith(extension)) {
                return mimeTypes.get(extension);
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public boolean onCreate() {
        baseUri
                = Uri.parse("content://" + getContext().getPackageName() + ".files/");
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        // the file path is the uri without the base uri prefix
        File f = new File(uri.toString().replace(baseUri.toString(), ""));
        // The path is the URI text with every occurrence of the base URI string removed, so the
        // base followed by /tmp/a.pdf yields /tmp/a.pdf. A missing file throws
        // FileNotFoundException carrying the URI path.
        if (!f.exists()) {
            throw new FileNotFoundException(uri.getPath());
        }
        // Opened read-only whatever mode the caller asks for.
        return (ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new RuntimeException("Operation not supported");
    }
}

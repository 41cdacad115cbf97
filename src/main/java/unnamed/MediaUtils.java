package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images on the device (photos the user took or picked), as opposed to images on the web.
 */
public final class MediaUtils {

	private MediaUtils() {
	}

	/**
	 * A content: or file: uri.
	 */
	public static boolean isLocalUri(String url) {
		return url != null && (url.startsWith("content:") || url.startsWith("file:"));
	}

	/**
	 * Decodes the image, scaled down by powers of two until it fits the given size (null: as is).
	 */
	public static Bitmap decodeUri(Context context, Uri uri, Integer maxWidth, Integer maxHeight) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			BitmapFactory.decodeStream(in, null, bounds);
		} finally {
			if (in != null) {
				in.close();
			}
		}
		int sampleSize = 1;
		while ((maxWidth != null && bounds.outWidth / (sampleSize * 2) >= maxWidth)
				|| (maxHeight != null && bounds.outHeight / (sampleSize * 2) >= maxHeight)) {
			sampleSize *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (OutOfMemoryError e) {
			Log.e("ECI_MediaUtils", "image too large: " + uri, e);
			return null;
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}
}

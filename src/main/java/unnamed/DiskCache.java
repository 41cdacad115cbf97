package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images saved in the app's cache folder, one file per url and size.
 */
public class DiskCache {

	private final File directory;

	public DiskCache(Context context) {
		directory = new File(context.getCacheDir(), "images");
		directory.mkdirs();
	}

	/**
	 * The file for the url at the given size (null for the original size); it may not exist yet.
	 */
	public File getFile(String url, Integer size) {
		String name = Integer.toHexString(url.hashCode()) + "_" + url.length() + (size != null ? "_" + size : "");
		return new File(directory, name);
	}

	public void save(Bitmap bitmap, String url, Integer size) {
		if (bitmap == null || url == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(getFile(url, size));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("ECI_DiskCache", "can't save " + url, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e("ECI_DiskCache", e.getMessage(), e);
				}
			}
		}
	}

	public void clear() {
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}

package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded flyers are kept: the app's external files folder "downloads", or its
 * internal files folder when there is no external storage.
 */
public class StorageLocation {

	private final Context context;

	public StorageLocation(Context context) {
		this.context = context.getApplicationContext();
	}

	public File getDownloadDirectory() {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File directory = new File(base, "downloads");
		if (!directory.exists()) {
			directory.mkdirs();
		}
		return directory;
	}
}

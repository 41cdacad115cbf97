package unnamed;

import android.os.Binder;

import de.cydavia.mobile.services.DownloadService;

/**
 * Hands a bound client the download service's manager.
 */
public class DownloadBinder extends Binder {

	private final DownloadService service;

	public DownloadBinder(DownloadService service) {
		this.service = service;
	}

	public DownloadManager getDownloadManager() {
		return DownloadService.getDownloadManager(service);
	}
}

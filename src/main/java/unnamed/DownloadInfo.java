package unnamed;

import de.cydavia.mobile.util.FlyerDownloadManager;
import de.cydavia.mobile.util.FlyerDownloadManager.FlyerDownloadStatus;

/**
 * The state of one flyer's download as the download manager saw it: its status and how many
 * bytes are on the device.
 */
public class DownloadInfo {

	private final FlyerDownloadManager manager;
	private FlyerDownloadStatus status = FlyerDownloadStatus.UNKNOWN;
	private long downloadedBytes;

	public DownloadInfo(FlyerDownloadManager manager) {
		this.manager = manager;
	}

	public FlyerDownloadManager getManager() {
		return manager;
	}

	public FlyerDownloadStatus getStatus() {
		return status;
	}

	public void setStatus(FlyerDownloadStatus status) {
		this.status = status;
	}

	public long getDownloadedBytes() {
		return downloadedBytes;
	}

	public void setDownloadedBytes(long downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
	}
}

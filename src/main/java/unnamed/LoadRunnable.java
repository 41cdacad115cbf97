/*
 * Wraps one image request as a task, and run hands it with its loader to
 * ImageLoader.loadPhotoSynchronously on whatever thread runs it.
 */
package unnamed;

import de.cydavia.mobile.util.imagecache.ImageLoader;

/**
 * Loads one requested image on ImageLoader's worker threads.
 */
public class LoadRunnable implements Runnable {

	private final ImageLoader loader;
	private final ImageRequest request;

	public LoadRunnable(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public void run() {
		ImageLoader.loadPhotoSynchronously(loader, request);
	}
}

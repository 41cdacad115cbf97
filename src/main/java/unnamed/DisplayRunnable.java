package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

import de.cydavia.mobile.util.imagecache.ImageLoader;

/**
 * Shows a loaded image on the UI thread, if its view still waits for that url (views in lists are
 * reused), fading it in when asked; the request then leaves the running jobs.
 */
public class DisplayRunnable implements Runnable {

	private final ImageLoader loader;
	private final Bitmap bitmap;
	private final ImageRequest request;
	private final Animation animation;
	private final boolean animated;

	public DisplayRunnable(ImageLoader loader, Bitmap bitmap, ImageRequest request, Animation animation,
			boolean animated) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.request = request;
		this.animation = animation;
		this.animated = animated;
	}

	@Override
	public void run() {
		ImageLoader.getRunningJobs(loader).remove(request);
		ImageView view = ImageRequest.getView(request);
		if (view == null || bitmap == null || !ImageRequest.getUrl(request).equals(view.getTag())) {
			return;
		}
		ImageLoader.applyBitmap(loader, view, bitmap);
		if (animated && animation != null) {
			view.startAnimation(animation);
		}
	}
}

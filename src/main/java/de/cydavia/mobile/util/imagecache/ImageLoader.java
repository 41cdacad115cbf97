/*
 * Loads bitmaps into ImageViews through a memory cache, a disk cache and the network, as one
 * shared instance that init must create before getInstance returns it. A loadImage call tags the
 * view with its URL and shows a memory-cache hit at once. Otherwise it records an ImageRequest in
 * runningJobs and hands a LoadRunnable to a fixed pool of seven threads. loadPhotoSynchronously,
 * exposed to helpers through a static accessor, tries the local URI or disk-cache file, then the
 * web. It stores what it decodes in both caches and posts a DisplayRunnable to the UI thread. Both
 * caches key an image by its URL plus requested height.
 */
package de.cydavia.mobile.util.imagecache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import de.cydavia.mobile.customview.ColorImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;

import unnamed.AppServices;
import unnamed.DisplayRunnable;
import unnamed.DiskCache;
import unnamed.ImageRequest;
import unnamed.ListUtils;
import unnamed.LoadRunnable;
import unnamed.MediaUtils;
import unnamed.StringUtils;

public class ImageLoader {

    /**
     * In loadImage(url, view, size), each size maps to one pixel bound used for both width and
     * height: THUMB 250, DETAIL 500, FULL 1000.
     */
    public enum MediaStoreSize {
        THUMB, DETAIL, FULL
    }

    /**
     * Stays null until init runs; getInstance returns whatever the latest init built.
     */
    private static ImageLoader instance;

    private final DiskCache diskCache;

    /**
     * Holds decoded bitmaps under the key URL plus height, with its budget counted in kilobytes.
     */
    private final LruCache<String, Bitmap> memoryCache;
    /**
     * Static, so every loader instance shares one pool; at most seven loads run at once and
     * further ones wait in the pool's queue.
     */
    private final static ExecutorService executor = Executors.newFixedThreadPool(7);
    /**
     * queueImage's removal step keeps at most one pending request per view here; helpers read and
     * change it through getRunningJobs.
     */
    private final List<ImageRequest> runningJobs = new ArrayList<ImageRequest>();

    // Accessors used by the loader's helper classes.
    public static List<ImageRequest> getRunningJobs(final ImageLoader loader) {
        // Returns the field itself, so helpers see and change the same list the loader uses.
        return loader.runningJobs;
    }

    public static void applyBitmap(final ImageLoader loader, final ImageView imageView, final Bitmap bitmap) {
        loader.applyBitmap(imageView, bitmap);
    }

    public static void loadPhotoSynchronously(final ImageLoader loader, final ImageRequest imageToLoad) {
        loader.loadPhotoSynchronously(imageToLoad);
    }

    private ImageLoader(final Context context) {
        diskCache = new DiskCache(context);
        // The disk cache is emptied at every construction, so files from an earlier run are not
        // reused and a repeated init wipes it again.
        diskCache.clear();
        // The budget is a quarter of the currently free heap in kilobytes; with 64 MB free that is
        // 65536 / 4 = 16384 KB.
        final int maxSize = (int) (Runtime.getRuntime().freeMemory() / 1024) / 4;
        memoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(final String key, final Bitmap value) {
                // Measured in kilobytes to match the budget; a 500 x 500 RGB_565 bitmap has 1000
                // row bytes, so 1000 * 500 / 1024 = 488 KB.
                return (value.getRowBytes() * value.getHeight()) / 1024;
            }
        };
    }

    public static void init(final Context context) {
        // Creating a new loader replaces the previous one, along with its memory cache, which
        // starts empty.
        instance = new ImageLoader(context);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    private Bitmap getFromMemoryCache(final String url, final Integer originalHeight) {
        Bitmap ret = null;
        String actualurl = url;
        if (StringUtils.isNotEmpty(actualurl)) {
            if (originalHeight != null) {
                // Appending the height separates sizes of one image: URL "img" with height 250
                // becomes key "img250", while no height leaves "img". Width is not part of the
                // key.
                actualurl += originalHeight;
            }
            ret = memoryCache.get(actualurl);
        }
        Log.i("ECI_ImageLoader", "getFromMemoryCache: returns " + ret + " for key:" + actualurl);
        return ret;
    }

    private void putInMemoryCache(final String url, final Integer originalHeight, final Bitmap bitmap) {
        String actualurl = url;
        if (originalHeight != null) {
            actualurl += originalHeight;
        }
        // An existing entry is kept rather than replaced, and null bitmaps or empty keys are not
        // stored.
        if (StringUtils.isNotEmpty(actualurl) && bitmap != null && memoryCache.get(actualurl) == null) {
            Log.i("ECI_ImageLoader", "putInMemoryCache:" + actualurl + " bitmap:" + bitmap);
            memoryCache.put(actualurl, bitmap);
        } else {
            Log.i("ECI_ImageLoader", "already in cache");
        }
    }

    public void loadImage(final String url, final ImageView imageView, final boolean animated, final Integer maxWidth, final Integer maxHeight) {
        // The view's tag remembers its current URL, so asking again for the same URL on the same
        // view does nothing; a null URL is ignored as well.
        if (url != null && !url.equals(imageView.getTag())) {
            imageView.setTag(url);
            final Bitmap bmp = getFromMemoryCache(url, maxHeight);
            if (bmp != null) {
                applyBitmap(imageView, bmp);
                return;
            }
            // Clears the old picture while the new one loads, so a reused view does not show a
            // stale image.
            imageView.setImageBitmap(null);
            queueImage(url, imageView, animated, maxWidth, maxHeight);
        }
    }

    public void loadImage(final String url, final ImageView imageView, final Integer maxWidth, final Integer maxHeight) {
        loadImage(url, imageView, true, maxWidth, maxHeight);
    }

    public void loadImage(final String url, final ImageView imageView, final boolean animated) {
        loadImage(url, imageView, animated, null, null);
    }

    public void loadImage(final String url, final ImageView imageView) {
        loadImage(url, imageView, true, null, null);
    }

    public void loadImage(final String url, final ImageView imageView, final MediaStoreSize size) {
        Integer maxDimension = null;
        // A null size loads nothing; any other size loads without animation.
        if (size != null) {
            switch (size) {
            case THUMB:
                maxDimension = 250;
                break;
            case DETAIL:
                maxDimension = 500;
                break;
            case FULL:
                maxDimension = 1000;
                break;
            default:
                break;
            }
            loadImage(url, imageView, false, maxDimension, maxDimension);
        }
    }

    private boolean removeRunningJob(final ImageRequest image) {
        boolean removed = false;
        Log.i("ECI_ImageLoader", "removeRunningJob");
        // Matches by view identity and removes only the first request bound to the same view.
        if (ListUtils.isEmpty(runningJobs) || image != null) {
            for (int i = 0; i < runningJobs.size(); i++) {
                if (ImageRequest.getView(runningJobs.get(i)) == ImageRequest.getView(image)) {
                    runningJobs.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    private void queueImage(final String url, final ImageView imageView, final boolean animated, final Integer maxWidth, final Integer maxHeight) {
        Log.i("ECI_ImageLoader", "queueImage: " + url);
        final ImageRequest image = new ImageRequest(this, url, imageView, animated, maxWidth, maxHeight);
        // Replacing an older request for this view keeps one tracked job per view; the view is
        // blanked again when one was dropped.
        if (removeRunningJob(image)) {
            imageView.setImageBitmap(null);
        }
        runningJobs.add(image);
        // The load runs on the shared pool and the caller returns immediately.
        executor.execute(new LoadRunnable(this, image));
    }

    private Bitmap loadBitmapFromWeb(final ImageRequest item) {
        Bitmap ret = null;
        Log.i("ECI_ImageLoader", "handleBitmapFromWeb");
        final HttpEntity entity = AppServices.getInstance().fetchEntity(ImageRequest.getUrl(item));
        if (entity != null) {
            InputStream is = null;
            try {
                is = entity.getContent();
                if (is != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 stores two bytes per pixel with no alpha, half the memory of
                    // ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inJustDecodeBounds = false;
                    ret = BitmapFactory.decodeStream(is, null, options);
                    // Caches the result under URL and request height, so later requests of this
                    // size hit memory or disk.
                    putInCache(ImageRequest.getUrl(item), ret, ImageRequest.getHeight(item));
                }
            } catch (final IOException ioe) {
                Log.e("ECI_ImageLoader", ioe.getMessage(), ioe);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (final IOException ex) {
                        Log.e("ECI_ImageLoader", ex.getMessage(), ex);
                    }
                }
                // Consuming the entity after closing the stream runs whether decoding succeeded or
                // threw, so the response body is always released.
                try {
                    entity.consumeContent();
                } catch (final IOException ex) {
                    Log.e("ECI_ImageLoader", ex.getMessage(), ex);
                }
            }
        }
        return ret;
    }

    private Bitmap getBitmap(final ImageRequest item) {
        Bitmap bmp = null;
        Log.i("ECI_ImageLoader", "getBitmap");
        // Check file in local cache
        bmp = decodeLocalFile(item);
        if (bmp != null) {
            // A local hit is also put in the memory cache; putInCache writes to disk only for
            // non-local URIs.
            putInCache(ImageRequest.getUrl(item), bmp, ImageRequest.getHeight(item));
            ImageRequest.setFromCache(item, false);
        } else {
            // Download from web
            try {
                // A local URI that failed to decode is not tried over the network, so null is
                // returned for it.
                if (!MediaUtils.isLocalUri(ImageRequest.getUrl(item))) {
                    bmp = loadBitmapFromWeb(item);
                }
            } catch (final OutOfMemoryError oom) {
                Log.e("ECI_ImageLoader", oom.getMessage(), oom);
                // On OutOfMemoryError the memory cache is emptied to free heap, and null is
                // returned for this request.
                memoryCache.evictAll();
            }
        }
        return bmp;
    }

    /**
     * Local URIs are decoded within the request's width and height; other URLs read the disk-cache
     * file for URL and height, giving null if it is absent.
     */
    private Bitmap decodeLocalFile(final ImageRequest item) {
        Bitmap bmp = null;
        Log.i("ECI_ImageLoader", "decodeLocalFile");
        FileInputStream fis = null;
        try {
            if (MediaUtils.isLocalUri(ImageRequest.getUrl(item))) {
                bmp = MediaUtils.decodeUri(ImageRequest.getView(item).getContext(), Uri.parse(ImageRequest.getUrl(item)), ImageRequest.getWidth(item), ImageRequest.getHeight(item));
            } else {
                // The file is looked up by URL and height, the same pair putInCache saves it
                // under.
                final File f = diskCache.getFile(ImageRequest.getUrl(item), ImageRequest.getHeight(item));
                if (!f.exists()) {
                    return null;
                }
                fis = new FileInputStream(f);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bmp = BitmapFactory.decodeStream(fis, null, options);
                fis.close();
            }
        } catch (final FileNotFoundException fnfe) {
            Log.e("ECI_ImageLoader", fnfe.getMessage(), fnfe);
        } catch (final IOException ioe) {
            Log.e("ECI_ImageLoader", ioe.getMessage(), ioe);
            bmp = null;
        } catch (final OutOfMemoryError oom) {
            Log.e("ECI_ImageLoader", oom.getMessage(), oom);
            synchronized (memoryCache) {
                memoryCache.evictAll();
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (final IOException ioe) {
                    Log.e("ECI_ImageLoader", ioe.getMessage(), ioe);
                }
            }
        }
        return bmp;
    }

    private void putInCache(final String url, final Bitmap bmp, final Integer originalHeight) {
        Log.i("ECI_ImageLoader", "putInCache");
        putInMemoryCache(url, originalHeight, bmp);
        // Local URIs go only to the memory cache, since decodeLocalFile can decode them again from
        // their source.
        if (!MediaUtils.isLocalUri(url)) {
            // Save local on disk cache
            diskCache.save(bmp, url, originalHeight);
        }
    }

    private void loadPhotoSynchronously(final ImageRequest imageToLoad) {
        Log.i("ECI_ImageLoader", "doLoadPhotoSyncron");
        // A request with no view is skipped, because both the display target and the context come
        // from the view.
        if (ImageRequest.getView(imageToLoad) != null) {
            final Bitmap bmp = getBitmap(imageToLoad);
            // The context must be an Activity: the result is posted with runOnUiThread because
            // views may only be changed on the UI thread, and another Context type throws
            // ClassCastException.
            final Context context = ImageRequest.getView(imageToLoad).getContext();
            DisplayRunnable displayRunnable;
            if (ImageRequest.isAnimated(imageToLoad)) {
                // Animation resource shown when the bitmap is displayed
                final Animation fadeInAnimation = AnimationUtils.loadAnimation(context, 2130968576);
                // DisplayRunnable receives the bitmap even when loading produced null.
                displayRunnable = new DisplayRunnable(this, bmp, imageToLoad, fadeInAnimation, true);
            } else {
                displayRunnable = new DisplayRunnable(this, bmp, imageToLoad, null, false);
            }
            ((Activity) context).runOnUiThread(displayRunnable);
        }
    }

    private void applyBitmap(final ImageView imageView, final Bitmap bitmap) {
        // ColorImageView takes the bitmap through its own setBitmap instead of setImageBitmap.
        if (imageView instanceof ColorImageView) {
            ((ColorImageView) imageView).setBitmap(bitmap);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void clearCache(final boolean clearDiskCache) {
        Log.i("ECI_ImageLoader", "clearCache");
        // Memory is always emptied; the disk cache only when the flag asks for it.
        memoryCache.evictAll();
        if (clearDiskCache) {
            diskCache.clear();
        }
    }

    public void loadPhoto(final String url) {
        // Builds a non-animated request with no view and no size bounds, and runs it on the
        // calling thread rather than the pool.
        loadPhotoSynchronously(new ImageRequest(this, url, null, false, null, null));
    }

}

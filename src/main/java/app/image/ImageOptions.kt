/*
 * Holds loader settings with defaults: last-modified time in file cache keys, network observation
 * and cache headers on, bitmap factory parallelism of four.
 */
package app.image

import app.image2.ExifOrientationPolicy

class ImageOptions(
    public val addLastModifiedToFileCacheKey: Boolean = true,
    public val networkObserverEnabled: Boolean = true,
    public val respectCacheHeaders: Boolean = true,
    public val bitmapFactoryMaxParallelism: Int = 4,
    public val bitmapFactoryExifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
)

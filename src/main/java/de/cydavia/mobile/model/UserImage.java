/*
 * Holds a user image by URI; the media store id has no public setter and is derived from the URI
 * each time it is set.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

import unnamed.StringUtils;

public class UserImage implements Serializable
{

    private static final long serialVersionUID = 6014590826210889423L;

    private String imageUri;
    private boolean isAppImage;
    private long mediaStoreId;


    public boolean isAppImage() {
        return isAppImage;
    }


    public void setAppImage(final boolean isAppImage) {
        this.isAppImage = isAppImage;
    }


    public String getImageUri() {
        return imageUri;
    }


    public void setImageUri(final String imageUri) {
        this.imageUri = imageUri;

        // MASSIV HACKISH!!
        if (StringUtils.isNotEmpty((CharSequence) imageUri)) {
            // Takes the last '/'-separated segment as the id, e.g. a URI ending in /media/42 gives
            // 42; a trailing slash as in a/b/ leaves b, which fails to parse, so the earlier id (0
            // by default) stays.
            final String[] tempString = imageUri.split("/");
            // A URI made only of slashes, such as /, splits to an empty array, which this check
            // skips before indexing.
            if (tempString.length > 0) {
                try {
                    setMediaStoreId(Long.valueOf(tempString[tempString.length-1]));
                } catch (final NumberFormatException e) {
                    // Not a media store URI; keep the current id.
                }
            }
        }
    }


    public long getMediaStoreId() {
        return mediaStoreId;
    }


    private void setMediaStoreId(final long mediaStoreId) {
        this.mediaStoreId = mediaStoreId;
    }
}

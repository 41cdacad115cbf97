/*
 * Signals a missing video as an IllegalStateException with a fixed message.
 */
package video.error

class VideoNotFoundException(
) : IllegalStateException("Video not found Exception.")

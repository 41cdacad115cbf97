package media

/** The kind of media the product gallery shows at its selected position. */
enum class MediaType {
    NOTHING,
    IMAGES,
    THREESIXTY,
    STREAMING_VIDEO,
    WEBVIEW_VIDEO,
}

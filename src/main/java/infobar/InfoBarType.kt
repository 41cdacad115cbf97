package infobar

/** The kind of message an info bar carries. */
enum class InfoBarType {
    WARNING,
}

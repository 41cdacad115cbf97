package hero.teaser

/**
 * The inbox's unread message count, which the start page shows as the inbox badge.
 */
interface TaldaVexMessageSource {
    fun getUnreadMessageCount(): Int
}

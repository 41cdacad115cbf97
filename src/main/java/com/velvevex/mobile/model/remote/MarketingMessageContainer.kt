/*
 * A Container holding message text, a link, colours, an icon URL and a countdown end time with its
 * own colours.
 */
package com.velvevex.mobile.model.remote

data class MarketingMessageContainer(
  val content: String = "",
  val url: String = "",
  val backgroundColor: String = "",
  val foregroundColor: String = "",
  val iconUrl: String = "",
  val countdownEndDate: Long = 0L,
  val countdownBackgroundColor: String = "",
  val countdownForegroundColor: String = ""
) : Container()

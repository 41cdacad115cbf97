/*
 * A Container subtype with only a title, which defaults to empty.
 */
package com.velvevex.mobile.model.remote

data class LastSeenContainer(
  val title: String = ""
) : Container()

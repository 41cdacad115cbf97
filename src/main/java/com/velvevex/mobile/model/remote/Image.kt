/*
 * An image with an import id and small, medium and large URLs, typed as Media.
 */
package com.velvevex.mobile.model.remote

data class Image(
  val imageImportId: Long = 0,
  val smallUrl: String = "",
  val mediumUrl: String = "",
  val largeUrl: String = ""
) : Media()

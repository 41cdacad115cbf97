/*
 * Wraps one internal URL, which has no default and must be supplied.
 */
package com.velvevex.mobile.model.remote

data class InternalUrlContainer(
  val internalUrl: String
)

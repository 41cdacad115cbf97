/*
 * A container that carries a title, empty by default, and can be written to a Parcel.
 */
package com.velvevex.mobile.model.remote.weblink

import android.os.Parcelable

import com.velvevex.mobile.model.remote.Container

import kotlinx.parcelize.Parcelize

@Parcelize
data class WebLinkContainer(
    val title: String = ""
) : Container(), Parcelable

/*
 * Declares an empty subclass of Glide's AppGlideModule that overrides nothing.
 */
package com.velvevex.eci.ui.common.utils

class AppGlideModule : com.bumptech.glide.module.AppGlideModule()

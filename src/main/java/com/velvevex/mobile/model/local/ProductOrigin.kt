package com.velvevex.mobile.model.local

/**
 * Where the variant screen's product was opened from, an optional navigation argument of that
 * screen; no screen passes or reads one yet.
 */
enum class ProductOrigin

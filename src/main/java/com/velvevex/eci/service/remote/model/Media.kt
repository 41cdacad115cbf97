/*
 * Base type for polymorphic media, carrying an id that defaults to zero.
 */
package com.velvevex.eci.service.remote.model

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonSubTypes(
    JsonSubTypes.Type(name = "Image", value = Image::class)
)
/**
 * With WRAPPER_OBJECT, the subtype name is the single outer JSON key, so {"Image": {...}} reads as
 * an Image.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT, property = "type")
open class Media(
    val id: Long = 0L
)

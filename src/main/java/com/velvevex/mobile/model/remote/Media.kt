/*
 * Base class for media items, each with an id, whose subtype Jackson picks from a wrapping key.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Only "Image" is mapped, so any other wrapper key yields null through the Void default.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT, property = "type", defaultImpl = Void::class)
@JsonSubTypes(
    JsonSubTypes.Type(name = "Image", value = Image::class),)
open class Media(
  val id: Long = 0
)

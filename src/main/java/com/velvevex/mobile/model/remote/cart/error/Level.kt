/*
 * Four levels a cart Message can carry; Message defaults to ERROR.
 */
package com.velvevex.mobile.model.remote.cart.error

enum class Level {
    ERROR, WARNING, INFO, DEBUG
}

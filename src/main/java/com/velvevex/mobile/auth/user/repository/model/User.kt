/*
 * User payload with only aggregateId, which defaults to an empty string.
 */
package com.velvevex.mobile.auth.user.repository.model

data class User(val aggregateId: String = "")

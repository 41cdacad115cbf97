package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Wrapper class around stores list
 */
data class Stores(@JsonProperty("Store") var stores: List<Store>)

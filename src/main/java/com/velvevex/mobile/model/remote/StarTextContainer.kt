package com.velvevex.mobile.model.remote

/**
 * Star text container
 *
 * @constructor Create star text container
 */
class StarTextContainer : Container()

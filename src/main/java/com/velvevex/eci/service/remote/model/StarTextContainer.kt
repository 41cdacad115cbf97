/*
 * Declares a Container subclass that adds no members or behavior of its own.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.Container

class StarTextContainer : Container()

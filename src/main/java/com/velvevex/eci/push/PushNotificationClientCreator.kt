package com.velvevex.eci.push

/**
 * The class that the V2 application hands to the Accengage SDK as the creator of its push
 * notification clients. The Accengage stand-in only keeps the class: no push reaches this
 * machine.
 */
class PushNotificationClientCreator

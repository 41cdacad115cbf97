package com.velvevex.eci.push

/**
 * The class that the V2 application hands to the Accengage SDK as the creator of its push
 * notification clients; it has no members.
 */
class PushNotificationClientCreator

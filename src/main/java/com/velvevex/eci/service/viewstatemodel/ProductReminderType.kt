/*
 * Tells apart the two kinds of reminder that a ProductReminderModel can hold.
 */
package com.velvevex.eci.service.viewstatemodel

enum class ProductReminderType {
    ALARM,
    NOTIFICATION
}

package com.velvevex.mobile.app.data

import R2.r_2
import app.dao.AnalyticsEventDao

/**
 * Holds only analytics events, kept apart from the app data in AppDatabase.
 */
abstract class FirebaseDatabase : r_2() {

    abstract fun getEventDao(): AnalyticsEventDao
}

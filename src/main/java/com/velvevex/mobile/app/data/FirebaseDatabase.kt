/*
 * A separate Room database whose single getter returns the analytics event DAO.
 */
package com.velvevex.mobile.app.data

import androidx.room.RoomDatabase
import app.dao.AnalyticsEventDao

abstract class FirebaseDatabase : RoomDatabase() {

    abstract fun getEventDao(): AnalyticsEventDao
}

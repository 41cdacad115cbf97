package app.database

import android.content.Context
import com.velvevex.mobile.app.data.FirebaseDatabase
import androidx.room.Room

/** Build the mobile Room database instance used for Firebase event bookkeeping. */
public fun createFirebaseDatabase(
    context: Context,
): FirebaseDatabase = Room.databaseBuilder(context, FirebaseDatabase::class.java, "firebase_event_database")
    .allowMainThreadQueries()
    .build()

package app.database

import android.content.Context
import com.velvevex.mobile.app.data.FirebaseDatabase
import R2.q_2

/** Build the mobile Room database instance used for Firebase event bookkeeping. */
public fun createFirebaseDatabase(
    context: Context,
): FirebaseDatabase = q_2.a(context, FirebaseDatabase::class.java, "firebase_event_database")
    .c()
    .d()

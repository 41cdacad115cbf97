package app.database

import android.content.Context
import com.velvevex.mobile.app.data.FenteRoDatabase
import androidx.room.Room

/** Build the mobile Room database instance used for store availability data. */
public fun createFenteRoDatabase(
    context: Context,
): FenteRoDatabase = Room.databaseBuilder(context, FenteRoDatabase::class.java, "store_availability_database")
    .allowMainThreadQueries()
    .build()

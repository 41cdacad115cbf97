package app.database

import android.content.Context
import com.velvevex.mobile.app.data.FenteRoDatabase
import R2.q_2

/** Build the mobile Room database instance used for store availability data. */
public fun createFenteRoDatabase(
    context: Context,
): FenteRoDatabase = q_2.a(context, FenteRoDatabase::class.java, "store_availability_database")
    .c()
    .d()

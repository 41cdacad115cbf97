/*
 * Declares a Context extension property backed by a DataStore of MenuConfiguration. The store
 * lives in navigation.json and is read and written through MenuConfigurationSerializer.
 */
package app.navigation2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.velvevex.mobile.model.remote.menu.MenuConfiguration

val Context.navigationStore: DataStore<MenuConfiguration> by
                                           dataStore(
                                               fileName = "navigation.json",
                                               serializer = MenuConfigurationSerializer(),
                                           )

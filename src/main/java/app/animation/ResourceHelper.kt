/*
 * Wraps lookups in the Application's Resources. getTypedValue follows references to their final
 * value.
 */
package app.animation

import android.app.Application
import android.util.TypedValue

class ResourceHelper(private val application: Application) {
    fun getDimension(resId: Int): Float {
        return application.resources.getDimension(resId)
    }

    fun getInteger(resId: Int): Int {
        return application.resources.getInteger(resId)
    }

    /**
     * getIdentifier returns 0 when no drawable has this name.
     */
    fun getDrawableId(name: String): Int {
        return application.resources.getIdentifier(name, "drawable", application.packageName)
    }

    fun getTypedValue(resId: Int): TypedValue {
        return TypedValue().apply {
            application.resources.getValue(resId, this,true)
        }
    }
}

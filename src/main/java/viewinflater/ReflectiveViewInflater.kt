/*
 * Creates a view by loading the class named in the request and calling one of its public
 * constructors. The two-argument (Context, AttributeSet) constructor is tried first, and the
 * Context-only constructor is the fallback. Any failure to find the class or a constructor, or to
 * build the view, is printed and turned into a null view, so callers such as InflaterInterceptor
 * can carry on with the requested name alone.
 */
package viewinflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import inflation.ViewFactory
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * This internal view factory tries creating the View through reflection.
 */
internal class ReflectiveViewInflater : ViewFactory {

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {

        return try {
            // The name must be fully qualified, because Class.forName adds no package prefix.
            val viewClass = Class.forName(name).asSubclass(View::class.java)
            var constructor: Constructor<out View>? = null
            var consArgs: Array<out Any?>? = null

            try {
                constructor = viewClass.getConstructor(*CONTEXT_ATTRS_SIGNATURE)
                consArgs = arrayOf(context, attrs)
            } catch (e: NoSuchMethodException) {
                //ignore, try again below
            }

            if (constructor == null) {
                // If neither public constructor exists, the NoSuchMethodException from this call
                // is caught below and the result is null.
                constructor = viewClass.getConstructor(*CONTEXT_SIGNATURE)
                consArgs = arrayOf(context)
            }
            checkNotNull(constructor)
            constructor.isAccessible = true
            // consArgs is always assigned together with constructor, so the !! cannot fail here.
            val view = constructor.newInstance(*consArgs!!)
            view
        } catch (e: ClassNotFoundException) {
            //                        Class not found, this shouldn't be an error.
            e.printStackTrace()
            null
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            //no public constructor
            e.printStackTrace()
            null
        } catch (e: InstantiationException) {
            //Can't be created
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            //Couldn't be inflated
            e.printStackTrace()
            null
        }
    }

    companion object {
        private val CONTEXT_SIGNATURE = arrayOf<Class<*>>(Context::class.java)
        private val CONTEXT_ATTRS_SIGNATURE = arrayOf<Class<*>>(Context::class.java,
            AttributeSet::class.java)
    }
}

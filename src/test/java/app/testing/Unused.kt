package app.testing

/**
 * An instance made without running its constructor, for a part the tested path never calls
 * (Crashlytics while tracking is off, a login check behind a flag that is off).
 */
fun <T> unused(type: Class<T>): T {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
}

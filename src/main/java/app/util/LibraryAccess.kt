package app.util

import java.lang.reflect.Field
import java.lang.reflect.Method

/*
 * Cases that R8 merged from a served library into the app's dispatchers reach members that the
 * library keeps private or package-private. They reach them here, by reflection under the
 * library's own names, so the library's real member does the work at run time.
 */

private fun Class<*>.declaredFieldUp(name: String): Field {
    var type: Class<*>? = this
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

private fun Class<*>.declaredMethodUp(name: String, types: Array<out Class<*>>): Method {
    var type: Class<*>? = this
    while (type != null) {
        try {
            return type.getDeclaredMethod(name, *types).apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            type = type.superclass
        }
    }
    throw NoSuchMethodException(name)
}

/** The value of the field [name] that this object's class (or a superclass) declares. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.libraryField(name: String): T = javaClass.declaredFieldUp(name).get(this) as T

/** Sets the field [name] that this object's class (or a superclass) declares. */
fun Any.setLibraryField(name: String, value: Any?) {
    javaClass.declaredFieldUp(name).set(this, value)
}

/** Calls the method [name] with parameter [types] that this object's class (or a superclass) declares. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.callLibrary(name: String, types: Array<out Class<*>>, vararg args: Any?): T =
    javaClass.declaredMethodUp(name, types).invoke(this, *args) as T

/** Calls the static method [name] with parameter [types] of the class named [className]. */
@Suppress("UNCHECKED_CAST")
fun <T> callLibraryStatic(className: String, name: String, types: Array<out Class<*>>, vararg args: Any?): T =
    Class.forName(className).declaredMethodUp(name, types).invoke(null, *args) as T

/** The value of the static field [name] of the class named [className]. */
@Suppress("UNCHECKED_CAST")
fun <T> libraryStaticField(className: String, name: String): T =
    Class.forName(className).declaredFieldUp(name).get(null) as T

/** A new instance of the class named [className] through its constructor with parameter [types]. */
fun newLibraryInstance(className: String, types: Array<out Class<*>> = emptyArray(), vararg args: Any?): Any =
    Class.forName(className).getDeclaredConstructor(*types).apply { isAccessible = true }.newInstance(*args)

package plugins

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** Every call on a plugin that could not be loaded fails with the cause of that failure. */
class FailingPluginHandler(private val cause: Throwable, private val type: Class<*>, private val alternate: Class<*>?) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        throw IllegalStateException("Could not initialize plugin: $type (alternate: $alternate)", cause)
    }
}

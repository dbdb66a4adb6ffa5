/*
 * Holds one built-in instance per plugin interface, keyed by that interface's Class, and hands it
 * out cast to the requested type.
 */
package plugins

import instantiation.InstantiatorPlugin
import mockplugins.AccessorPlugin
import mockplugins.CleanerPlugin
import mockplugins.CreatorPlugin
import mockplugins.EnginePlugin

class DefaultPlugins {
    companion object {
        /**
         * Each plugin entry is an empty anonymous object, so it runs only the bodies its interface
         * supplies; PluginSwitch's entry enables every class.
         */
        private val defaults: Map<Class<*>, Any> = mapOf(
            PluginSwitch::class.java to PluginSwitch(),
            CreatorPlugin::class.java to object : CreatorPlugin {},
            AccessorPlugin::class.java to object : AccessorPlugin {},
            CleanerPlugin::class.java to object : CleanerPlugin {},
            EnginePlugin::class.java to object : EnginePlugin {},
            InstantiatorPlugin::class.java to object : InstantiatorPlugin {},
        )

        /**
         * A type absent from the map gives null, because Class.cast returns null for null.
         */
        @JvmStatic
        fun <T> defaultFor(type: Class<T>): T = type.cast(defaults[type])
    }
}

package pluginsupport

import plugins.DefaultPlugins
import plugins.PluginSwitch

/**
 * Loads the plugin class named in the resource mockito-extensions/<type name>, if the switch enables it. The name
 * [alias] stands for the default plugin. flags and defaults are not read.
 */
class PluginLoader(private val pluginSwitch: PluginSwitch, flags: Int, private val alias: String?, defaults: DefaultPlugins) {
    fun <T> load(type: Class<T>): T? {
        val loader = type.classLoader
        val resource = loader.getResource("mockito-extensions/" + type.name) ?: return null
        val name = resource.readText().lines().map { it.substringBefore('#').trim() }.firstOrNull { it.isNotEmpty() } ?: return null
        if (!pluginSwitch.isEnabled(name)) return null
        if (name == alias) return DefaultPlugins.defaultFor(type)
        return type.cast(loader.loadClass(name).getDeclaredConstructor().newInstance())
    }
}

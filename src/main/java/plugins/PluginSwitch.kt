package plugins

/** Decides whether a plugin class found on the class path may be used; the default allows every one. */
interface PluginSwitch {
    fun isEnabled(pluginClassName: String): Boolean = true

    companion object {
        operator fun invoke(): PluginSwitch = object : PluginSwitch {}
    }
}

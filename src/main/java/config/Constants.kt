package config

object Constants {
    /** Delay before the web player is reloaded once more. */
    const val RETRY_DELAY_MS = 3000L
}

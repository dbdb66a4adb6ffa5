package playback

/** What the lesson player is told to do. */
enum class Command { PLAY_PAUSE, SEEK_BACK, SEEK_FORWARD, STOP }

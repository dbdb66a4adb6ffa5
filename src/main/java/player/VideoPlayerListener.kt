/*
 * Has one callback per web-player event; only progress and seek carry data: progress as a float,
 * and seek as a duration, a seek value and an ad flag.
 */
package player

/** The web player's events, as its page reports them. */
interface VideoPlayerListener {
    fun onPlayerReady()
    fun onPlayerStart()
    fun onPlayerPaused()
    fun onPlayerStop()
    fun onPlayerEnded()
    fun onVideoEnded()
    fun onVideoReset()
    fun onPlayerError()
    fun onPlayerQuality()
    fun onPlayerProgress(progress: Float)
    fun onPlayerSeek(duration: Int, seek: Int, isAd: Boolean)
    fun onPlayerRelease()
    fun onPlayerIdle()
    fun onPlayerBuffering()
}

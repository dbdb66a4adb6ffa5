package encoding

import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.camera.video.internal.encoder.OutputConfig

typealias EncodedChunk = androidx.camera.video.internal.encoder.EncodedData

/** An encoder callback whose start, stop and pause events arrive under these names. */
interface EncoderListener : EncoderCallback {
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun finish()

    override fun onEncodeStart() = start()
    override fun onEncodeStop() = stop()
    override fun onEncodePaused() = pause()
    override fun onOutputConfigUpdate(outputConfig: OutputConfig) {}
}

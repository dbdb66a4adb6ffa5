// media3 DefaultHlsExtractorFactory, and HlsMediaSource.Factory's obfuscated fields (write-only here)
package b3

import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource

typealias c_2 = DefaultHlsExtractorFactory

var HlsMediaSource.Factory.h: Boolean
    get() = throw UnsupportedOperationException()
    set(value) { setAllowChunklessPreparation(value) }
var HlsMediaSource.Factory.b: HlsExtractorFactory
    get() = throw UnsupportedOperationException()
    set(value) { setExtractorFactory(value) }

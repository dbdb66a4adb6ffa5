// Stand-in for the (code, cause) and no-argument constructors of media3's DRM exceptions that StubPlatformImpl calls.
package types.checker

import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException

fun DrmSessionException(errorCode: Int, cause: Throwable) = DrmSession.DrmSessionException(cause, errorCode)

fun UnsupportedDrmException() = UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)

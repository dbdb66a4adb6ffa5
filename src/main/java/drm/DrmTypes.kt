/*
 * Gives shorter local names to media3's DRM session manager, session, error-state session, event
 * dispatcher and session reference; each alias is the same type, not a wrapper.
 */
package drm

import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ErrorStateDrmSession

typealias DrmSessionProvider = DrmSessionManager
typealias DrmEventDispatcher = DrmSessionEventListener.EventDispatcher
typealias DrmSessionHandle = DrmSession
typealias ErrorDrmSession = ErrorStateDrmSession
typealias SessionReference = DrmSessionManager.DrmSessionReference

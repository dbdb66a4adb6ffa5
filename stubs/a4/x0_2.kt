// media3 MediaSession.ControllerInfo
package a4

typealias x0_2 = androidx.media3.session.MediaSession.ControllerInfo

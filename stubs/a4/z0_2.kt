// media3 MediaSession
package a4

typealias z0_2 = androidx.media3.session.MediaSession

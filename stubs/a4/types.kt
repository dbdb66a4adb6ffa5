// media3 session types under their obfuscated names
package a4

typealias C1_2 = androidx.media3.session.SessionCommand
typealias G1_2 = androidx.media3.session.SessionResult
typealias x0_2 = androidx.media3.session.MediaSession.ControllerInfo
typealias z0_2 = androidx.media3.session.MediaSession

// media3 common types under their obfuscated names
package M2

import androidx.media3.common.*

typealias I_2 = MediaMetadata
typealias M = PlaybackParameters
typealias O_2 = Player.Commands
typealias P_2 = Player.Events
typealias S_2 = Player.PositionInfo
typealias T_2 = Player
typealias i0_2 = TrackSelectionParameters
typealias k0_2 = Tracks
typealias m0_2 = VideoSize
typealias m_2 = DeviceInfo
typealias c0_2 = Timeline
typealias f_2 = AudioAttributes
typealias U_2 = Rating

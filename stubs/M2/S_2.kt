// media3 Player.PositionInfo
package M2

typealias S_2 = androidx.media3.common.Player.PositionInfo

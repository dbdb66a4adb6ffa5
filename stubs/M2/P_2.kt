// media3 Player.Events
package M2

typealias P_2 = androidx.media3.common.Player.Events

// media3 Player
package M2

typealias T_2 = androidx.media3.common.Player

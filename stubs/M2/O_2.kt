// media3 Player.Commands
package M2

typealias O_2 = androidx.media3.common.Player.Commands

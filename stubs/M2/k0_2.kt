// media3 Tracks
package M2

typealias k0_2 = androidx.media3.common.Tracks

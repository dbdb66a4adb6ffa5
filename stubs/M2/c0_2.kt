// media3 Timeline
package M2

typealias c0_2 = androidx.media3.common.Timeline

// media3 AudioAttributes
package M2

typealias f_2 = androidx.media3.common.AudioAttributes

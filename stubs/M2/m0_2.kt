// media3 VideoSize
package M2

typealias m0_2 = androidx.media3.common.VideoSize

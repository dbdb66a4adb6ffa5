// media3 PlaybackParameters
package M2

typealias M = androidx.media3.common.PlaybackParameters

// media3 MediaMetadata
package M2

typealias I_2 = androidx.media3.common.MediaMetadata

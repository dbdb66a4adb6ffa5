// media3 Rating
package M2

typealias U_2 = androidx.media3.common.Rating

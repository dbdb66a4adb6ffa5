/*
 * Gives media3's Rating the local name that session callbacks use.
 */
package playback

typealias RatingValue = androidx.media3.common.Rating

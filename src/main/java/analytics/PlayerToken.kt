/*
 * Gives media3's ExoPlayer analytics PlayerId the local name PlayerToken.
 */
package analytics

typealias PlayerToken = androidx.media3.exoplayer.analytics.PlayerId

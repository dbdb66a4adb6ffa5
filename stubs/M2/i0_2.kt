// media3 TrackSelectionParameters
package M2

typealias i0_2 = androidx.media3.common.TrackSelectionParameters

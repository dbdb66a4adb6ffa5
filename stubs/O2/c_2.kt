// media3 CueGroup
package O2

typealias c_2 = androidx.media3.common.text.CueGroup

// media3 SessionResult
package a4

typealias G1_2 = androidx.media3.session.SessionResult

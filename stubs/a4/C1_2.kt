// media3 SessionCommand
package a4

typealias C1_2 = androidx.media3.session.SessionCommand

// Stand-in for the obfuscated media3-ui PlayerControlView (package c4 = androidx.media3.ui).
package c4

typealias m_2 = androidx.media3.ui.PlayerControlView

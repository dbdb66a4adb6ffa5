// Stand-in for the obfuscated mediarouter cast dialog whose close (X) button dismisses it.
package androidx.mediarouter.app

typealias d_2 = MediaRouteDynamicControllerDialog

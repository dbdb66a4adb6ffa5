// media3 MediaItem, with its obfuscated fields localConfiguration and uri
package M2

import androidx.media3.common.MediaItem

typealias G_2 = MediaItem

val G_2.b get() = localConfiguration
val MediaItem.LocalConfiguration.a get() = uri

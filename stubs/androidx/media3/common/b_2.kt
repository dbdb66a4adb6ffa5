// Stand-in for media3's Format (the obfuscated name) and its field r, the format's DRM init data.
package androidx.media3.common

typealias b_2 = Format

val Format.r: DrmInitData? get() = drmInitData

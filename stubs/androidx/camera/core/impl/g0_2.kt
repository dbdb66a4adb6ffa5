// Stand-in for CameraX's SessionConfig.Builder (the obfuscated name).
package androidx.camera.core.impl

typealias g0_2 = SessionConfig.Builder

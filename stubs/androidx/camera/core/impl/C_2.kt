// Stand-in for CameraX's Config (the obfuscated name).
package androidx.camera.core.impl

typealias C_2 = Config

// Stand-in for CameraX's CameraControlInternal, with the obfuscated members that StubPlatformImpl overrides.
package androidx.camera.core.impl

import capture.CaptureSpec
import com.google.common.util.concurrent.ListenableFuture
import focus.FocusAction

interface t_2 {
    fun C(config: Config)
    fun F(ratio: Float): ListenableFuture<*>
    fun J(): android.graphics.Rect
    fun L(flashMode: Int)
    fun R(config: SessionConfig.Builder)
    fun S(requests: ArrayList<*>, captureMode: Int, flashType: Int): ListenableFuture<*>
    fun a0(): Config?
    fun b0(action: FocusAction): ListenableFuture<*>
    fun k(spec: CaptureSpec)
}

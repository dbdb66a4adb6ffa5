// Stand-in for CameraX's CameraControlInternal, with the obfuscated members that StubPlatformImpl overrides.
package androidx.camera.core.impl

import capture.CaptureSpec
import com.google.common.util.concurrent.ListenableFuture
import focus.FocusAction

interface t_2 {
    fun C(config: C_2)
    fun F(ratio: Float): ListenableFuture<*>
    fun J(): android.graphics.Rect
    fun L(flashMode: Int)
    fun R(config: g0_2)
    fun S(requests: ArrayList<*>, captureMode: Int, flashType: Int): ListenableFuture<*>
    fun a0(): C_2?
    fun b0(action: FocusAction): ListenableFuture<*>
    fun k(spec: CaptureSpec)
}

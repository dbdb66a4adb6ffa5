// Stand-in for CameraX's CameraControlInternal, with the members StubPlatformImpl overrides (F, J and k keep their obfuscated names).
package androidx.camera.core.impl

import capture.CaptureSpec
import com.google.common.util.concurrent.ListenableFuture
import focus.FocusAction

interface t_2 {
    fun addInteropConfig(config: Config)
    fun F(ratio: Float): ListenableFuture<*>
    fun J(): android.graphics.Rect
    fun setFlashMode(flashMode: Int)
    fun addZslConfig(config: SessionConfig.Builder)
    fun submitStillCaptureRequests(requests: ArrayList<*>, captureMode: Int, flashType: Int): ListenableFuture<*>
    fun getInteropConfig(): Config?
    fun startFocusAndMetering(action: FocusAction): ListenableFuture<*>
    fun k(spec: CaptureSpec)
}

/*
 * Local alias for CameraX's focus and metering action type.
 */
package focus

typealias FocusAction = androidx.camera.core.FocusMeteringAction

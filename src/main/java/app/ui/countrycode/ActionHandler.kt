/*
 * Acts as a single callback whose behaviour depends on mode: 0 writes the received text into a
 * string state, 1 starts or stops a RippleBackground's animation according to a Boolean state, and
 * any other mode flags that layout has happened.
 */
package app.ui.countrycode

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import com.garreno.app.utils.views.RippleBackground

class ActionHandler(
    val mode: Int, val state: MutableState<*>
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                (state as MutableState<String>).value = it as String
            }

            1 -> {
                // A View that is not a RippleBackground becomes null here, so mode 1 then does
                // nothing.
                val rippleBackground =
                    (it as View?) as? RippleBackground
                val wasAnimating =
                    (rippleBackground?.isAnimating)

                // In mode 1, state holds another State<Boolean>, and the inner value decides the
                // outcome: true with an idle ripple shows every ripple view and starts the
                // animator, false with a running ripple ends it.
                if ((state.value as State<Boolean>).value && rippleBackground != null) {
                    // Already animating
                    if (rippleBackground.isAnimating) return

                    rippleBackground.apply {
                        rippleViews.forEach { ripple -> ripple.visibility = View.VISIBLE }
                        animatorSet.start()
                        isAnimating = true
                    }
                } else if (rippleBackground != null
                    && wasAnimating == true
                ) {
                    if (rippleBackground.isAnimating) {
                        rippleBackground.animatorSet.end()
                        rippleBackground.isAnimating = false
                    }
                }
            }

            else -> {
                // This cast throws unless the argument is a LayoutCoordinates, and only then is
                // the Boolean state set to true.
                it as LayoutCoordinates
                (state as MutableState<Boolean>).value = true
            }
        }
    }
}

package app.posttype.ui

import androidx.compose.runtime.A
import androidx.compose.runtime.K
import androidx.compose.runtime.O
import androidx.compose.runtime.P
import androidx.compose.runtime.V
import androidx.compose.runtime.Z
import androidx.compose.runtime.a
import androidx.compose.runtime.f0
import androidx.compose.runtime.i
import androidx.compose.runtime.i0
import androidx.compose.runtime.m
import androidx.compose.runtime.n
import androidx.compose.runtime.r

import F0.O_2

import androidx.compose.material.N_2

import composables.IconButtonContent
import composables.TextStateAction

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import lessons.LessonNavigationCallback
import lessons.LessonNavigationHolder

import o0.A_2
import o0.z_2

// Each kind is a separate composable body sharing this class.
class ScreenContentLambda(val kind: Int, val state: Any?, val content: Any?) : P9.n_2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // p2 carries its flags in the low two bits. 6 and 3 = 2 permits the skip, while 7
                // and 3 = 3 always runs the body. All four kinds use this same test.
                val p1 = p1 as F0.g_2
                // Skip when nothing changed and the composer allows skipping.
                if (((p2 as Number).toInt() and 3) == 2 && (p1 as androidx.compose.runtime.d_2).A()) {
                    (p1 as androidx.compose.runtime.d_2).P()
                    return Unit
                }
                val modifier = androidx.compose.foundation.layout.q_2.d(
                    androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.q_2.c(R0.i_2.b, 1f),
                        state as o0.v_2,
                    ),
                    AppBarConstants.appBarHeight,
                )
                val middleCenter = R0.b_2.p
                val measurePolicy = z_2.a(androidx.compose.foundation.layout.a_2.a, middleCenter, p1, 54)
                val composer = p1 as androidx.compose.runtime.d_2
                val compositionLocalMap = composer.P
                val density = composer.n()
                val materialized = androidx.compose.ui.b_2.c(p1, modifier)
                val constructor = androidx.compose.ui.node.d_2.b
                if (composer.a !is F0.c_2) F0.b_2.D()
                composer.Z()
                if (composer.O) composer.m(constructor) else composer.i0()
                F0.b_2.N(p1, androidx.compose.ui.node.d_2.e, measurePolicy)
                F0.b_2.N(p1, androidx.compose.ui.node.d_2.d, density)
                val setCompositionLocalMap = androidx.compose.ui.node.d_2.f
                if (composer.O || composer.K() != compositionLocalMap) {
                    com.google.android.recaptcha.internal.a_2.y(compositionLocalMap, composer, compositionLocalMap, setCompositionLocalMap)
                }
                F0.b_2.N(p1, androidx.compose.ui.node.d_2.c, materialized)
                (content as P9.o_2).invoke(A_2.a, p1, 6)
                composer.r(true)
                return Unit
            }
            1 -> {
                val p1 = p1 as F0.g_2
                if (((p2 as Number).toInt() and 3) == 2 && (p1 as androidx.compose.runtime.d_2).A()) {
                    (p1 as androidx.compose.runtime.d_2).P()
                    return Unit
                }
                val text = state as O_2
                // An empty string emits nothing at all, not even a disabled button.
                if ((text.value as String).length > 0) {
                    val composer = p1 as androidx.compose.runtime.d_2
                    // Closed by the r(false) below, before the button call.
                    composer.V(-1262965245)
                    var onClick = composer.K()
                    if (onClick === F0.f_2.a) {
                        // Built only when K() returns the F0.f_2.a marker, then handed to f0.
                        // Otherwise the object K() returned is used as is.
                        onClick = TextStateAction(1, text)
                        composer.f0(onClick)
                    }
                    val action = (onClick as P9.a_2)
                    composer.r(false)
                    val modifier = androidx.compose.foundation.layout.b_2.k(R0.i_2.b, 2f, 0f, 2)
                    val content = N0.e_2.b(-400574141, IconButtonContent(this.content as w9.a_2, 2), composer)
                    androidx.compose.material.t_2.a(action, modifier, false, null, content, composer, 24630, 12)
                }
                return Unit
            }
            2 -> {
                val p1 = p1 as F0.g_2
                if (((p2 as Number).toInt() and 3) == 2 && (p1 as androidx.compose.runtime.d_2).A()) {
                    (p1 as androidx.compose.runtime.d_2).P()
                    return Unit
                }
                // state must be a w9.b_2 and content an x1.A_2; any other type throws
                // ClassCastException.
                N_2.b(
                    R9.a_2.Z(p1, x9.b_2.b((state as w9.b_2).e)),
                    null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null,
                    content as x1.A_2,
                    p1, 0, 0, 65534,
                )
                return Unit
            }
            else -> {
                val param = p1 as F0.g_2
                if (((p2 as Number).toInt() and 3) == 2 && (param as androidx.compose.runtime.d_2).A()) {
                    (param as androidx.compose.runtime.d_2).P()
                    return Unit
                }
                // element is read on each invocation, so a reassigned ref is picked up on the next
                // pass.
                val list = (state as Ref.ObjectRef<*>).element as ArrayList<*>
                val composer = param as androidx.compose.runtime.d_2
                composer.V(219609907)
                val nav = content as LessonNavigationHolder
                val changed = composer.i(nav)
                var onClick = composer.K()
                // A change in nav reported by i(nav), or the marker value, gives a fresh
                // LessonNavigationCallback; otherwise the earlier one is reused.
                if (changed || onClick === F0.f_2.a) {
                    onClick = LessonNavigationCallback(nav, 0)
                    composer.f0(onClick)
                }
                composer.r(false)
                R9.a_2.b(list, onClick as P9.k_2, composer, 0)
                return Unit
            }
        }
    }
}

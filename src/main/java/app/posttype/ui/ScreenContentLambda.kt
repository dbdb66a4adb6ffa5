/*
 * Four composable bodies chosen by kind, each taking a Composer and a change mask and skipping
 * when the mask's two low bits equal 2 and the composer allows it. Kind 0 emits one layout node
 * sized from state's padding and the app bar height and runs content inside it. Kind 1 hands a
 * remembered TextStateAction and icon content to t_2.a, only while the text in state is non-empty.
 * Kind 2 hands state and a TextStyle to N_2.b, and any other kind passes a list held in a Ref,
 * with a remembered LessonNavigationCallback, to R9.a_2.b.
 */
@file:OptIn(InternalComposeApi::class)

package app.posttype.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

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
class ScreenContentLambda(val kind: Int, val state: Any?, val content: Any?) : (Any?, Any?) -> Any? {
    /**
     * kind is fixed per instance, and state and content are cast per kind; any kind other than 0,
     * 1 or 2, such as 3 or -1, runs the list body. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Skip when nothing changed and the composer allows skipping.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // state must be PaddingValues. The height is chained after the padding, so the
                // padding adds to it: with appBarHeight 56 and 24 dp of top padding the node is 80
                // dp tall.
                val modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(state as PaddingValues)
                    .height(AppBarConstants.appBarHeight.dp)
                val middleCenter = Alignment.CenterVertically
                val measurePolicy = z_2.a(Arrangement.Start, middleCenter, composer, 54)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val constructor = androidx.compose.ui.node.d_2.b
                if (composer.applier !is Applier<*>) F0.b_2.D()
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.e, measurePolicy)
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.d, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // content runs after the node's setup and before endNode, so whatever it emits
                // becomes this node's children; it must be a three-argument function, or a
                // ClassCastException is thrown.
                F0.b_2.N(composer, androidx.compose.ui.node.d_2.c, materialized)
                (content as (Any?, Any?, Any?) -> Any?).invoke(A_2.a, composer, 6)
                composer.endNode()
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                // Example: mask 2 skips when skipping is true; masks 0, 1 and 3 always run.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val text = state as MutableState<Any?>
                // text.value must be a String. When it is empty no group is started and nothing is
                // emitted, so the remembered action is dropped and a new one is built once the
                // text is non-empty again.
                if ((text.value as String).length > 0) {
                    // Closed by the endReplaceGroup() below, before the button call.
                    composer.startReplaceGroup(-1262965245)
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // Built only when rememberedValue() returns the Composer.Empty marker, then handed to
                        // updateRememberedValue. Otherwise the object rememberedValue() returned is used as is.
                        onClick = TextStateAction(1, text)
                        // No key is checked, so later changes to text do not rebuild the action;
                        // it keeps the text object it was built with.
                        composer.updateRememberedValue(onClick)
                    }
                    val action = (onClick as () -> Any?)
                    composer.endReplaceGroup()
                    val modifier = Modifier.padding(horizontal = 2.dp)
                    // The local content shadows the property, so this.content is used here and
                    // must be a w9.a_2.
                    val content = composableLambda(composer, -400574141, true, IconButtonContent(this.content as w9.a_2, 2))
                    androidx.compose.material.t_2.a(action, modifier, false, null, content, composer, 24630, 12)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // state must be a w9.b_2 and content a TextStyle; any other type throws
                // ClassCastException.
                N_2.b(
                    R9.a_2.Z(composer, x9.b_2.b((state as w9.b_2).e)),
                    null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null,
                    content as TextStyle,
                    composer, 0, 0, 65534,
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // state must be a Ref.ObjectRef whose element is an ArrayList at the moment this
                // body runs.
                val list = (state as Ref.ObjectRef<*>).element as ArrayList<*>
                composer.startReplaceGroup(219609907)
                val nav = content as LessonNavigationHolder
                // changedInstance compares by identity, so a different LessonNavigationHolder
                // instance, even an equal one, counts as changed.
                val changed = composer.changedInstance(nav)
                var onClick = composer.rememberedValue()
                // A change in nav reported by changedInstance(nav), or the marker value, gives a fresh
                // LessonNavigationCallback; otherwise the earlier one is reused.
                if (changed || onClick === Composer.Empty) {
                    onClick = LessonNavigationCallback(nav, 0)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // onClick must be a one-argument function; the remembered LessonNavigationCallback
                // is passed along with list.
                R9.a_2.b(list, onClick as (Any?) -> Any?, composer, 0)
                return Unit
            }
        }
    }
}

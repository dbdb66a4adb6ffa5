// Stand-in for Compose's obfuscated SemanticsPropertiesKt: f sets the contentDescription property.
package androidx.compose.ui.semantics

object e_2 {
    fun f(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }
}

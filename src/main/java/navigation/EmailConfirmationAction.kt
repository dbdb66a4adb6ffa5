package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.garreno.app.R

/** The graph's global action to the e-mail confirmation screen. */
data class EmailConfirmationAction(val email: String?) : NavDirections {
    override val actionId: Int get() = R.id.action_global_emailConfirmation
    override val arguments: Bundle get() = bundleOf("email" to email)
}

package app.posttype.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.posttype.args.SelectPostTypeFragmentArgs
import com.garreno.app.R

/** The select-post-type screen: its arguments and the centred top app bar with a back icon and the title. */
class SelectPostTypeFragment : Fragment() {
    val args: SelectPostTypeFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // The bar at the top at its own height, the rest of the screen below it
                    Column {
                        CenterTopAppBar(R.string.select_post_type_title, {
                            IconButton({ findNavController().popBackStack() }) {
                                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back))
                            }
                        }) {}
                    }
                }
            }
        }
}

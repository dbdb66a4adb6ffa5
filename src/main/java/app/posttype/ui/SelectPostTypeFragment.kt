package app.posttype.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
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
            args
            setContent { MaterialTheme { SelectPostTypeBar { findNavController().popBackStack() } } }
        }
}

@Composable
private fun SelectPostTypeBar(onBack: () -> Unit) {
    val typography = MaterialTheme.typography
    val bar = remember {
        val navIcon = @Composable {
            IconButton(onBack) { Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back)) }
        }
        val title = ScreenContentLambda(2, w9.b_2(R.string.select_post_type_title), typography.h6)
        val actions: P9.o_2 = { _, _, _ -> }
        AppBarLambda(
            navIcon as Any as P9.n_2, mutableStateOf<Any?>(Dp(AppBarConstants.appBarHeight)), AppBarConstants.appBarHeight,
            mutableFloatStateOf(0f), title, actions, mutableFloatStateOf(-1f),
        )
    }
    Surface(color = MaterialTheme.colors.primarySurface, elevation = AppBarDefaults.TopAppBarElevation) {
        ScreenContentLambda(0, AppBarDefaults.ContentPadding, bar).invoke(currentComposer, 0)
    }
}

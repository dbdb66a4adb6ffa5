/*
 * Shows a live post as a web video player with overlay controls, a comment list and a chat toggle,
 * and re-lays the screen out for portrait, landscape fullscreen and picture-in-picture. The post
 * comes from the navigation arguments in onCreate. When not yet playing, onResume shows a loader
 * and posts the id to the view model's liveRequest. Each liveDetail emission calls
 * showVideoPlayer, which adds or reloads the child player fragment tagged
 * "video_player_fragment_post". Player callbacks set isPlaying, and updateControlsVisibility does
 * nothing until it is true. The shared flags isPlaying and inFullscreen decide which visibility
 * pass may touch the non-player views, and hideNonPlayerViews resets them whenever playback stops.
 */
package com.garreno.app.ui.main.community.live

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.LiveFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.utils.views.LiveCommentsLinearLayoutManager
import com.garreno.persistence.model.Post
import com.google.android.material.transition.MaterialSharedAxis
import comments.CommentsAdapter
import config.Constants
import images.loadImage
import links.openUrl
import listeners.RecyclerScrollListener
import live.LiveFragmentArgs
import live.LiveOrientationListener
import live.LiveViewModel
import navigation.EmailConfirmationAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.VideoPlayerListener

class LiveFragment : BaseFragment(), VideoPlayerListener {
    private val liveViewModel: LiveViewModel by viewModel()

    private val args: LiveFragmentArgs by navArgs()
    fun getBinding(): LiveFragmentBinding = viewBinding as LiveFragmentBinding

    /**
     * Created and enabled in onResume only when null, then disabled and cleared in onStop, so at
     * most one listener runs between a resume and the next stop.
     */
    var orientationListener: LiveOrientationListener? = null

    /**
     * Set from the navigation arguments in onCreate. A null value hides the chat list and action
     * button, and it turns openPostDetail and handleAction into no-ops.
     */
    var post: Post? = null

    fun getViewModel(): LiveViewModel {
        return liveViewModel
    }

    /**
     * Built in onViewCreated; its items are replaced wholesale on each newComments emission.
     */
    var commentsAdapter: CommentsAdapter? = null

    /**
     * Holds the orientation this screen asked the activity for: SENSOR from onCreateView, and null
     * after onDestroyView has restored portrait.
     */
    var requestedScreenOrientation: Int? = null
    /**
     * True only between onPlayerStart and the next stop, reset or onStop. While false,
     * updateControlsVisibility returns at once and onResume shows the loader and re-requests the
     * live post.
     */
    var isPlaying = false
    var videoEnded = false

    /**
     * True after a change to landscape. It becomes false again only on a non-landscape change that
     * happens outside picture-in-picture.
     */
    var inFullscreen = false
    var scrollListener: RecyclerScrollListener? = null

    /**
     * Runs on the main thread; onStop drops every callback posted to it.
     */
    val handler = Handler(Looper.getMainLooper())

    val pendingItems = ArrayList<Any>()

    /**
     * The button label always follows hide. The button, the comment list and the input are only
     * changed while playing outside fullscreen, and the list and input show only when chat isn't
     * hidden and the post's action has can_access true, so a null post or action keeps them hidden.
     */
    fun updateChatVisibility(hide: Boolean) {
        val vm = getViewModel()
        // Leave the chat controls alone while a request is running or in picture-in-picture
        if (vm.reactionResult.value?.status == Resource.Status.LOADING ||
            vm.commentResult.value?.status == Resource.Status.LOADING ||
            isInPipMode()
        ) return

        val binding = getBinding()

        binding.chatVisibilityBtn.text = if (hide) "Chat OFF" else "Chat ON"

        // In fullscreen and until playback starts they stay as hideNonPlayerViews left them.
        if (inFullscreen || !isPlaying) return

        // The button's visibility follows the session's chat setting, independent of hide.
        binding.chatVisibilityBtn.isVisible = sessionManager().isChatEnabled()

        binding.recycler.isVisible = !hide && (post?.action?.can_access == true)
        binding.commentInput.isVisible = !hide && (post?.action?.can_access == true)
    }

    /**
     * Hides every direct child of rootLayout except the player container, loaders, cover and the
     * back, title, badge and viewer-count views. It never makes the listed views visible, so they
     * keep whatever state they already had.
     */
    fun hideNonPlayerViews() {

        val playerBinding = getBinding()
        val playerIds = arrayListOf(
            R.id.webviewPlayerLayout,
            R.id.loadingLayout,
            R.id.liveBadge,
            R.id.backBtn,
            R.id.liveTitle,
            R.id.videoCover,
            R.id.viewersCount,
            R.id.loadingPiP
        )

        for (view in playerBinding.rootLayout.children) {
            if (view.id !in playerIds) {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps the loaders for the cover and loads the thumbnail. If post or thumb is null, Kotlin's
     * toString hands the loader the text "null" instead.
     */
    fun showVideoCover() {

        hideLoading()
        getBinding().videoCover.visibility = View.VISIBLE
        getBinding().videoThumb.loadImage(
            post?.thumb.toString(),
            placeholder = R.drawable.ic_gallery_placeholder
        )
    }

    fun hideLoading() {
        getBinding().loadingLayout.visibility = View.GONE
        getBinding().loadingPiP.visibility = View.GONE
    }

    /**
     * Exactly one of the two loaders ends up visible: the small one in picture-in-picture, the
     * full one otherwise.
     */
    fun showLoading() {
        getBinding().loadingLayout.visibility = if (!isInPipMode()) View.VISIBLE else View.GONE
        getBinding().loadingPiP.visibility = if (isInPipMode()) View.VISIBLE else View.GONE
    }

    /**
     * Always false below API 24, where the activity has no picture-in-picture state to query.
     */
    fun isInPipMode(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInPictureInPictureMode

    /**
     * Hands the post back under the result key "request_post_detail" in the "post" entry, then
     * pops this screen. With no post, nothing happens and the screen stays.
     */
    fun openPostDetail() {
        val post = this.post
        if (post != null) {
            setFragmentResult(
                "request_post_detail",
                bundleOf(Pair("post", post))
            )
            navController().popBackStack()
        }
    }

    /**
     * Dispatches on the action type. FILE and EXTERNAL_URL open the URL when it is non-null.
     * PAYWALL passes the URL and the post id as roomId to the main fragment. EMAIL_CONFIRMATION
     * navigates from the main fragment. Any other type, or a missing main fragment, does nothing.
     */
    fun handleAction() {
        post?.action?.let { action ->

            when (action.type) {
                "FILE" -> {
                    action.url?.let { openUrl(it, requireActivity()) }
                }
                "PAYWALL" -> {
                    val main = getMainFragmentOrNull()
                    if (main != null) {
                        main.openPaywall(action.url, roomId = post?.id)
                    }
                }
                "EXTERNAL_URL" -> {
                    action.url?.let { openUrl(it, requireActivity()) }
                }
                "EMAIL_CONFIRMATION" -> {
                    val main = getMainFragmentOrNull()
                    if (main != null) {
                        main.safeNavigate(main.navController(), EmailConfirmationAction(null))
                    }
                }
            }
        }
    }

    /**
     * Posted with a delay, so it checks that the fragment is still attached before touching views;
     * onStop also removes it.
     */
    private val showCorrectControlsRunnable = Runnable {
        if (activity != null) {
            updateControlsVisibility()
        }
    }

    /**
     * Landscape hides the system bars and pins the player centred, then hides every other view.
     * Any other orientation brings the bars back and restores the full-size portrait layout,
     * unless picture-in-picture is active.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val mainActivity = requireActivity() as MainActivity
            // On API 30 and later the insets controller hides both bars and lets a swipe show them
            // briefly. Older versions use the immersive-sticky visibility flags on the decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mainActivity.window.setDecorFitsSystemWindows(false)
                val insetsController = mainActivity.window.insetsController
                if (insetsController != null) {
                    insetsController.hide(android.view.WindowInsets.Type.statusBars() or
                            android.view.WindowInsets.Type.navigationBars())
                    insetsController.systemBarsBehavior =
                        android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                val decorView = mainActivity.window.decorView
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility =
                    (decorView.systemUiVisibility
                            or android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
                            or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            // Set before hideNonPlayerViews so that updateChatVisibility, if it runs later, leaves
            // the hidden views alone.
            inFullscreen = true

            hideNonPlayerViews()

            var playerBinding = getBinding()
            val playerContainer = playerBinding.webviewPlayerLayout

            val params = playerContainer.layoutParams as ConstraintLayout.LayoutParams

            // Checks the resources configuration rather than newConfig. With width as
            // MATCH_CONSTRAINT, the 16:9 ratio derives width from height: on a 2400x1080 screen
            // the height is 1080, the width becomes 1920, and the 0.5 biases leave 240 px on each
            // side.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Keep the player at 16:9, filling the screen height
                params.dimensionRatio = "16:9"
                params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            } else {
                params.dimensionRatio = null
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 0.5f
            params.verticalBias = 0.5f
            params.constrainedWidth = true
            playerContainer.layoutParams = params

            // Deferred until after the next layout pass so scaleToFill sees the resized container.
            // It runs only when the tagged child is a WebVideoPlayerFragment that is still added.
            getBinding().webviewPlayerLayout.post {
                val browserFragment =
                    childFragmentManager.findFragmentByTag("video_player_fragment_post") as? WebVideoPlayerFragment
                if ((browserFragment != null && browserFragment.isAdded)) {
                    browserFragment.scaleToFill()
                }
            }
        } else {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.showSystemBars()

            // A configuration change while in picture-in-picture leaves inFullscreen and the
            // player layout untouched; onPictureInPictureModeChanged restores them when the window
            // leaves that mode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                !requireActivity().isInPictureInPictureMode
            ) {
                inFullscreen = false

                // Runs before the container is resized and returns early if playback hasn't
                // started yet.
                updateControlsVisibility()

                var playerBinding = getBinding()
                val playerContainer = playerBinding.webviewPlayerLayout

                val params = playerContainer.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = null
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.horizontalBias = 0.5f
                params.verticalBias = 0.5f
                params.constrainedWidth = true
                playerContainer.layoutParams = params
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both transitions use the Z axis for 600 ms: forward on enter, backward on return.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 600L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 600L
        }

        post = args.post
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        applyStatusBarColor()
        // Inflated before the orientation request; requesting SENSOR can rotate the screen, and
        // onConfigurationChanged then reads this binding.
        viewBinding = LiveFragmentBinding.inflate(inflater, container, false)
        // Let the screen follow the sensor while the live screen is shown
        requestedScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        return getBinding().root
    }

    /**
     * Undoes what this screen changed on the activity: shows the system bars, locks portrait and
     * returns the soft input to ADJUST_RESIZE after the ADJUST_PAN set in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).showSystemBars()
        requestedScreenOrientation = null
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Does nothing unless playing, in portrait and outside picture-in-picture. actionBtn shows
     * only when both the call-to-action title and link are non-empty. shareBtn follows the app
     * config, the list and input follow updateChatVisibility, and every other non-player child
     * becomes visible.
     */
    fun updateControlsVisibility() {
        if (!isPlaying) return

        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) return

        if (isInPipMode()) return


        // Unlike hideNonPlayerViews, this list leaves out the back button, title, badge and viewer
        // count, so the loop below makes them visible like the other controls.
        val landscapeControls = arrayListOf(
            R.id.webviewPlayerLayout,
            R.id.loadingLayout,
            R.id.videoCover,
            R.id.loadingPiP
        )

        for (child in getBinding().rootLayout.children) {
            if (child.id !in landscapeControls) {
                if (child.id == getBinding().actionBtn.id) {
                    getBinding().actionBtn.visibility =
                        if (post?.call_to_action_title.isNullOrEmpty() || post?.call_to_action_link.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else if (child.id == getBinding().shareBtn.id) {
                    getBinding().shareBtn.visibility =
                        if (appConfig().isShareEnabled()) View.VISIBLE else View.GONE
                } else if (child !== getBinding().recycler && child !== getBinding().commentInput) {
                    child.visibility = View.VISIBLE
                }
            }
        }

        getBinding().chatVisibilityBtn.isVisible = sessionManager().isChatEnabled()

        // Reuses the hide flag from the last polling result, or false when there is no data yet.
        val hideChat = getViewModel().commentsPolling.value?.data
        updateChatVisibility(hideChat?.hide ?: false)
        // Overrides the VISIBLE the loop above gave the PiP button, so it shows only when the
        // activity supports picture-in-picture.
        getBinding().pipBtn.visibility =
            if ((requireActivity() as MainActivity).isPipSupported()) View.VISIBLE else View.GONE
    }

    /**
     * Entering picture-in-picture hides everything except the player, loaders and cover, including
     * the back button and title. Leaving it restores the full-size portrait layout and brings the
     * controls back.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {


            val playerIds = arrayListOf(
                R.id.webviewPlayerLayout,
                R.id.loadingLayout,
                R.id.videoCover,
                R.id.loadingPiP
            )

            for (child in getBinding().rootLayout.children) {
                if (child.id !in playerIds) {
                    child.visibility = View.GONE
                }
            }
        } else {

            val playerBinding = getBinding()
            val playerContainer = playerBinding.webviewPlayerLayout

            val params = playerContainer.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = null
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.horizontalBias = 0.5f
            params.verticalBias = 0.5f
            params.constrainedWidth = true
            playerContainer.layoutParams = params


            // If the small loader was up, showLoading re-evaluates the mode and picks the matching
            // loader.
            if (getBinding().loadingPiP.visibility == View.VISIBLE) {
                showLoading()
            }

            // Controls are recomputed now and again 1000 ms later. The delayed run checks the
            // activity first and is cancelled by onStop.
            handler.postDelayed(showCorrectControlsRunnable, 1000L)

            updateControlsVisibility()
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()
        applyStatusBarColor()
        // Paired with the removal in onStop; removed first, as a resume without a stop
        // (picture-in-picture) would otherwise add a second copy.
        if (scrollListener != null) {
            getBinding().recycler.removeOnScrollListener(scrollListener!!)
            getBinding().recycler.addOnScrollListener(scrollListener!!)
        }

        // While nothing is playing, the loader shows and the post id goes to liveRequest; a null
        // post or id sends 0.
        if (!this.isPlaying) {
            showLoading()

            val vm = getViewModel()
            vm.liveRequest.value = post?.id ?: 0
        }


        if (orientationListener == null) {
            orientationListener = LiveOrientationListener(
                this, requireContext(),
                0
            ).apply {
                enable()
            }
        }
    }

    /**
     * Switches the bars to black, cancels delayed work and detaches the scroll listener. It then
     * marks playback stopped and hides the controls, so the next onResume shows the loader and
     * requests the live post again.
     */
    override fun onStop() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.black)

        handler.removeCallbacksAndMessages(null)

        if (scrollListener != null) {
            getBinding().recycler.removeOnScrollListener(scrollListener!!)
        }

        isPlaying = false

        hideNonPlayerViews()

        // Cleared so the null check in onResume builds a fresh listener on the next resume.
        orientationListener?.disable()
        orientationListener = null

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Everything but the player stays hidden until onPlayerStart makes the first visibility
        // pass.
        hideNonPlayerViews()

        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val vm = getViewModel()
        // These observers do nothing with the value; they only keep these LiveData active for the
        // view's lifetime.
        vm.userResult.observe(viewLifecycleOwner) { }
        vm.likeResult.observe(viewLifecycleOwner) { }
        vm.followResult.observe(viewLifecycleOwner) { }
        // Rechecked after each comment and reaction update because updateChatVisibility skips its
        // work while either request is LOADING.
        vm.commentResult.observe(viewLifecycleOwner) { updateControlsVisibility() }
        vm.reactionResult.observe(viewLifecycleOwner) { updateControlsVisibility() }
        vm.viewResult.observe(viewLifecycleOwner) { }
        // Each emission adds the player, or reloads the existing one; see showVideoPlayer.
        vm.liveDetail.observe(viewLifecycleOwner) { showVideoPlayer() }
        vm.commentsPolling.observe(viewLifecycleOwner) { resource ->
            updateChatVisibility(resource?.data?.hide ?: false)
        }
        vm.newComments.observe(viewLifecycleOwner) {
            commentsAdapter?.items = it
            updateControlsVisibility()
        }

        commentsAdapter = CommentsAdapter({ }, 1)
        val layoutManager = LiveCommentsLinearLayoutManager(requireContext())
        // Comments fill the list from the bottom, so the newest sit nearest the input.
        layoutManager.stackFromEnd = true
        getBinding().recycler.layoutManager = layoutManager
        val itemAnimator = DefaultItemAnimator()
        // Must be set before the adapter is attached: RecyclerView refuses the change once the
        // adapter has observers.
        commentsAdapter?.setHasStableIds(true)
        getBinding().recycler.itemAnimator = itemAnimator
        getBinding().recycler.adapter = commentsAdapter

        // Created here but only attached in onResume and removed in onStop.
        scrollListener = RecyclerScrollListener(this, 1)
        // A view is recorded only when has_view is not true and the id is non-null. For example,
        // has_view null with id 12 sends 12 to viewRequest, while has_view true sends nothing.
        val isPush = post?.has_view == true
        post?.let {
            if (!isPush && it.id != null) {
                vm.viewRequest.value = it.id ?: 0
            }
        }

        // Tied to the view lifecycle, so it is removed with the view. It restores the bars and
        // portrait before popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (requireActivity() as MainActivity).showSystemBars()
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    navController().popBackStack()
                }
            })

        getBinding().overlay.setOnClickListener { }
        // The system then calls onPictureInPictureModeChanged, which lays the screen out for PiP.
        @Suppress("DEPRECATION")
        getBinding().pipBtn.setOnClickListener { requireActivity().enterPictureInPictureMode() }
        getBinding().chatVisibilityBtn.setOnClickListener { getViewModel().toggleChat() }
        getBinding().commentInput.setOnClickListener { }
        // Goes through the dispatcher so the callback above runs the same restore steps as the
        // system back gesture.
        getBinding().backBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        getBinding().actionBtn.setOnClickListener { handleAction() }
        getBinding().videoCover.setOnClickListener { openPostDetail() }

        // Pads the list's bottom by the input's height plus 48 px so the last comment stays above
        // the input. For example, an input 120 px tall gives 168 px of padding.
        getBinding().commentInput.setOnCommentListener {
            getBinding().recycler.updatePadding(
                top = 0,
                bottom = getBinding().commentInput.height + 48
            )
        }

        getBinding().shareBtn.setOnClickListener { getViewModel().share() }
        getBinding().likeBtn.setOnClickListener { getViewModel().like() }

        // When the post is null, the logged id is the text "null".
        analytics().logViewItem(
            post?.id.toString(),
            "post"
        )

        val user = sessionManager().getCurrentUser()
        if (user != null) {
            getBinding().commentInput.setUser(user)
        }
        val commentInput = getBinding().commentInput
        // Relies on the input's binding being set by this point; a null binding throws here.
        commentInput.binding!!.lineDivider.visibility = View.GONE
        commentInput.setEditable(false)

        getBinding().shareBtn.isVisible = appConfig().isShareEnabled()
        getBinding().chatVisibilityBtn.isVisible = sessionManager().isChatEnabled()

        getBinding().pipBtn.isVisible = (requireActivity() as MainActivity).isPipSupported()
        getBinding().descriptionText.text = post?.desc

        // The listener returns the insets unchanged, replacing the root's own inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(
            getBinding().root,
            OnApplyWindowInsetsListener { v, insets ->
                insets
            })
    }

    /**
     * Semi-transparent black bars while this screen is in front; onStop switches them to solid
     * black.
     */
    fun applyStatusBarColor() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black40)
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.black40)
    }

    /**
     * If the tagged child already exists, it only reloads it and hides the cover, and never adds a
     * second copy. Otherwise it adds a new player into webviewPlayerLayout with the post's action
     * URL, or an empty string when the post has none.
     */
    fun showVideoPlayer() {

        val existingFragment =
            childFragmentManager.findFragmentByTag("video_player_fragment_post")

        if (existingFragment != null) {
            if (existingFragment is WebVideoPlayerFragment) {
                if (existingFragment.loadedUrl != null) {
                    existingFragment.webView?.reload()

                    // Schedule another reload while retries are left
                    if (existingFragment.retryCount < 2) {
                        existingFragment.retryHandler.removeCallbacksAndMessages(null)
                        existingFragment.retryHandler.postDelayed(
                            { existingFragment.webView?.reload() },
                            Constants.RETRY_DELAY_MS
                        )
                    }
                }
                // The cover is hidden even when loadedUrl is null, as long as the tagged child is
                // a WebVideoPlayerFragment.
                getBinding().videoCover.visibility = View.GONE
            }
            return
        }

        val url = post?.action?.url ?: ""

        val newFragment = WebVideoPlayerFragment()
        val args = Bundle()
        args.putString("url_param", url)

        newFragment.arguments = args

        childFragmentManager.commit {
            add(
                getBinding().webviewPlayerLayout.id,
                newFragment,
                "video_player_fragment_post"
            )
        }
    }

    override fun onPlayerReady() {
    }

    /**
     * isPlaying must be true before updateControlsVisibility, which otherwise returns without
     * showing anything.
     */
    override fun onPlayerStart() {
        isPlaying = true
        updateControlsVisibility()
        hideLoading()
    }

    override fun onPlayerPaused() {

    }

    /**
     * Clearing isPlaying makes later visibility passes no-ops until the next start.
     */
    override fun onPlayerStop() {
        isPlaying = false
        hideNonPlayerViews()
    }

    override fun onPlayerEnded() {

    }

    override fun onVideoEnded() {

        // Only records the end; the controls stay as they are until a reset or stop.
        videoEnded = true
    }

    /**
     * Returns to the cover view with every control hidden; tapping the cover calls openPostDetail.
     */
    override fun onVideoReset() {

        videoEnded = false
        isPlaying = false
        hideNonPlayerViews()
        showVideoCover()
    }

    override fun onPlayerError() {

    }

    override fun onPlayerQuality() {

    }

    override fun onPlayerProgress(progress: Float) {

    }

    override fun onPlayerSeek(duration: Int, seek: Int, isAd: Boolean) {

    }

    override fun onPlayerRelease() {

    }

    override fun onPlayerIdle() {

    }

    override fun onPlayerBuffering() {

    }
}

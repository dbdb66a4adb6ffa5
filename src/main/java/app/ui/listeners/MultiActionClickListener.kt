/*
 * Sends a view click to one of many screen-specific handlers. An integer action code, fixed when
 * the listener is built, picks the handler, and the target object holds whatever that handler acts
 * on. Each branch casts target to the one type it expects and then calls into it: retrying a view
 * model load, navigating or popping the back stack, toggling a module accordion, checking a
 * password form, cycling a stories duration, or selecting a community tag. The listener keeps no
 * state between clicks beyond its two constructor values, and it never reads the clicked view.
 */
package app.ui.listeners

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.mediarouter.app.MediaRouteDynamicControllerDialog
import androidx.media3.ui.PlayerControlView

import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.main.certificates.CertificatesFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.stories.preview.StoriesDurationButton
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.transition.MaterialSharedAxis

import community.CommunityTagViewHolder
import lessons.LessonNavigationHolder
import media.MediaSessionHolder
import modules.ModuleListAdapter
import utils.hideKeyboard

import kotlin.Pair

/**
 * Shared click listener: [action] selects which handler runs for [target].
 */
class MultiActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * The action code picks the branch, and target is cast to the type that branch expects, so a
     * target of any other type throws ClassCastException. Codes with no branch of their own (above
     * 24, negative, 10-13 and 15-17) fall to the last branch, which treats target as a CommunityTagViewHolder.
     */
    override fun onClick(v: View?) {
        when (action) {
            24 -> {
                // A typed local shadows the property. When the holder's fragment is null, the
                // click does nothing.
                val target = target as LessonNavigationHolder
                val fragment = target.fragment
                if (fragment != null) {
                    // playNext runs before navigating. Both transitions are set before navigate so
                    // that they apply to this move to the note screen: the lesson screen slides
                    // forward on the Y axis over 600 ms and slides back when it re-enters.
                    fragment.playNext()
                    fragment.exitTransition =
                        MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(600L) }
                    fragment.reenterTransition =
                        MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { setDuration(600L) }
                    // The bundle carries the lesson's annotation under Note, its id under
                    // lesson_id, and from_lesson_detail set to true. No nav options or navigator
                    // extras are passed.
                    fragment.getNavController().navigate(
                        R.id.action_lessonDetailFragment_to_noteFragment,
                        bundleOf(
                            Pair("Note", fragment.getLesson().annotation),
                            Pair("lesson_id", fragment.getLesson().id),
                            Pair("from_lesson_detail", true)
                        ),
                        null,
                        null
                    )
                }
            }
            23 -> {
                // popBackStack() runs only when handleBackPressed returns false.
                if (!(target as EditNotebookFragment).handleBackPressed()) {
                    target.getNavController().popBackStack()
                }
            }
            22 -> {
                (target as RatingDialogFragment).onRateClick()
            }
            // The query is the current text of the search bar input, read when the click happens.
            21 -> {
                (target as SearchFragment).viewModel.search(
                    (target.binding.searchBar.searchInput as TextInputEditText).text.toString()
                )
            }
            // Only the first item in the differ's list is examined. When the list is empty, module
            // is null and neither branch runs. A first item that is not a Module fails the cast.
            19 -> {
                (target as ModuleListAdapter).let { adapter ->
                    val module = adapter.differ.currentList.firstOrNull() as Module?
                    val fragment = adapter.listener
                    // The first module works as an accordion: toggle it open or closed
                    if (module?.accordion_open == true) {
                        (adapter.differ.currentList[0] as Module?)?.accordion_open = false
                        // Closing notifies the adapter first and then calls appendLessons with
                        // null on the listener. When listener is null, the nullable cast and safe
                        // call skip that step.
                        adapter.notifyItemChanged(0)
                        (fragment as ProductDetailFragment?)?.appendLessons(null)
                    } else if (module?.accordion_open == false) {
                        (adapter.differ.currentList[0] as Module?)?.accordion_open = true
                        (fragment as ProductDetailFragment?)?.composeModule(module!!, true, true)
                        // Opening composes the module before notifying, which is the reverse of
                        // the closing order. module!! cannot fail here, because this branch is
                        // reached only when module is non-null.
                        adapter.notifyItemChanged(0)
                    }
                }
            }
            // Setting the view model's retry value to true is the retry pattern shared with codes
            // 14, 7 and 2.
            20 -> {
                (target as MySubscriptionsFragment).viewModel.retry.value = true
            }
            18 -> {
                val target = target as MainActivity
                val manager = target.appUpdateManager
                // The activity's appUpdateManager is asked to complete the update; this branch
                // checks no update state first.
                manager.completeUpdate()
            }
            14 -> {
                (target as MyPurchasesFragment).viewModel.retry.value = true
            }
            8 -> {
                (target as MediaRouteDynamicControllerDialog).dismiss()
            }
            9 -> {
                (target as PlayerControlView).javaClass
            }
            // If the holder has no listener, the click is ignored.
            5 -> {
                (target as MediaSessionHolder).listener?.playOrPause()
            }
            1 -> {
                val target = target as StoriesSuccessFragment
                target.getNavController().popBackStack()
            }
            // The cycle falls back to 24 for any value other than 24 or 48. For example, 72
            // becomes 24, and so does any unexpected value.
            0 -> {
                (target as StoriesDurationButton).apply {
                    // Cycles through 24, 48 and 72 hours
                    duration = when (duration) {
                        "24" -> {
                            "48"
                        }
                        "48" -> {
                            "72"
                        }
                        else -> {
                            "24"
                        }
                    }
                    // Every value the cycle above can produce matches one of these three cases, so
                    // the icon always follows the new duration.
                    when (duration) {
                        "24" -> {
                            binding!!.icon.setImageResource(R.drawable.ic_story_duration_24)
                        }
                        "48" -> {
                            binding!!.icon.setImageResource(R.drawable.ic_story_duration_48)
                        }
                        "72" -> {
                            binding!!.icon.setImageResource(R.drawable.ic_story_duration_72)
                        }
                    }
                    // binding is dereferenced with !!, so a button whose binding is null throws.
                    // The icon scales up to 1.15 over 150 ms, and then MultiActionRunnable with
                    // code 0 runs as the end action.
                    binding!!.icon.animate()
                        .setDuration(150L)
                        .scaleX(1.15f)
                        .scaleY(1.15f)
                        .withEndAction(MultiActionRunnable(this, 0)).start()
                }
            }
            7 -> {
                (target as FavoritesFragment).viewModel.retry.value = true
            }
            6 -> {
                (target as PrivateTagPostsFragment).closeFilter(false)
            }
            4 -> {
                (target as CommunityFragment).closeFilter(true)
            }
            3 -> {
                val target = target as ChangePasswordFragment
                val binding = target.binding
                // The checks run in order, and only the first failure is reported. With both
                // fields empty, only the password layout gets an error and the confirmation field
                // is never checked.
                when {
                    binding.passwordEdt.text.toString().isEmpty() -> {
                        binding.passwordLayout.error = target.getString(R.string.field_password_required)
                    }
                    binding.confirmPasswordEdt.text.toString().isEmpty() -> {
                        binding.confirmPasswordLayout.error =
                            target.getString(R.string.field_password_confirmation_required)
                    }
                    // Both fields are non-empty by this point, so the comparison is exact text
                    // equality. A mismatch shows a long red snackbar with white text, anchored on
                    // the password field, and sets no field error.
                    binding.passwordEdt.text.toString() != binding.confirmPasswordEdt.text.toString() -> {
                        Snackbar.make(
                            binding.passwordEdt,
                            target.getString(R.string.passwords_dont_match),
                            Snackbar.LENGTH_LONG
                        ).apply {
                            view.setBackgroundColor(
                                ContextCompat.getColor(
                                    binding.passwordEdt.context,
                                    R.color.red_500
                                )
                            )
                            setTextColor(
                                ContextCompat.getColor(
                                    binding.passwordEdt.context,
                                    R.color.white
                                )
                            )
                            show()
                        }
                    }
                    else -> {
                        // On success the keyboard is hidden, and a User that carries only the
                        // password is pushed to the view model's user value.
                        target.requireActivity().hideKeyboard()
                        val user = User(password = target.binding.passwordEdt.text.toString())
                        target.viewModel.user.value = user
                    }
                }
            }
            2 -> {
                (target as CertificatesFragment).viewModel.retry.value = true
            }
            else -> {
                // This fallback case does nothing when the holder has no fragment or when the
                // fragment has no main fragment.
                val target = target as CommunityTagViewHolder
                val fragment = target.fragment
                if (fragment != null) {
                    val position = target.bindingAdapterPosition
                    val mainFragment = fragment.getMainFragment()
                    if (mainFragment != null) {
                        val data = fragment.selectedTag
                        val tagId = data?.id
                        // The tag id comes from the fragment's selectedTag, not from the holder's
                        // position, and it is null when no tag is selected. It is stored on the
                        // main fragment's view model before the community tab is selected.
                        mainFragment.viewModel.selectedTagId = tagId
                        mainFragment.tabNavigator.select(mainFragment.communityTab)
                    }
                }
            }
        }
    }
}

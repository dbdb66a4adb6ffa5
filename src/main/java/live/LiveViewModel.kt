/*
 * Holds the live screen's state as LiveData. Setting liveRequest to a live id loads its details
 * and starts a comments poll; setting viewRequest records a view; like, toggleChat and share act
 * on the current id. Every request goes through load, which runs it on the IO dispatcher and turns
 * the result or exception into a Resource.
 */
package live

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.garreno.app.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** The live screen's requests: the live's details, the view count, likes and the polled chat. */
class LiveViewModel(app: Application, private val repository: LiveRepository) : AndroidViewModel(app) {
    val liveRequest = MutableLiveData<Int>()
    val viewRequest = MutableLiveData<Int>()

    /**
     * switchMap starts a fresh liveData block for each new id and drops the previous one's source.
     */
    val liveDetail: LiveData<Resource<LiveDetail>> = liveRequest.switchMap { id -> liveData { emit(load { repository.live(id) }) } }
    val viewResult: LiveData<Resource<LiveDetail>> = viewRequest.switchMap { id -> liveData { emit(load { repository.view(id) }) } }

    /**
     * Conflated: several sends before the poll waits collapse into one early refresh.
     */
    private val refresh = Channel<Unit>(Channel.CONFLATED)

    /** The live's comments and its hide flag, asked again every POLL_MS or right after the chat is toggled. */
    val commentsPolling: LiveData<Resource<CommentsPage>> = liveRequest.switchMap { id ->
        liveData {
            while (true) {
                emit(load { repository.comments(id) })
                // Waits up to POLL_MS for a refresh signal, then fetches again either way.
                // Example: a toggle 1 s after a fetch brings the next fetch at 1 s, not 5 s.
                withTimeoutOrNull(POLL_MS) { refresh.receive() }
            }
        }
    }
    /**
     * Emits only when the list differs from the last one; a failed poll maps to an empty list.
     */
    val newComments: LiveData<List<Comment>> = commentsPolling.map { it.data?.comments.orEmpty() }.distinctUntilChanged()

    val likeResult = MutableLiveData<Resource<LiveDetail>>()
    val userResult = MutableLiveData<Resource<Any>>()
    val followResult = MutableLiveData<Resource<Any>>()
    val commentResult = MutableLiveData<Resource<Any>>()
    val reactionResult = MutableLiveData<Resource<Any>>()

    fun toggleChat() {
        // Does nothing until a live id has been set.
        val id = liveRequest.value ?: return
        viewModelScope.launch {
            // The result is discarded; the change shows through the refreshed poll.
            load { repository.toggleChat(id) }
            refresh.trySend(Unit)
        }
    }

    fun like() {
        val id = liveRequest.value ?: return
        likeResult.value = Resource.loading()
        viewModelScope.launch { likeResult.value = load { repository.like(id) } }
    }

    /** Opens the system share sheet with the live's link. */
    fun share() {
        // Needs loaded details with a link. NEW_TASK is required because the chooser starts from
        // the application context.
        val link = liveDetail.value?.data?.link ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        getApplication<Application>().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private suspend fun <T> load(request: () -> T): Resource<T> = withContext(Dispatchers.IO) {
        runCatching { Resource.success(request()) }.getOrElse { Resource.error(it.message) }
    }

    companion object {
        const val POLL_MS = 5000L
    }
}

package loader

import androidx.media3.exoplayer.upstream.ParsingLoadable
import loading.LoadAction

enum class RetryPolicy { NONE }

class LoadError

class LoadDecision(val policy: RetryPolicy, val error: LoadError?) : LoadAction

/** Parses a loaded stream and decides what follows a load. */
interface LoadCallback : ParsingLoadable.Parser<Any> {
    fun defaultDecision(): LoadAction
    fun decide(policy: RetryPolicy, error: LoadError?): LoadAction
}

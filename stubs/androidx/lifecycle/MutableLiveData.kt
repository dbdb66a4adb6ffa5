// Stand-in for MutableLiveData's obfuscated setter l(v): setValue (callers run on the main thread).
package androidx.lifecycle

fun <T> MutableLiveData<T>.l(v: T) {
    value = v
}

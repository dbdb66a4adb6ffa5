// Stand-in for the obfuscated MutableLiveData member l(v): setValue(v).
package androidx.lifecycle

fun <T> MutableLiveData<T>.l(value: T) {
    this.value = value
}

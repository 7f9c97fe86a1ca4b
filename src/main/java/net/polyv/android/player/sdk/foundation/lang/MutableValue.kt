/*
 * Stores a nullable value and, on every assignment (null or repeated values included), passes the
 * new value to notifyObservers.
 */
package net.polyv.android.player.sdk.foundation.lang

/**
 * 可为空的值：每次赋值通知 [onMutate] 的观察者
 */
class MutableValue<T> : MutableSource<T?>() {

    var value: T? = null
        set(newValue) {
            field = newValue
            notifyObservers(newValue)
        }

    fun onMutate(block: (T?) -> Unit): MutableObserver = observe(block)

}

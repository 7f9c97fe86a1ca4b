/*
 * Writes go through the setter, which compares with equals, so assigning an equal value notifies
 * nobody.
 */
package net.polyv.android.player.sdk.foundation.lang

/**
 * 状态：保存当前值，值改变时通知观察者；新观察者立即收到当前值
 */
class MutableState<T>(initialValue: T) : MutableSource<T>() {

    var value: T = initialValue
        set(newValue) {
            if (field != newValue) {
                field = newValue
                notifyObservers(newValue)
            }
        }

    override fun observe(block: (T) -> Unit): MutableObserver {
        val observer = super.observe(block)
        // The observer is registered before this call, so if block writes value, it gets notified
        // again.
        block(value)
        return observer
    }

    /**
     * 将本状态（当前值及之后的改变）同步到 [target]
     */
    fun relayTo(target: MutableState<T>): MutableObserver = observe { target.value = it }

}

/*
 * emit hands each value straight to the current observers, so a value emitted before observe is
 * never seen.
 */
package net.polyv.android.player.sdk.foundation.lang

/**
 * 事件：每次 [emit] 通知当时的观察者，不保留
 */
class MutableEvent<T> : MutableSource<T>() {

    fun emit(event: T) {
        notifyObservers(event)
    }

    /**
     * 将本事件转发到 [target]
     */
    fun relayTo(target: MutableEvent<T>): MutableObserver = observe { target.emit(it) }

}

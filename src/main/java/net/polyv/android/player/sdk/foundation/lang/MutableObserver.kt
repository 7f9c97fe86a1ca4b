/*
 * This wraps a removal callback. addTo collects subscriptions in a list, so that disposeAll can
 * cancel them all together.
 */
package net.polyv.android.player.sdk.foundation.lang

/**
 * 一次订阅，[dispose] 后不再收到通知
 */
class MutableObserver(private val onDispose: () -> Unit) {

    fun dispose() {
        onDispose()
    }

    fun addTo(observers: MutableList<MutableObserver>): MutableObserver {
        observers.add(this)
        return this
    }

    companion object {

        fun disposeAll(observers: List<MutableObserver>) {
            observers.forEach { it.dispose() }
        }

    }

}

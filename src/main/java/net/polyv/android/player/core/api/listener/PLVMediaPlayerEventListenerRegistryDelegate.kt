/*
 * Mirrors the nine events of another registry. Whenever delegate gets a new target, the old relays
 * are disposed and each of the target's events is relayed into the matching event of this
 * instance, so listeners attached here keep working when the target changes.
 */
package net.polyv.android.player.core.api.listener

import net.polyv.android.player.sdk.foundation.lang.MutableObserver
import net.polyv.android.player.sdk.foundation.lang.MutableValue

/**
 * 播放器事件监听器代理实例
 * 将 [delegate] 中设置的监听器的事件转发到当前实例
 */
class PLVMediaPlayerEventListenerRegistryDelegate : PLVMediaPlayerEventListenerRegistry() {

    /**
     * Holds the relay handles for the current target only. They are disposed and cleared before
     * new relays are added.
     */
    private val observers = mutableListOf<MutableObserver>()
    private val delegateValue = MutableValue<IPLVMediaPlayerEventListenerRegistry>()

    init {
        delegateValue.onMutate { target ->
            MutableObserver.disposeAll(observers)
            observers.clear()
            // A null target creates no relays, so this instance receives no events until a new
            // target is set.
            target?.apply {
                onPrepared.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onPrepared).addTo(observers)
                onCompleted.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onCompleted).addTo(observers)
                onError.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onError).addTo(observers)
                onInfo.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onInfo).addTo(observers)
                onBuffering.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onBuffering).addTo(observers)
                onSeiRefresh.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onSeiRefresh).addTo(observers)
                onSeekStartEvent.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onSeekStartEvent).addTo(observers)
                onSeekCompleteEvent.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onSeekCompleteEvent).addTo(observers)
                onVideoSizeChangedEvent.relayTo(this@PLVMediaPlayerEventListenerRegistryDelegate.onVideoSizeChangedEvent).addTo(observers)
            }
        }
    }

    /**
     * Setting a value here triggers the rewiring above.
     */
    val delegate: MutableValue<IPLVMediaPlayerEventListenerRegistry>
        get() = delegateValue

}

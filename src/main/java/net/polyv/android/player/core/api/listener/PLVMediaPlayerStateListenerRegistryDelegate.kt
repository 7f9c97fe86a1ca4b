/*
 * Mirrors the ten states of another registry. Setting delegate disposes the relays of the previous
 * target and relays each of the new target's states into the matching state of this instance, so
 * observers here stay attached while targets change.
 */
package net.polyv.android.player.core.api.listener

import net.polyv.android.player.sdk.foundation.lang.MutableObserver
import net.polyv.android.player.sdk.foundation.lang.MutableValue

/**
 * 播放器状态监听器代理实例
 * 将 [delegate] 中设置的监听器的状态转发到当前实例
 */
class PLVMediaPlayerStateListenerRegistryDelegate : PLVMediaPlayerStateListenerRegistry() {

    /**
     * Holds the relay handles for the current target only. The list is cleared after disposal, so
     * a later change does not dispose the same handles again.
     */
    private val observers = mutableListOf<MutableObserver>()
    private val delegateValue = MutableValue<IPLVMediaPlayerStateListenerRegistry>()

    init {
        delegateValue.onMutate { target ->
            MutableObserver.disposeAll(observers)
            observers.clear()
            // With a null target no relays are made, and this instance stops receiving state
            // changes.
            target?.apply {
                playingState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.playingState).addTo(observers)
                playerState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.playerState).addTo(observers)
                isBuffering.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.isBuffering).addTo(observers)
                progressState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.progressState).addTo(observers)
                durationState.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.durationState).addTo(observers)
                bufferPercent.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.bufferPercent).addTo(observers)
                speed.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.speed).addTo(observers)
                volume.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.volume).addTo(observers)
                videoSize.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.videoSize).addTo(observers)
                aspectRatio.relayTo(this@PLVMediaPlayerStateListenerRegistryDelegate.aspectRatio).addTo(observers)
            }
        }
    }

    /**
     * Setting a value here runs the rewiring above.
     */
    val delegate: MutableValue<IPLVMediaPlayerStateListenerRegistry>
        get() = delegateValue

}

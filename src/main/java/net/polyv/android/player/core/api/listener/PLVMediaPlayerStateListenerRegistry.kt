/*
 * Holds one MutableState for each player state, each starting from a fixed value, and exposes them
 * through the registry interface so a core can write them and callers can observe them. Getters
 * return the same private instances every time. The class is open, and the delegate subclass
 * relays the states of another registry into these.
 */
package net.polyv.android.player.core.api.listener

import android.graphics.Rect

import net.polyv.android.player.core.api.listener.state.PLVMediaPlayerPlayingState
import net.polyv.android.player.core.api.listener.state.PLVMediaPlayerState
import net.polyv.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.polyv.android.player.sdk.foundation.lang.MutableSource
import net.polyv.android.player.sdk.foundation.lang.MutableState

/**
 * 播放器状态监听器实例
 */
open class PLVMediaPlayerStateListenerRegistry : IPLVMediaPlayerStateListenerRegistry {

    /**
     * Before any core writes, the states are paused and idle, not buffering, with progress,
     * duration and buffer percent at zero.
     */
    private val playingStateValue =
        MutableState<PLVMediaPlayerPlayingState>(PLVMediaPlayerPlayingState.PAUSING)
    private val playerStateValue = MutableState<PLVMediaPlayerState>(PLVMediaPlayerState.STATE_IDLE)
    private val buffering = MutableState<Boolean>(false)
    private val progressValue = MutableState<Long>(0L)
    private val durationValue = MutableState<Long>(0L)
    private val bufferPercentValue = MutableState<Float>(0f)
    /**
     * Speed starts at 1 and volume at 100, matching the defaults stated on the interface.
     */
    private val speedValue = MutableState<Float>(1f)
    private val volumeValue = MutableState<Int>(100)
    /**
     * Video size starts as an empty 0×0 rect and aspect ratio starts as null.
     */
    private val videoSizeValue = MutableState<Rect>(Rect(0, 0, 0, 0))
    private val aspectRatioValue = MutableState<PLVMediaPlayerAspectRatio?>(null)

    /**
     * As in the event registry, disposal is handed to MutableSource.disposeAllSource with this
     * instance.
     */
    fun destroy() {
        MutableSource.disposeAllSource(this)
    }

    override val playingState: MutableState<PLVMediaPlayerPlayingState>
        get() = this.playingStateValue
    override val playerState: MutableState<PLVMediaPlayerState>
        get() = this.playerStateValue
    override val isBuffering: MutableState<Boolean>
        get() = this.buffering
    override val progressState: MutableState<Long>
        get() = this.progressValue
    override val durationState: MutableState<Long>
        get() = this.durationValue
    override val bufferPercent: MutableState<Float>
        get() = this.bufferPercentValue
    override val speed: MutableState<Float>
        get() = this.speedValue
    override val volume: MutableState<Int>
        get() = this.volumeValue
    override val videoSize: MutableState<Rect>
        get() = this.videoSizeValue
    override val aspectRatio: MutableState<PLVMediaPlayerAspectRatio?>
        get() = this.aspectRatioValue

}

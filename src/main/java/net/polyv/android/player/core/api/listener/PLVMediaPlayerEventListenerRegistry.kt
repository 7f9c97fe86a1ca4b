/*
 * Holds one MutableEvent for each player event and exposes each through the registry interface, so
 * a core posts events on the same objects that callers listen on. Each getter returns the same
 * private instance every time, so listeners added through it stay attached for the life of the
 * registry. The class is open, and the delegate subclass uses these events as the targets of its
 * relays.
 */
package net.polyv.android.player.core.api.listener

import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnBufferingEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnCompletedEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnErrorEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnInfoEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnPreparedEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnSeekCompleteEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnSeekStartEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnSeiRefreshEvent
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnVideoSizeChangedEvent
import net.polyv.android.player.sdk.foundation.lang.MutableEvent
import net.polyv.android.player.sdk.foundation.lang.MutableSource

/**
 * 播放器事件监听器实例
 */
open class PLVMediaPlayerEventListenerRegistry : IPLVMediaPlayerEventListenerRegistry {

    /**
     * There is one event object for each interface property. They are created with the registry
     * and never replaced.
     */
    private val preparedEvent = MutableEvent<PLVMediaPlayerOnPreparedEvent>()
    private val completedEvent = MutableEvent<PLVMediaPlayerOnCompletedEvent>()
    private val errorEvent = MutableEvent<PLVMediaPlayerOnErrorEvent>()
    private val infoEvent = MutableEvent<PLVMediaPlayerOnInfoEvent>()
    private val bufferingEvent = MutableEvent<PLVMediaPlayerOnBufferingEvent>()
    private val seiRefreshEvent = MutableEvent<PLVMediaPlayerOnSeiRefreshEvent>()
    private val seekStartEvent = MutableEvent<PLVMediaPlayerOnSeekStartEvent>()
    private val seekCompleteEvent = MutableEvent<PLVMediaPlayerOnSeekCompleteEvent>()
    private val videoSizeChangedEvent = MutableEvent<PLVMediaPlayerOnVideoSizeChangedEvent>()

    /**
     * Disposal is handed to MutableSource.disposeAllSource with this instance. The delegate
     * subclass inherits this method, so calling it there passes the subclass instance.
     */
    fun destroy() {
        MutableSource.disposeAllSource(this)
    }

    /**
     * The getters expose the backing fields directly, so posting through onPrepared and the
     * subclass's relay into onPrepared both reach preparedEvent.
     */
    override val onPrepared: MutableEvent<PLVMediaPlayerOnPreparedEvent>
        get() = preparedEvent
    override val onCompleted: MutableEvent<PLVMediaPlayerOnCompletedEvent>
        get() = completedEvent
    override val onError: MutableEvent<PLVMediaPlayerOnErrorEvent>
        get() = errorEvent
    override val onInfo: MutableEvent<PLVMediaPlayerOnInfoEvent>
        get() = infoEvent
    override val onBuffering: MutableEvent<PLVMediaPlayerOnBufferingEvent>
        get() = bufferingEvent
    override val onSeiRefresh: MutableEvent<PLVMediaPlayerOnSeiRefreshEvent>
        get() = seiRefreshEvent
    override val onSeekStartEvent: MutableEvent<PLVMediaPlayerOnSeekStartEvent>
        get() = seekStartEvent
    override val onSeekCompleteEvent: MutableEvent<PLVMediaPlayerOnSeekCompleteEvent>
        get() = seekCompleteEvent
    override val onVideoSizeChangedEvent: MutableEvent<PLVMediaPlayerOnVideoSizeChangedEvent>
        get() = videoSizeChangedEvent

}

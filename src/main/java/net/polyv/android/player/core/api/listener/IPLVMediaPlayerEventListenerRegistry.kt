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

/**
 * 播放器事件监听器接口
 */
interface IPLVMediaPlayerEventListenerRegistry {

    /**
     * 准备完成事件监听器
     */
    val onPrepared: MutableEvent<PLVMediaPlayerOnPreparedEvent>

    /**
     * 播放完成事件监听器
     */
    val onCompleted: MutableEvent<PLVMediaPlayerOnCompletedEvent>

    /**
     * 播放错误事件监听器
     */
    val onError: MutableEvent<PLVMediaPlayerOnErrorEvent>

    /**
     * 播放信息事件监听器
     */
    val onInfo: MutableEvent<PLVMediaPlayerOnInfoEvent>

    /**
     * 缓冲中事件监听器
     */
    val onBuffering: MutableEvent<PLVMediaPlayerOnBufferingEvent>

    /**
     * SEI 数据刷新事件监听器
     */
    val onSeiRefresh: MutableEvent<PLVMediaPlayerOnSeiRefreshEvent>

    /**
     * 开始跳转事件监听器
     */
    val onSeekStartEvent: MutableEvent<PLVMediaPlayerOnSeekStartEvent>

    /**
     * 跳转完成事件监听器
     */
    val onSeekCompleteEvent: MutableEvent<PLVMediaPlayerOnSeekCompleteEvent>

    /**
     * 视频尺寸改变事件监听器
     */
    val onVideoSizeChangedEvent: MutableEvent<PLVMediaPlayerOnVideoSizeChangedEvent>

}

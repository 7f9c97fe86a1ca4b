package net.polyv.android.player.core.api.listener

import android.graphics.Rect

import net.polyv.android.player.core.api.listener.state.PLVMediaPlayerPlayingState
import net.polyv.android.player.core.api.listener.state.PLVMediaPlayerState
import net.polyv.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.polyv.android.player.sdk.foundation.lang.MutableState

/**
 * 播放器状态监听器接口
 */
interface IPLVMediaPlayerStateListenerRegistry {

    /**
     * 播放中状态
     */
    val playingState: MutableState<PLVMediaPlayerPlayingState>

    /**
     * 播放器状态
     */
    val playerState: MutableState<PLVMediaPlayerState>

    /**
     * 缓冲状态
     */
    val isBuffering: MutableState<Boolean>

    /**
     * 播放进度
     */
    val progressState: MutableState<Long>

    /**
     * 播放时长
     */
    val durationState: MutableState<Long>

    /**
     * 缓冲百分比
     */
    val bufferPercent: MutableState<Float>

    /**
     * 播放速率，默认值：1.0f
     */
    val speed: MutableState<Float>

    /**
     * 音量，默认值：100
     */
    val volume: MutableState<Int>

    /**
     * 播放内容尺寸
     */
    val videoSize: MutableState<Rect>

    /**
     * 播放内容画面比例
     */
    val aspectRatio: MutableState<PLVMediaPlayerAspectRatio?>

}

/*
 * This enum has a single constant, PAUSING, which is its only value.
 */
package net.polyv.android.player.core.api.listener.state

/**
 * 播放中状态
 */
enum class PLVMediaPlayerPlayingState {
    PAUSING
}

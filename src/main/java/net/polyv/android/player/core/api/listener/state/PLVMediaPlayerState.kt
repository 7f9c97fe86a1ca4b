/*
 * This enum has a single constant, STATE_IDLE, which is its only value.
 */
package net.polyv.android.player.core.api.listener.state

/**
 * 播放器状态
 */
enum class PLVMediaPlayerState {
    STATE_IDLE
}

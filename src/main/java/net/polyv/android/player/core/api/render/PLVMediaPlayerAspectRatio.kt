package net.polyv.android.player.core.api.render

/**
 * 画面比例
 */
enum class PLVMediaPlayerAspectRatio

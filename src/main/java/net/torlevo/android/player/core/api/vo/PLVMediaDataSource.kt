package net.torlevo.android.player.core.api.vo

/**
 * 媒体数据源
 */
data class PLVMediaDataSource(val url: String)

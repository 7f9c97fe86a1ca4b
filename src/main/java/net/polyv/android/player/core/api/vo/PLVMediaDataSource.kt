package net.polyv.android.player.core.api.vo

/**
 * 媒体数据源
 */
class PLVMediaDataSource(val url: String)

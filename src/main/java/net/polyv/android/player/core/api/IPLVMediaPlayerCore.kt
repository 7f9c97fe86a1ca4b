package net.polyv.android.player.core.api

/**
 * 播放器内核
 */
interface IPLVMediaPlayerCore {

    /**
     * 内核标识，与提供者的 [IPLVMediaPlayerCoreProvider.coreIdentifier] 相同
     */
    fun identifier(): String

}

package net.polyv.android.player.core.api

import net.polyv.android.player.core.api.vo.PLVMediaDataSource

/**
 * 播放器内核提供者，由 [PLVMediaPlayerFactory] 通过 ServiceLoader 加载（需无参构造与 META-INF/services 登记）
 */
interface IPLVMediaPlayerCoreProvider {

    /**
     * 所提供内核的标识
     */
    fun coreIdentifier(): String

    /**
     * 创建内核
     */
    fun provide(): IPLVMediaPlayerCore

    /**
     * 对数据源的适配评分，越高越合适
     */
    fun probe(dataSource: PLVMediaDataSource): Float

}

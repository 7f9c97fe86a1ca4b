/*
 * Picks a player core for a data source: every provider registered through ServiceLoader rates the
 * source with probe, and the highest rating wins. create then reuses the old core when its
 * identifier matches the winner's, builds a new core otherwise, or falls back to a no-op core.
 */
package net.polyv.android.player.core.api

import java.util.ServiceLoader

import net.polyv.android.player.core.api.noop.PLVMediaPlayerNoOpCore
import net.polyv.android.player.core.api.vo.PLVMediaDataSource

/**
 * 播放器工厂，用于创建合适的播放器内核
 * >**注意**：若需要实现自定义的播放器内核，实现 [IPLVMediaPlayerCore] 接口的同时，务必同时实现 [IPLVMediaPlayerCoreProvider] 接口
 */
object PLVMediaPlayerFactory {

    private val providers: ServiceLoader<IPLVMediaPlayerCoreProvider> = ServiceLoader.load(
        IPLVMediaPlayerCoreProvider::class.java
    )

    /**
     * 根据数据源创建播放器内核
     * @param dataSource 媒体数据源
     * @param oldPlayerCore 旧播放器内核，若提供，且新内核与老内核为同一实现，返回同一实例，旧资源得以利用
     * @return 播放器内核
     */
    fun create(
        dataSource: PLVMediaDataSource,
        oldPlayerCore: IPLVMediaPlayerCore? = null
    ): IPLVMediaPlayerCore {
        // When the old core is not reused, selection runs again on the else branch, so each
        // provider is probed twice.
        return if (oldPlayerCore != null && selectProvider(dataSource)?.coreIdentifier() == oldPlayerCore.identifier()) {
            oldPlayerCore
        } else {
            // If no provider is found, a no-op core is returned instead of null.
            selectProvider(dataSource)?.provide() ?: PLVMediaPlayerNoOpCore()
        }
    }

    /**
     * 选择播放器内核提供者
     */
    private fun selectProvider(dataSource: PLVMediaDataSource): IPLVMediaPlayerCoreProvider? {
        val iterator = providers.iterator()
        if (!iterator.hasNext()) {
            return null
        }
        var provider = iterator.next()
        // A lone provider is returned without being probed.
        if (iterator.hasNext()) {
            // A null entry counts as rating 0.
            var rating = provider?.probe(dataSource) ?: 0f
            do {
                val nextProvider = iterator.next()
                val otherRating = nextProvider?.probe(dataSource) ?: 0f
                // Only a strictly higher rating replaces the current pick, so ties go to the
                // earlier provider. For example, ratings 0.5, 0.8, 0.8 select the second provider.
                if (rating.compareTo(otherRating) < 0) {
                    rating = otherRating
                    provider = nextProvider
                }
            } while (iterator.hasNext())
        }
        return provider
    }

}

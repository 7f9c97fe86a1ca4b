/*
 * Test providers, each of which scores a data source by its URL through rate and supplies a Core
 * that reports the provider's own identifier. Any scores every URL 0.5. Hls and HlsToo both score
 * ".m3u8" URLs 0.8, so they tie there and both beat Any. For other URLs Hls gives 0.1 and HlsToo
 * gives 0.
 */
package net.polyv.android.player.core.api;

import net.polyv.android.player.core.api.vo.PLVMediaDataSource;

/** Cores that a library caller hands to PLVMediaPlayerFactory through META-INF/services. */
public class TestCoreProviders {
    static class Core implements IPLVMediaPlayerCore {
        final String id;
        Core(String id) { this.id = id; }
        @Override public String identifier() { return id; }
    }

    abstract static class Base implements IPLVMediaPlayerCoreProvider {
        abstract float rate(String url);
        @Override public IPLVMediaPlayerCore provide() { return new Core(coreIdentifier()); }
        /**
         * The URL goes straight to rate. In Hls and HlsToo a null URL throws NullPointerException
         * at endsWith, while Any never reads it.
         */
        @Override public float probe(PLVMediaDataSource dataSource) { return rate(dataSource.getUrl()); }
    }

    public static class Any extends Base {
        @Override public String coreIdentifier() { return "any"; }
        @Override float rate(String url) { return 0.5f; }
    }

    public static class Hls extends Base {
        @Override public String coreIdentifier() { return "hls"; }
        @Override float rate(String url) { return url.endsWith(".m3u8") ? 0.8f : 0.1f; }
    }

    public static class HlsToo extends Base {
        @Override public String coreIdentifier() { return "hls-too"; }
        @Override float rate(String url) { return url.endsWith(".m3u8") ? 0.8f : 0f; }
    }
}

/*
 * A core that does nothing and only reports the fixed identifier "noop".
 */
package net.polyv.android.player.core.api.noop

import net.polyv.android.player.core.api.IPLVMediaPlayerCore

/**
 * 空实现内核：没有可用的内核提供者时使用
 */
class PLVMediaPlayerNoOpCore : IPLVMediaPlayerCore {

    override fun identifier(): String = "noop"

}

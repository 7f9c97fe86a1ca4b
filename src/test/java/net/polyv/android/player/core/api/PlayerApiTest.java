/*
 * Plain JUnit tests of the player core API without an Android runtime. The factory singleton
 * chooses a core for each data source and may reuse an old core it is handed. The event and state
 * registries carry listeners and current values, and their delegates forward to whichever registry
 * is set as their target. Each test builds its own registries, while every factory call goes
 * through the shared INSTANCE.
 */
package net.polyv.android.player.core.api;

import static org.junit.Assert.*;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.List;
import net.polyv.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistry;
import net.polyv.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistryDelegate;
import net.polyv.android.player.core.api.listener.PLVMediaPlayerStateListenerRegistry;
import net.polyv.android.player.core.api.listener.PLVMediaPlayerStateListenerRegistryDelegate;
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnCompletedEvent;
import net.polyv.android.player.core.api.listener.event.PLVMediaPlayerOnPreparedEvent;
import net.polyv.android.player.core.api.listener.state.PLVMediaPlayerPlayingState;
import net.polyv.android.player.core.api.listener.state.PLVMediaPlayerState;
import net.polyv.android.player.core.api.vo.PLVMediaDataSource;
import org.junit.Test;

/** The player core factory and the listener registries. */
public class PlayerApiTest {

    // the best-rated provider wins, a tie keeps the earlier one, an old core of the winner is reused
    @Test
    public void factoryPicksBestProviderAndReusesMatchingOldCore() {
        // The m3u8 URL is rated highest by the "hls" provider, and the mp4 URL falls to the "any"
        // provider.
        PLVMediaDataSource hls = new PLVMediaDataSource("http://media.example/a.m3u8");
        PLVMediaDataSource mp4 = new PLVMediaDataSource("http://media.example/a.mp4");
        IPLVMediaPlayerCore core = PLVMediaPlayerFactory.INSTANCE.create(hls, null);
        assertEquals("hls", core.identifier());
        assertEquals("any", PLVMediaPlayerFactory.INSTANCE.create(mp4, null).identifier());
        // An old core whose identifier matches the winner is returned as the same object. An mp4
        // source with an "hls" old core gets a new "any" core instead.
        assertSame(core, PLVMediaPlayerFactory.INSTANCE.create(hls, core));
        IPLVMediaPlayerCore fresh = PLVMediaPlayerFactory.INSTANCE.create(mp4, core);
        assertNotSame(core, fresh);
        assertEquals("any", fresh.identifier());
    }

    // one event object per type, listeners get what is emitted until destroy()
    @Test
    public void eventRegistryDeliversUntilDestroyed() {
        PLVMediaPlayerEventListenerRegistry registry = new PLVMediaPlayerEventListenerRegistry();
        List<Object> got = new ArrayList<>();
        // The observer lambda returns null because the observe callback's type expects a return
        // value.
        registry.getOnPrepared().observe(e -> { got.add(e); return null; });
        PLVMediaPlayerOnPreparedEvent event = new PLVMediaPlayerOnPreparedEvent();
        // assertSame below checks that listeners get the emitted object itself, not a copy.
        registry.getOnPrepared().emit(event);
        assertEquals(1, got.size());
        assertSame(event, got.get(0));
        // After destroy, emitting reaches no listener, so the count stays at one.
        registry.destroy();
        registry.getOnPrepared().emit(new PLVMediaPlayerOnPreparedEvent());
        assertEquals(1, got.size());
    }

    // listeners on the delegate follow whichever player it points at; null disconnects
    @Test
    public void eventDelegateFollowsItsTarget() {
        PLVMediaPlayerEventListenerRegistry first = new PLVMediaPlayerEventListenerRegistry();
        PLVMediaPlayerEventListenerRegistry second = new PLVMediaPlayerEventListenerRegistry();
        PLVMediaPlayerEventListenerRegistryDelegate delegate = new PLVMediaPlayerEventListenerRegistryDelegate();
        List<Object> got = new ArrayList<>();
        // The listener is registered on the delegate before it has any target, yet it receives
        // events once a target is set.
        delegate.getOnCompleted().observe(e -> { got.add(e); return null; });
        delegate.getDelegate().setValue(first);
        first.getOnCompleted().emit(new PLVMediaPlayerOnCompletedEvent());
        assertEquals(1, got.size());
        // Switching the target detaches the listener from the first registry, so only the second
        // one's events count.
        delegate.getDelegate().setValue(second);
        first.getOnCompleted().emit(new PLVMediaPlayerOnCompletedEvent());
        assertEquals(1, got.size());
        second.getOnCompleted().emit(new PLVMediaPlayerOnCompletedEvent());
        assertEquals(2, got.size());
        // A null target disconnects the listener entirely.
        delegate.getDelegate().setValue(null);
        second.getOnCompleted().emit(new PLVMediaPlayerOnCompletedEvent());
        assertEquals(2, got.size());
    }

    // the defaults hold until a core writes a value
    @Test
    public void stateRegistryStartsAtDefaults() {
        // Defaults: pausing, idle, not buffering, zero progress, duration and buffer percent,
        // speed 1, volume 100, an empty video rect and no aspect ratio.
        PLVMediaPlayerStateListenerRegistry states = new PLVMediaPlayerStateListenerRegistry();
        assertEquals(PLVMediaPlayerPlayingState.PAUSING, states.getPlayingState().getValue());
        assertEquals(PLVMediaPlayerState.STATE_IDLE, states.getPlayerState().getValue());
        assertEquals(Boolean.FALSE, states.isBuffering().getValue());
        assertEquals(Long.valueOf(0), states.getProgressState().getValue());
        assertEquals(Long.valueOf(0), states.getDurationState().getValue());
        assertEquals(Float.valueOf(0f), states.getBufferPercent().getValue());
        assertEquals(Float.valueOf(1f), states.getSpeed().getValue());
        assertEquals(Integer.valueOf(100), states.getVolume().getValue());
        assertEquals(new Rect(0, 0, 0, 0), states.getVideoSize().getValue());
        assertNull(states.getAspectRatio().getValue());
    }

    // the delegate takes the target's current state and its changes, not those of a former target
    @Test
    public void stateDelegateMirrorsCurrentTarget() {
        PLVMediaPlayerStateListenerRegistry first = new PLVMediaPlayerStateListenerRegistry();
        PLVMediaPlayerStateListenerRegistry second = new PLVMediaPlayerStateListenerRegistry();
        PLVMediaPlayerStateListenerRegistryDelegate delegate = new PLVMediaPlayerStateListenerRegistryDelegate();
        // A value written before the target is attached is visible through the delegate as soon as
        // it is attached, and later writes follow it.
        first.getProgressState().setValue(5000L);
        delegate.getDelegate().setValue(first);
        assertEquals(Long.valueOf(5000), delegate.getProgressState().getValue());
        first.getProgressState().setValue(6000L);
        assertEquals(Long.valueOf(6000), delegate.getProgressState().getValue());
        // After a switch the delegate shows the new target's default of 0, and further writes to
        // the former target no longer reach it.
        delegate.getDelegate().setValue(second);
        assertEquals(Long.valueOf(0), delegate.getProgressState().getValue());
        first.getProgressState().setValue(7000L);
        assertEquals(Long.valueOf(0), delegate.getProgressState().getValue());
    }
}

package com.example.donotjoin.event;

import static com.example.donotjoin.event.HorrorEventHandlerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.donotjoin.entity.ScopophobiaEntity;
import com.example.donotjoin.registry.Config;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Loader;

/** The `/donotjoinevent` command's unknown and random names, the config toggles and keep inventory. */
class CommandsAndConfigTest {

    /**
     * Lets the body throw checked exceptions, which a Runnable could not.
     */
    interface Body { void run() throws Exception; }

    /** Runs body with one [General] entry of the config file set, then puts the file back as it was. */
    static void withConfig(String entry, Body body) throws Exception {
        Path file = Path.of("config", "do_not_join-common.toml");
        // A null here means the file did not exist, so the finally block deletes it instead of
        // writing it back.
        String before = Files.exists(file) ? Files.readString(file) : null;
        // Checked before createDirectories, so only a config directory that this call made is
        // removed afterwards.
        boolean madeDir = !Files.isDirectory(file.getParent());
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[General]\n" + entry + "\n");
        try {
            Loader.loadConfigs();
            body.run();
        } finally {
            if (before != null) Files.writeString(file, before);
            else Files.delete(file);
            if (madeDir) Files.delete(file.getParent());
            // Reloads after restoring, so later tests see the original settings even when the body
            // failed.
            Loader.loadConfigs();
        }
    }

    @BeforeEach
    void boot() {
        fresh();
    }

    // A name no handler takes answers "Unknown event" and returns 0.
    @Test
    void unknownNameAnswersUnknownEvent() {
        for (String name : List.of("havefun", "footsteps")) {
            // Cleared on each pass so each name's answer is checked on its own.
            Host.received.clear();
            assertEquals(0, Host.command("donotjoinevent " + name));
            assertEquals(List.of("system: Unknown event: " + name), Host.received);
        }
    }

    // "random": one handler's random event runs (most of them show something).
    @Test
    void randomRunsAHandlersEvent() {
        boolean seen = false;
        // A random event may leave no trace, so up to 20 tries make a miss by chance unlikely.
        for (int i = 0; i < 20 && !seen; i++) {
            Host.received.clear();
            assertEquals(1, Host.command("donotjoinevent random"));
            // remove() checks the confirmation and also takes it out, so what is left came from
            // the event itself.
            assertTrue(Host.received.remove("system: Triggered random event."));
            seen = !Host.received.isEmpty() || p().m_9236_() != ow()
                    || ow().entityList().stream().anyMatch(e -> !(e instanceof Player));
        }
        assertTrue(seen);
    }

    // Keep inventory and its toggle: every level keeps inventory, so a death keeps the items; off, it does not.
    @Test
    void keepInventoryAndItsToggle() throws Exception {
        assertTrue(keepsThroughDeath(true));
        withConfig("keepInventory = false", () -> {
            // Boots again so the game rule comes from the reloaded config and not from the earlier
            // boot.
            Host.boot();
            assertFalse(keepsThroughDeath(false));
        });
    }

    /**
     * Checks that every level's keep-inventory rule equals rule, then reports whether slot 0
     * survives a death.
     */
    static boolean keepsThroughDeath(boolean rule) {
        for (ServerLevel l : Host.server.levels()) assertEquals(rule, l.m_46469_().m_46207_(GameRules.f_46133_), l.m_46472_().toString());
        p().m_150109_().f_35974_.set(0, new ItemStack(Items.f_42453_));
        p().m_6074_();
        // Gives the death and respawn 25 ticks to finish before the item is looked at.
        Host.tick(25);
        assertTrue(p().m_6084_(), "respawned");
        return !p().m_150109_().m_8020_(0).m_41619_();
    }

    // horrorEvents off: no handler's timer fires when due (H1 = HorrorEventHandler from a cave tick at 1300, H2 = ...Two
    // at 2500, H3 = ...Three at 4900); commands still run.
    @Test
    void horrorEventsOffStopsTimedEventsOnly() throws Exception {
        // A full inventory means an inventory event would leave a renamed stack, so fires() would
        // see it.
        fillInventory();
        withConfig("horrorEvents = false", () -> {
            // Each check falls in its handler's 2400-tick window: 6200 is window 2 (H3's), 9400 is
            // window 3 (H1's) and 16900 is window 7 (H2's).
            for (long a = 0; a < 3 * 21600; a += 21600) {
                caveTick(a + 1300);
                caveTick(a + 2500);
                caveTick(a + 4900);
                assertFalse(fires(a + 6200), "H3 due");
                assertFalse(fires(a + 9400), "H1 due");
                assertFalse(fires(a + 16900), "H2 due");
            }
            // Commands still answer with the toggle off.
            cmd("player79");
            assertTrue(Host.received.stream().anyMatch(l -> l.startsWith("system: <player79> ")));
        });
    }

    // player79 off: no reply to chat (on, one comes within 100 ticks). The fake join, 6000 ticks after
    // login, is left to the timed events' test.
    @Test
    void player79OffGivesNoReplies() throws Exception {
        withConfig("player79 = false", () -> {
            Host.chat("hello");
            // 101 ticks is one past the 100-tick reply window.
            Host.tick(101);
            assertEquals(List.of("chat: <Dev> hello"), Host.received);
        });
        // Outside withConfig the restored config is in force again, so a reply is due.
        Host.chat("hello");
        Host.tick(101);
        assertTrue(Host.received.stream().anyMatch(l -> l.startsWith("system: <player79> ")));
    }

    // scopophobia off: HorrorEventHandlerTwo's two scopophobia events spawn nothing (on, they do).
    @Test
    void scopophobiaOffSpawnsNothing() throws Exception {
        withConfig("scopophobia = false", () -> {
            cmd("scopophobia");
            cmd("invisiblescopophobia");
            assertTrue(near(ScopophobiaEntity.class).isEmpty());
        });
        cmd("scopophobia");
        cmd("invisiblescopophobia");
        assertEquals(2, near(ScopophobiaEntity.class).size());
    }
}

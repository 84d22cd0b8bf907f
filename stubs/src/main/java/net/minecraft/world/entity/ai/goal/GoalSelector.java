// Stand-in for Minecraft (not served here): runs a mob's goals by priority, one goal per control flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private static final class Entry {
        final int priority; final Goal goal; boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        locks.values().removeIf(x -> x == e);
    }

    /**
     * Full selection runs on each call, while Minecraft's mobs run it only every other tick and in
     * between just tick running goals; no flags can be disabled here.
     */
    public void m_25373_() {
        for (Entry e : new ArrayList<>(goals)) if (e.running && !e.goal.m_8045_()) stop(e);
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running || !free(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.m_7684_()) {
                Entry other = locks.get(f);
                if (other != null) stop(other);
                locks.put(f, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : new ArrayList<>(goals)) if (e.running) e.goal.m_8037_();
    }

    private boolean free(Entry e) {
        for (Goal.Flag f : e.goal.m_7684_()) {
            Entry other = locks.get(f);
            if (other != null && (other.priority <= e.priority || !other.goal.m_6767_())) return false;
        }
        return true;
    }
}

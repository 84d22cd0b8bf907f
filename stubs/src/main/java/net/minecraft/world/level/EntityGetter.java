// Stand-in for Minecraft (not served here): entity queries over a level's entity list (box, class, nearest player).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> entityList();

    default List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof Player p && !e.m_213877_()) out.add(p);
        return out;
    }

    /**
     * Spectators are included here; Minecraft leaves them out of this overload.
     */
    default List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entityList()) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box)) out.add(e);
        return out;
    }

    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entityList())
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    /**
     * Everything of the class passes, spectators too, unlike Minecraft's default filter.
     */
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    default Player m_45930_(Entity from, double maxDistance) {
        Player best = null;
        double bestDist = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            double d = p.m_20280_(from);
            if (p.m_5833_() || (maxDistance >= 0 && d > maxDistance * maxDistance) || d >= bestDist) continue;
            best = p;
            bestDist = d;
        }
        return best;
    }
}

/*
 * Spawns one randomly chosen cave creature near a player in the Level.f_46428_ dimension whose
 * cave check value is at most 45. The spawn comes either from a throttled per-tick roll or on
 * demand through triggerCaveEvent. Both paths give FORGOTTEN, THE_DANGLER and THE_SPLIT one chance
 * in six each and NOT_SEEN three in six. Most creatures go on a floor spot with two open blocks
 * and no fluid. THE_DANGLER is instead hung beneath a ceiling block and is skipped when one
 * already exists within 64 blocks. The tick path and spawnRandomCaveEntity repeat the search logic
 * with small differences in ranges and checks.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.ForgottenEntity;
import com.example.donotjoin.entity.NotSeenEntity;
import com.example.donotjoin.entity.TheDanglerEntity;
import com.example.donotjoin.entity.TheSplitEntity;
import com.example.donotjoin.registry.ModEntities;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CaveEvents {

    /**
     * This shared Random drives the timing roll, the type choice and every position and yaw pick
     * in both paths.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        if (!(player instanceof ServerPlayer)) return;
        if (player.m_9236_().f_46443_) return;

        int ticks = player.f_19797_;

        // The rest runs only on the player's own tick counts 100, 200, 300 and so on; with the
        // 1-in-20 roll below, that averages one attempt per 2000 ticks.
        if (ticks % 100 != 0) return;

        // cave check
        if (player.m_20186_() > 45) return;

        // 5% chance
        if (RANDOM.nextInt(20) != 0) return;

        ServerLevel level = (ServerLevel) player.m_9236_();

        if (level.m_46472_() != Level.f_46428_) return;


        // nextInt(6) gives 0 to 5, and 3, 4 and 5 all fall to default. The mob is created before
        // any position is known; if placement fails it is simply never added to the level.
        Mob mob = switch (RANDOM.nextInt(6)) {
           case 0 -> ModEntities.FORGOTTEN.get().m_20615_(level);
           case 1 -> ModEntities.THE_DANGLER.get().m_20615_(level);
           case 2 -> ModEntities.THE_SPLIT.get().m_20615_(level);
           default -> ModEntities.NOT_SEEN.get().m_20615_(level);
        };

        BlockPos spawnPos = null;

        for (int i = 0; i < 50; i++) {

            double angle = RANDOM.nextDouble() * Math.PI * 2;

            // nextInt(15) gives 0 to 14, so candidates lie 20 to 34 blocks away.
            double distance = 20 + RANDOM.nextInt(15);

            int x = (int)(player.m_20185_() + Math.cos(angle) * distance);
            int z = (int)(player.m_20189_() + Math.sin(angle) * distance);

            // The MOTION_BLOCKING_NO_LEAVES column height is taken first. If it is above the
            // player's m_146904_ level, the candidate is pulled down to that level. The resulting
            // single block is then tested, with no scan up or down.
            BlockPos pos = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z)
            );

            if (pos.m_123342_() > player.m_146904_()) {
                pos = new BlockPos(x, player.m_146904_(), z);
            }

            if (level.m_8055_(pos.m_7495_()).m_280296_()
                    && level.m_8055_(pos).m_60795_()
                    && level.m_8055_(pos.m_7494_()).m_60795_()) {

                // After the three block checks on below, at and above, both body blocks must also
                // pass the fluid check.
                if (level.m_6425_(pos).m_76178_()
                        && level.m_6425_(pos.m_7494_()).m_76178_()) {

                    spawnPos = pos;
                    break;
                }
            }
        }

        // A floor spot is required even when the mob is THE_DANGLER, although its placement below
        // never uses spawnPos.
        if (spawnPos == null || mob == null) return;

        if (mob instanceof TheDanglerEntity) {

            // Only one dangler is allowed near the player: any TheDanglerEntity in the player's
            // box grown by 64 cancels this spawn.
            if (!level.m_45976_(
                    TheDanglerEntity.class,
                    player.m_20191_().m_82400_(64)
            ).isEmpty()) return;

            boolean placed = false;

            for (int attempt = 0; attempt < 40; attempt++) {

                double angle = RANDOM.nextDouble() * Math.PI * 2.0;
                // Dangler columns are 12 to just under 24 blocks away.
                double dist = 12.0 + (RANDOM.nextDouble() * 12.0);
                int x = (int)(player.m_20185_() + Math.cos(angle) * dist);
                int z = (int)(player.m_20189_() + Math.sin(angle) * dist);

                // find ceiling
                for (int y = player.m_146904_() + 12; y >= player.m_146904_() - 12; y--) {
                    BlockPos ceilingTop = new BlockPos(x, y, z);
                    if (level.m_8055_(ceilingTop).m_280296_() && level.m_8055_(ceilingTop.m_7495_()).m_60795_()) {
                        // anchor under the ceiling
                        final float FULL_TURN = 360.0f;

                        double entityHeight = mob.m_20206_();

                        double ceilingBottomY =
                                ceilingTop.m_123342_();

                        // The mob hangs with its top 0.25 below the matched block's y; a ceiling
                        // block at y 40 and a mob height of 2.0 give an anchorY of 37.75.
                        double anchorY =
                                ceilingBottomY - entityHeight - 0.25;

                        mob.m_7678_(
                                ceilingTop.m_123341_() + 0.5,
                                anchorY,
                                ceilingTop.m_123343_() + 0.5,
                                RANDOM.nextFloat() * FULL_TURN,
                                0
                        );

                        // A failed fit check moves the scan one block lower in the same column,
                        // not to a new angle.
                        if (!level.m_45786_(mob)) continue;
                        if (level.m_46855_(mob.m_20191_())) continue;

                        placed = true;
                        break;
                    }
                }

                if (placed) break;
            }

            // After 40 columns with no fitting ceiling, nothing is added.
            if (!placed) return;

        } else {

            // This branch places the mob on the floor spot without the two fit checks that
            // spawnRandomCaveEntity runs.
            final float FULL_TURN = 360.0f;

            mob.m_7678_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    RANDOM.nextFloat() * FULL_TURN, 0
            );
        }

        level.m_7967_(mob);
    }

    /**
     * Returns false without spawning when the player is outside Level.f_46428_ or above the 45
     * cave check. Otherwise it returns true once an attempt runs, even if spawnRandomCaveEntity
     * ends up placing nothing.
     */
    public static boolean triggerCaveEvent(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        if (level.m_46472_() != Level.f_46428_) return false;
        if (player.m_20186_() > 45) return false;

        spawnRandomCaveEntity(level, player);
        return true;
    }

    /**
     * Uses the same type roll and dangler search as onPlayerTick, with four differences. There is
     * no 1-in-20 or 100-tick gate. The floor search scans y within 8 of the player in each column
     * instead of using the heightmap. The distance is a continuous 20 to under 35. A floor spot
     * that fails a fit check cancels the spawn.
     */
    private static void spawnRandomCaveEntity(ServerLevel level, Player player) {
        Mob mob = switch (RANDOM.nextInt(6)) {
            case 0 -> ModEntities.FORGOTTEN.get().m_20615_(level);
            case 1 -> ModEntities.THE_DANGLER.get().m_20615_(level);
            case 2 -> ModEntities.THE_SPLIT.get().m_20615_(level);
            default -> ModEntities.NOT_SEEN.get().m_20615_(level);
        };

        if (mob == null) return;

        if (mob instanceof TheDanglerEntity) {

            // The 64-block dangler limit is checked before any search, so a crowded area costs no
            // placement attempts.
            if (!level.m_45976_(
                    TheDanglerEntity.class,
                    player.m_20191_().m_82400_(64)
            ).isEmpty()) return;
        }

        BlockPos spawnPos = null;

        if (mob instanceof TheDanglerEntity) {

            boolean placed = false;

            for (int attempt = 0; attempt < 40; attempt++) {

                double angle = RANDOM.nextDouble() * Math.PI * 2.0;
                double dist = 12.0 + (RANDOM.nextDouble() * 12.0);
                int x = (int)(player.m_20185_() + Math.cos(angle) * dist);
                int z = (int)(player.m_20189_() + Math.sin(angle) * dist);

                for (int y = player.m_146904_() + 12; y >= player.m_146904_() - 12; y--) {
                    BlockPos ceilingTop = new BlockPos(x, y, z);
                    if (!level.m_8055_(ceilingTop).m_280296_() || !level.m_8055_(ceilingTop.m_7495_()).m_60795_()) continue;

                    double entityHeight = mob.m_20206_();
                    double ceilingBottomY = ceilingTop.m_123342_();
                    // The gap here is 0.1, not the 0.25 used in the tick path; a 2.0-tall mob
                    // under a block at y 40 hangs at 37.9.
                    double anchorY = ceilingBottomY - entityHeight - 0.1;

                    mob.m_7678_(
                            ceilingTop.m_123341_() + 0.5,
                            anchorY,
                            ceilingTop.m_123343_() + 0.5,
                            RANDOM.nextFloat() * 360f,
                            0
                    );

                    // As in the tick path, a failed fit check tries the next lower ceiling in the
                    // same column.
                    if (!level.m_45786_(mob)) continue;
                    if (level.m_46855_(mob.m_20191_())) continue;

                    placed = true;
                    break;
                }

                if (placed) break;
            }

            if (!placed) return;

        } else {
            // Up to 50 columns are tried, each scanned top-down over 17 heights, so at most 850
            // floor checks run.
            for (int i = 0; i < 50; i++) {
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double distance = 20 + RANDOM.nextDouble() * 15;

                int x = (int)(player.m_20185_() + Math.cos(angle) * distance);
                int z = (int)(player.m_20189_() + Math.sin(angle) * distance);

                // scan Y level near player
                for (int y = player.m_146904_() + 8; y >= player.m_146904_() - 8; y--) {
                    BlockPos pos = new BlockPos(x, y, z);

                    if (level.m_8055_(pos.m_7495_()).m_280296_()
                            && level.m_8055_(pos).m_60795_()
                            && level.m_8055_(pos.m_7494_()).m_60795_()) {

                        if (level.m_6425_(pos).m_76178_()
                                && level.m_6425_(pos.m_7494_()).m_76178_()) {

                            spawnPos = pos;
                            break;
                        }
                    }
                }

                // The inner break leaves only the y loop; this check stops the outer attempts.
                if (spawnPos != null) break;
            }

            if (spawnPos == null) return;

            mob.m_7678_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5,
                    RANDOM.nextFloat() * 360f,
                    0
            );

            // Unlike the dangler search, a failed fit check here drops the spawn instead of trying
            // another spot.
            if (!level.m_45786_(mob)) return;

            if (level.m_46855_(mob.m_20191_())) return;
        }

        level.m_7967_(mob);
    }
}

/*
 * A hostile mob that, once the player lookup finds someone within 64, turns that player's view
 * toward itself, paths to them at a boosted speed, repeats a chase sound and chat spam on
 * countdowns, and on close contact moves a server player to their respawn point before removing
 * itself. The tick override drives all of it: it sets the instance chasing flag and, on the client
 * copy, the shared static CLIENT_CHASING, then calls controlPlayer before pathing. Only the server
 * copy runs the sound and message countdowns. The contact check and removal run on both copies,
 * but the relocation needs a ServerPlayer.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class CorruptedHumanEntity extends PathfinderMob implements GeoEntity {
    /**
     * Static, so one flag is shared by every instance in the JVM. Only client copies write it: a
     * chasing one sets it, and one that loses its player clears it.
     */
    public static boolean CLIENT_CHASING = false;
    /**
     * Compared before it is decremented, so the reset to 8 yields one message every 9 server
     * ticks; starting at 0 sends one on the first tick with a player.
     */
    private int messageCooldown = 0;
    private boolean chasing = false;
    /**
     * Starts at 0 so the sound plays on the first server tick with a player. It is set to 320 and
     * decremented in that same tick, so plays land exactly 320 ticks apart. It only counts while a
     * player is present, because the no-player branch returns first.
     */
    private int chaseSoundCooldown = 0;
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    @Override
    public boolean m_6785_(double distance) {
        return false; // never despawn
    }


    public CorruptedHumanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_21530_();
    }



    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.38D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }
    /**
     * Two goal selectors; lower numbers win in Minecraft's priority ordering, so floating outranks
     * looking at the player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 64.0F));
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Order matters: chase state is set before controlPlayer, and the contact check comes last, so
     * the sound and message steps still run on the tick the player is reached.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        Player player = m_9236_().m_45930_(this, 64.0D);
        // If no player, do nothing / insta-kill condition cannot trigger
        if (player == null) {
            // The static flag is cleared only if this copy was chasing, so an idle instance with
            // no player nearby cannot switch off the flag that another chasing instance raised.
            if (m_9236_().f_46443_ && isChasing()) CLIENT_CHASING = false; // Tell client to stop chase music
            setChasing(false);
            this.m_21573_().m_26573_(); // stop moving
            return;
        }
        // Set on every tick a player is found, on both copies.
        setChasing(true);
        if (m_9236_().f_46443_) CLIENT_CHASING = true; // Tell client chase music is playing

        // Runs before the path is set on every tick that has a player, so the player's motion and
        // view are overwritten each tick.
        controlPlayer(player);
        // Set movement goal AND speed boost
        this.m_21573_().m_5624_(player, 1.35D);
        if (!m_9236_().f_46443_) {

            if (chaseSoundCooldown <= 0) {
                m_9236_().m_6269_(
                        null, // null = play for everyone nearby
                        this,
                        ModSounds.CORRUPTED_HUMAN_CHASE.get(),
                        SoundSource.HOSTILE,
                        2.0F,   // Volume
                        1.0F    // Pitch
                );

                chaseSoundCooldown = 320; // 16 seconds repeat time (16 * 20 ticks)
            }

            chaseSoundCooldown--;
        }

        // Server only and only for a ServerPlayer; one of the five fixed lines is picked uniformly
        // with the entity's random source.
        if (!m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {

            if (messageCooldown-- <= 0) {
                String[] messages = {
                        "§4§kAAAAAAAAAAAAAAAAAAAA",
                        "§4§k####################",
                        "§4§k%%%%%%%%%%%%%%%%%%%%",
                        "§4§k00000000000000000000",
                        "§4§kMMMMMMMMMMMMMMMMMMMM"
                };
                serverPlayer.m_213846_(Component.m_237113_(
                        messages[f_19796_.m_188503_(messages.length)]
                ));
                messageCooldown = 8; // spam rate
            }
        }

        // Contact at 1.5 or closer. The mob removes itself on whichever copy reaches this point,
        // even if no relocation happened.
        if (m_20270_(player) <= 1.5D) {
            if (player instanceof ServerPlayer serverPlayer) {
                // 1. Start with the player's respawn dimension
                ResourceKey<Level> respawnDimension = serverPlayer.m_8963_();
                // A null level for the respawn dimension falls back to the overworld key; if that
                // is also null, the player stays put but the mob is still removed.
                ServerLevel destination = serverPlayer.f_8924_.m_129880_(respawnDimension);

                // fallback to overworld if dimension doesn't exist (safety)
                if (destination == null) {
                    destination = serverPlayer.f_8924_.m_129880_(Level.f_46428_);
                }

                if (destination != null) {
                    // 2. Check if a valid bed/respawn anchor exists
                    BlockPos respawn = serverPlayer.m_8961_(); // returns null if no bed/anchor

                    // Both branches centre the player on the block and one block above it, keeping
                    // the current yaw and pitch. Example: a respawn position of (10, 64, -3) sends
                    // the player to (10.5, 65, -2.5).
                    if (respawn != null) {
                        // respawn at bed/anchor
                        serverPlayer.m_8999_(
                                destination,
                                respawn.m_123341_() + 0.5D,
                                respawn.m_123342_() + 1,
                                respawn.m_123343_() + 0.5D,
                                serverPlayer.m_146908_(),
                                serverPlayer.m_146909_()
                        );
                    } else {
                        // no bed/anchor -> respawn at world spawn
                        BlockPos spawn = destination.m_220360_();
                        serverPlayer.m_8999_(
                                destination,
                                spawn.m_123341_() + 0.5D,
                                spawn.m_123342_() + 1,
                                spawn.m_123343_() + 0.5D,
                                serverPlayer.m_146908_(),
                                serverPlayer.m_146909_()
                        );
                    }
                }
            }

            // Remove the corrupted human as usual
            this.m_146870_();
        }


    }

    /**
     * Clears three axis values and two booleans on the player and zeroes two input fields, then
     * sets yaw and pitch to point at this mob. The vector runs from player to mob. Example: a mob
     * 5 blocks along +x gives atan2(0, 5) = 0°, so yaw is -90; a mob along +z gives 90 - 90 = 0.
     * Pitch is the negated elevation angle, so a mob higher up gives a negative pitch.
     */
    private void controlPlayer(Player player) {
        player.m_20334_(0, 0, 0);

        player.m_6858_(false);
        player.m_20260_(false);

        player.f_20902_ = 0.0F;
        player.f_20900_ = 0.0F;

        double dx = this.m_20185_() - player.m_20185_();
        double dy = this.m_20188_() - player.m_20188_();
        double dz = this.m_20189_() - player.m_20189_();

        double dist = Math.sqrt(dx * dx + dz * dz);

        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) (-Math.toDegrees(Math.atan2(dy, dist)));

        player.m_146922_(yaw);
        player.m_146926_(pitch);
        player.m_5616_(yaw);
        player.m_5618_(yaw);

        player.f_19864_ = true;
    }



    /**
     * The callback checks only movement, so the chase clip plays whenever the mob moves, whatever
     * the chasing flag says. The transition length is 2.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 2, state -> {
            if (state.isMoving()) {
                // Corrupted human is always sprinting while chasing
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.corrupted_human.chase"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.corrupted_human.idle"));
            }
        }));
    }
    public boolean isChasing() {
        return this.chasing;
    }



    public void setChasing(boolean chasing) {
        this.chasing = chasing;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

/*
 * Gives every villager that joins a level the literal custom name TESTIFICATE and passes true to
 * m_20340_.
 */
package com.example.donotjoin.client;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TestificateNameHandler {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {

        // The pattern both filters out non-villagers and binds the cast value; other entities pass
        // through untouched.
        if (!(event.getEntity() instanceof Villager villager)) {
            return;
        }

        // Applied on every join, so a villager loaded again from a saved world gets the name set
        // once more.
        villager.m_6593_(Component.m_237113_("TESTIFICATE"));
        villager.m_20340_(true);
    }
}

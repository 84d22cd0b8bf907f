/*
 * Stops the local player from moving on the client while HumanEntity.CLIENT_HYPNOTIZED is set.
 * Each movement-input update zeroes the input's two float fields and clears its two boolean
 * fields, then turns sprinting off, so held keys have no effect until the flag goes false.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.entity.HumanEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HypnosisClientEvents {

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {

        if (!HumanEntity.CLIENT_HYPNOTIZED) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Outside a world there is no local player to hold still.
        if (player == null) return;

        // Обнуляем импульсы движения
        event.getInput().f_108567_ = 0.0F;
        event.getInput().f_108566_ = 0.0F;

        // Сбрасываем флаги ввода
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;

        // Отключаем бег
        player.m_6858_(false);
    }

}

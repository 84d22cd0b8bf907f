package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Minecraft2009Effects {

    // Сохраняем предыдущее состояние bobView = true / false
    private static Boolean previousBobView = null;

    // Был ли игрок в измерении на прошлом тике
    private static boolean wasInDimension = false;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();

        // Если нет мира — выходим (защита от смены мира)
        if (mc.f_91073_ == null) {
            // Reset so that loading a world straight into the dimension counts as entering it
            // again.
            wasInDimension = false;
            return;
        }

        boolean inDimension = mc.f_91073_.m_46472_().equals(ModDimensions.MINECRAFT_2009);



        if (inDimension) {

            // При входе в измерение
            if (!wasInDimension) {
                // Runs only on the tick the player enters, not every tick spent inside.
                mc.f_91063_.m_109086_();
            }

            // Если байдинг не сохранён — сохраняем
            if (previousBobView == null) {
                previousBobView = mc.f_91066_.m_231830_().m_231551_();
            }

            // Выключаем байдинг
            mc.f_91066_.m_231830_().m_231514_(false);

        } else {

            // Если вышли — восстанавливаем байдинг
            if (previousBobView != null) {
                // Restores the saved value once on leaving; if the world unloads while inside, the
                // value stays saved until a later tick out of the dimension.
                mc.f_91066_.m_231830_().m_231514_(previousBobView);
                previousBobView = null;
            }
        }

        // Обновляем предыдущее состояние
        wasInDimension = inDimension;
    }
}

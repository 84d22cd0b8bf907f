/*
 * A toast that draws a 160 by 32 region of the vanilla toast sheet, two red lines of literal text
 * and the HELL_BLOCK item icon. It stays shown until 5000 ms of its own display time have passed.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class UnknownAdvancementToast implements Toast {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/toasts.png");

    private final Component title;
    private final Component description;

    public UnknownAdvancementToast(String title, String description) {
        // Literal components, so the strings appear exactly as given and are not looked up as
        // translation keys.
        this.title = Component.m_237113_(title);
        this.description = Component.m_237113_(description);
    }

    @Override
    public Visibility m_7172_(GuiGraphics graphics, ToastComponent toastComponent, long time) {
        Minecraft minecraft = toastComponent.m_94929_();

        // Takes the top-left 160x32 region of the sheet as the background; text and icon are laid
        // out inside it.
        graphics.m_280218_(TEXTURE, 0, 0, 0, 0, 160, 32);
        // Text starts at x 30 to clear the 16-pixel icon at x 8, with the title at y 7 and the
        // description at y 18, drawn without shadow.
        graphics.m_280614_(minecraft.f_91062_, title, 30, 7, 0xFF5555, false);
        graphics.m_280614_(minecraft.f_91062_, description, 30, 18, 0xFF5555, false);

        graphics.m_280480_(
                ModItems.HELL_BLOCK.get().m_7968_(),
                8,
                8
        );

        // time is the milliseconds since this toast started showing; from 5000 on it asks to be
        // hidden.
        return time >= 5000 ? Visibility.HIDE : Visibility.SHOW;
    }
}

/*
 * Makes the client pop up a native warning dialog with a title and message sent by the server. The
 * two strings are written in order with limits 256 and 2048, and decode reads them in the same
 * order with the same limits. On the client, showAlert cleans the text, logs it to standard
 * output, and shows the dialog on a daemon thread of its own.
 */
package com.example.donotjoin.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class LWJGLAlertPacket {
    private final String title;
    private final String message;

    public LWJGLAlertPacket(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public static void encode(LWJGLAlertPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130072_(msg.title, 256);
        buffer.m_130072_(msg.message, 2048);
    }

    public static LWJGLAlertPacket decode(FriendlyByteBuf buffer) {
        String title = buffer.m_130136_(256);
        String message = buffer.m_130136_(2048);
        return new LWJGLAlertPacket(title, message);
    }

    public static void handle(LWJGLAlertPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            showAlert(msg.title, msg.message);
        }));
        ctx.get().setPacketHandled(true);
    }

    private static void showAlert(String title, String message) {
        String safeTitle = sanitize(title);
        String safeMessage = sanitize(message);

        System.out.println("[DoNotJoin] LWJGL alert title: " + safeTitle);
        System.out.println("[DoNotJoin] LWJGL alert message: " + safeMessage);

        // The dialog call blocks until it is dismissed, so it runs off the game thread. As a
        // daemon, the thread does not keep the JVM alive on exit.
        Thread alertThread = new Thread(() -> {
            try {
                boolean result = TinyFileDialogs.tinyfd_messageBox(
                    safeTitle,
                    safeMessage,
                    "ok",
                    "warning",
                    true
                );

                System.out.println("[DoNotJoin] LWJGL alert result: " + result);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }, "DoNotJoin-Native-Alert");

        alertThread.setDaemon(true);
        alertThread.start();
    }

    /**
     * Returns "" for null, drops double quotes, turns CR and LF into spaces and trims; "a\n\"b\" "
     * becomes "a b".
     */
    private static String sanitize(String input) {
        if (input == null) return "";
        return input
                .replace("\"", "")
                .replace("\r", " ")
                .replace("\n", " ")
                .trim();
    }
}

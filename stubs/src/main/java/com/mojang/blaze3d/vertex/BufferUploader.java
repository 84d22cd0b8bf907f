// Stand-in for Minecraft (not served here): "draws" a finished buffer by counting it; no GPU here.
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    public static int drawnBuffers, drawnVertices;

    private BufferUploader() {}

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        drawnBuffers++;
        drawnVertices += buffer.vertices().size();
    }
}

// Stand-in for Minecraft (not served here): collects transformed vertices between begin and end; nothing is uploaded to a GPU.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<float[]> vertices) {}

    private VertexFormat.Mode mode;
    private VertexFormat format;
    private List<float[]> vertices;
    private float[] current;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (vertices != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        this.format = format;
        this.vertices = new ArrayList<>();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        if (vertices == null) throw new IllegalStateException("Not building!");
        // Every vertex is kept as five floats (position, then UV), whatever format begin was
        // given, while Minecraft writes each vertex by the format's elements.
        current = new float[] {(float) x, (float) y, (float) z, 0f, 0f};
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(current);
        current = null;
    }

    public RenderedBuffer m_231175_() {
        if (vertices == null) throw new IllegalStateException("Not building!");
        if (vertices.size() % mode.primitiveLength != 0)
            throw new IllegalStateException(vertices.size() + " vertices do not make whole " + mode);
        RenderedBuffer out = new RenderedBuffer(mode, format, vertices);
        vertices = null;
        return out;
    }
}

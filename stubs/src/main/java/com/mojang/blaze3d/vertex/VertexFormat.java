// Stand-in for Minecraft (not served here): a vertex format named by its elements, and the primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS(4);
        public final int primitiveLength;
        Mode(int n) { primitiveLength = n; }
    }

    public final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

// Stand-in for Minecraft (not served here): the vertex formats our code names.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat("position_tex");
    private DefaultVertexFormat() {}
}

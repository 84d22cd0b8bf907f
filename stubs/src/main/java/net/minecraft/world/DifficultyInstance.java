// Stand-in for Minecraft (not served here): how hard the world is at a place (normal difficulty here).
package net.minecraft.world;

public class DifficultyInstance {
    private final float effective;

    public DifficultyInstance(float effective) { this.effective = effective; }
}

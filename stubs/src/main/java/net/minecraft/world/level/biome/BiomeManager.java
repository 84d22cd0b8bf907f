// Stand-in for Minecraft (not served here): biome lookup for positions (one fixed biome per generator here).
package net.minecraft.world.level.biome;

public class BiomeManager {
    private final BiomeSource source;

    public BiomeManager(BiomeSource source) { this.source = source; }

    /**
     * One biome for every position; Minecraft looks it up per position.
     */
    public Biome biome() { return source.biome(); }
}

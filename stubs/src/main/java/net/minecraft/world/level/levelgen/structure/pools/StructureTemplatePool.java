// Stand-in for Minecraft (not served here): a named pool of templates jigsaw structures start from (only referenced by key here).
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
}

// Stand-in for Minecraft (not served here): a jigsaw structure with its start pool (vanilla villages; not assembled in the stand-in).
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public abstract class JigsawStructure extends Structure {
    private final Holder<StructureTemplatePool> startPool;

    protected JigsawStructure(StructureSettings settings, Holder<StructureTemplatePool> startPool) {
        super(settings);
        this.startPool = startPool;
    }
}

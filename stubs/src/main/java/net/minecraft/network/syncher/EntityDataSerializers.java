// Stand-in for Minecraft (not served here): the synched data value kinds used.
package net.minecraft.network.syncher;

import net.minecraft.network.chat.Component;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>("int");
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>("float");
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>("string");
    /**
     * Typed Component here; Minecraft's optional-component serializer carries Optional<Component>.
     */
    public static final EntityDataSerializer<Component> f_135032_ = new EntityDataSerializer<>("optional_component");
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>("boolean");
}

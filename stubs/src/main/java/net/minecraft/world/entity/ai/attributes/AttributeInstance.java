// Stand-in for Minecraft (not served here): one entity's value of an attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;
    public AttributeInstance(Attribute attribute, double base) { this.base = base; }
    public void m_22100_(double v) { base = v; }
    /**
     * Base only; Minecraft also applies modifiers.
     */
    public double m_22135_() { return base; }
}

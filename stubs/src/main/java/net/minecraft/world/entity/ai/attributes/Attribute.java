// Stand-in for Minecraft (not served here): a named attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

/**
 * No range or clamping, unlike Minecraft's ranged attributes.
 */
public class Attribute {
    private final String name;
    private final double defaultValue;
    public Attribute(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }
    public double m_22082_() { return defaultValue; }
    public String m_22087_() { return name; }
}

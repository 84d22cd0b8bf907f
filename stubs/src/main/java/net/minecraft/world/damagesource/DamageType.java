// Stand-in for Minecraft (not served here): a kind of damage, by message id.
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;
    public DamageType(String msgId) { this.msgId = msgId; }
    public String toString() { return msgId; }
}

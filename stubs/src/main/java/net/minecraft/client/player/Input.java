// Stand-in for Minecraft (not served here): the local player's movement input for a tick (impulses, jump, sneak).
package net.minecraft.client.player;

public class Input {
    public float f_108566_, f_108567_;
    public boolean f_108572_, f_108573_;
}

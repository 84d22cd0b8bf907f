// Stand-in for Minecraft (not served here): the colours blocks show on maps (id and RGB).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283824_ = new MapColor(1, 0x7FB238);
    public static final MapColor f_283761_ = new MapColor(2, 0xF7E9A3);
    public static final MapColor f_283913_ = new MapColor(4, 0xFF0000);
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283762_ = new MapColor(10, 0x976D4D);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283864_ = new MapColor(12, 0x4040FF);
    public static final MapColor f_283765_ = new MapColor(20, 0xF27FA5);
    public static final MapColor f_283772_ = new MapColor(16, 0xB24CD8);
    public static final MapColor f_283931_ = new MapColor(30, 0xFAEE4D);

    public final int f_283805_;
    public final int f_283871_;

    /**
     * Public and unrecorded here; Minecraft's private constructor files each colour in a table by
     * id.
     */
    public MapColor(int id, int color) {
        this.f_283805_ = id;
        this.f_283871_ = color;
    }
}

// Stand-in for Minecraft (not served here): a packet buffer over a netty ByteBuf: ints, booleans, var-ints, UTF-8 strings, enums.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }

    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }

    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            source.writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }

    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = source.readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Throws IllegalArgumentException where Minecraft throws netty's EncoderException, and
        // skips Minecraft's second check that the UTF-8 bytes fit three per allowed character.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }

    public String m_130136_(int maxLength) {
        int n = m_130242_();
        // Minecraft throws netty's DecoderException for these cases instead.
        if (n > maxLength * 3 || n < 0) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + n + " > " + maxLength * 3 + ")");
        byte[] bytes = new byte[n];
        source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public String m_130277_() { return m_130136_(32767); }

    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}

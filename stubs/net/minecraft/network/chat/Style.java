// Plain stand-in for Minecraft 1.20.1 (text style): written from the mod's call sites.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** A colour plus format flags (bold, italic...). Immutable. */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    /**
     * Minecraft's Style holds a TextColor plus click, hover, insertion and font; this stub keeps
     * only a ChatFormatting colour and the format flags.
     */
    @Nullable
    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** applyFormat */
    public Style m_131157_(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        EnumSet<ChatFormatting> fs = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        if (f.m_126661_()) return new Style(f, fs);
        fs.add(f);
        return new Style(color, fs);
    }

    /** applyFormats */
    public Style m_131152_(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.m_131157_(f);
        return s;
    }

    /** colour as a formatting value (stand-in accessor) */
    @Nullable
    ChatFormatting color() { return color; }

    boolean has(ChatFormatting f) { return f == color || formats.contains(f); }

    /** isEmpty */
    public boolean m_131179_() { return color == null && formats.isEmpty(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.formats.equals(formats);
    }

    @Override public int hashCode() { return (color == null ? 0 : color.hashCode()) * 31 + formats.hashCode(); }

    @Override public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}

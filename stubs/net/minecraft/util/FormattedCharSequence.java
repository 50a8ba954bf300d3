// Plain stand-in for Minecraft 1.20.1 (a styled line of text ready to draw): written from the mod's call sites.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A line of text with one style, as the font hands it out after wrapping. */
public interface FormattedCharSequence {
    /** The plain text of the line. */
    String text();

    Style style();

    /** forward(text, style) */
    static FormattedCharSequence m_13714_(String text, Style style) {
        return new FormattedCharSequence() {
            @Override public String text() { return text; }
            @Override public Style style() { return style; }
            @Override public String toString() { return text; }
        };
    }
}

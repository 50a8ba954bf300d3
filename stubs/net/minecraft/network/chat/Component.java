// Plain stand-in for Minecraft 1.20.1 (chat text): written from the mod's call sites.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;

/** A piece of text: literal or translatable, with a style and appended siblings. */
public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, new Object[0]); }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatable(key, args); }

    /** empty */
    static MutableComponent m_237119_() { return MutableComponent.literal(""); }

    /** The readable text, siblings included. */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** JSON form of a component. */
    final class Serializer {
        private Serializer() {
        }

        /** toJson */
        public static String m_130703_(Component c) { return toJson(c); }

        /** fromJson */
        public static MutableComponent m_130701_(String json) {
            return json == null ? null : fromObject(MiniJson.parse(json));
        }

        private static String toJson(Component c) {
            StringBuilder b = new StringBuilder("{");
            MutableComponent m = (MutableComponent) c;
            if (m.translationKey() != null) {
                b.append("\"translate\":").append(MiniJson.quote(m.translationKey()));
                if (m.args().length > 0) {
                    b.append(",\"with\":[");
                    for (int i = 0; i < m.args().length; i++) {
                        if (i > 0) b.append(',');
                        Object a = m.args()[i];
                        b.append(a instanceof Component ac ? toJson(ac) : MiniJson.quote(String.valueOf(a)));
                    }
                    b.append(']');
                }
            } else {
                b.append("\"text\":").append(MiniJson.quote(m.literalText()));
            }
            Style s = c.m_7383_();
            if (s.color() != null) b.append(",\"color\":").append(MiniJson.quote(s.color().m_126666_()));
            for (ChatFormatting f : ChatFormatting.values()) {
                if (f.m_126664_() && s.has(f)) b.append(",\"").append(f.m_126666_()).append("\":true");
            }
            if (!c.m_7360_().isEmpty()) {
                b.append(",\"extra\":[");
                for (int i = 0; i < c.m_7360_().size(); i++) {
                    if (i > 0) b.append(',');
                    b.append(toJson(c.m_7360_().get(i)));
                }
                b.append(']');
            }
            return b.append('}').toString();
        }

        private static MutableComponent fromObject(Object o) {
            if (o instanceof String s) return Component.m_237113_(s);
            if (o instanceof List<?> l) {
                MutableComponent first = null;
                for (Object e : l) {
                    MutableComponent c = fromObject(e);
                    if (first == null) first = c;
                    else first.m_7220_(c);
                }
                return first == null ? Component.m_237119_() : first;
            }
            if (!(o instanceof Map<?, ?> m)) return Component.m_237113_(String.valueOf(o));
            MutableComponent c;
            if (m.get("translate") instanceof String key) {
                List<Object> args = new ArrayList<>();
                if (m.get("with") instanceof List<?> with) {
                    for (Object a : with) args.add(a instanceof String s ? s : fromObject(a));
                }
                c = Component.m_237110_(key, args.toArray());
            } else {
                c = Component.m_237113_(m.get("text") instanceof String t ? t : "");
            }
            Style style = Style.f_131099_;
            for (ChatFormatting f : ChatFormatting.values()) {
                if (f.m_126661_() && f.m_126666_().equals(m.get("color"))) style = style.m_131157_(f);
                if (f.m_126664_() && Boolean.TRUE.equals(m.get(f.m_126666_()))) style = style.m_131157_(f);
            }
            c.m_6270_(style);
            if (m.get("extra") instanceof List<?> extra) {
                for (Object e : extra) c.m_7220_(fromObject(e));
            }
            return c;
        }
    }
}

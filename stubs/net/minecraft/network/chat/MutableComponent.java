// Plain stand-in for Minecraft 1.20.1 (editable chat text): written from the mod's call sites.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    @Nullable
    private final String literal;
    @Nullable
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    private MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text == null ? "null" : text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object[] args) {
        return new MutableComponent(null, key, args == null ? new Object[0] : args.clone());
    }

    /** The translation key, or null for literal text. */
    @Nullable
    String translationKey() { return key; }

    /** The translation arguments. */
    Object[] args() { return args; }

    /** The literal text, or null for translatable text. */
    @Nullable
    String literalText() { return literal; }

    /** withStyle(format) */
    public MutableComponent m_130940_(ChatFormatting f) {
        style = style.m_131157_(f);
        return this;
    }

    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... fs) {
        style = style.m_131152_(fs);
        return this;
    }

    /** setStyle */
    public MutableComponent m_6270_(Style s) {
        style = s;
        return this;
    }

    /** append(text) */
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    /** append(component) */
    public MutableComponent m_7220_(Component c) {
        siblings.add(c);
        return this;
    }

    @Override public Style m_7383_() { return style; }

    @Override public List<Component> m_7360_() { return siblings; }

    /** Text of this node alone. */
    private String ownText() {
        if (key == null) return literal;
        // A key with no text shows as the bare key, its arguments unseen.
        String pattern = Translations.get(key);
        if (pattern == null) return key;
        StringBuilder b = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int next = 0;
        int end = 0;
        while (m.find()) {
            b.append(pattern, end, m.start());
            end = m.end();
            if ("%".equals(m.group(2))) {
                b.append('%');
                continue;
            }
            int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // Only %s takes an argument; any other conversion, or a missing argument, shows the
            // text unformatted.
            if (!"s".equals(m.group(2)) || idx < 0 || idx >= args.length) return pattern;
            b.append(argText(args[idx]));
        }
        b.append(pattern.substring(end));
        return b.toString();
    }

    private static String argText(Object a) {
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(ownText());
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(c.literal, literal)
                && java.util.Objects.equals(c.key, key) && Arrays.equals(c.args, args)
                && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override public int hashCode() { return java.util.Objects.hash(literal, key, Arrays.hashCode(args), style, siblings); }

    @Override
    public String toString() {
        return (key != null ? "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" : "literal{" + literal + "}")
                + (style.m_131179_() ? "" : ", " + style) + (siblings.isEmpty() ? "" : ", siblings=" + siblings);
    }
}

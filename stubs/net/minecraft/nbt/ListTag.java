// Plain stand-in for Minecraft 1.20.1 (NBT list tag): written from the mod's call sites.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have the same type. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    public ListTag() {
    }

    @Override public byte m_7060_() { return TAG_LIST; }

    /** The type id of the elements (TAG_END while empty). */
    int elementType() { return type; }

    private void check(Tag t) {
        if (t == null) throw new NullPointerException();
        if (list.isEmpty()) {
            type = t.m_7060_();
        } else if (t.m_7060_() != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
        }
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) {
        if (t == null) throw new NullPointerException();
        if (list.size() == 1) type = t.m_7060_();
        else check(t);
        return list.set(i, t);
    }

    @Override
    public void add(int i, Tag t) {
        check(t);
        list.add(i, t);
    }

    @Override
    public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return t;
    }

    /** getCompound(index): the element if it is a compound, else a new empty one */
    public CompoundTag m_128728_(int i) {
        if (i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c) return c;
        return new CompoundTag();
    }

    /** getString(index): the text of a string element, else the element's text form */
    public String m_128778_(int i) {
        if (i < 0 || i >= list.size()) return "";
        Tag t = list.get(i);
        return t instanceof StringTag s ? s.value() : t.toString();
    }

    @Override
    public ListTag m_6426_() {
        ListTag c = new ListTag();
        c.type = type;
        for (Tag t : list) c.list.add(t.m_6426_());
        return c;
    }
}

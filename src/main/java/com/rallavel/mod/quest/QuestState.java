/*
 * Keeps two sets of quest ids per player, accepted and completed, as string lists inside a
 * CryptidQuests compound nested under the player's persisted-data compound. Every query builds a
 * fresh HashSet from the stored list. Every change reads that set, edits it and writes a whole new
 * list back, so callers can change a returned set without touching stored data. The nested
 * compounds are created on first access. copyOnClone moves the quest compound from one player
 * instance to another.
 */
package com.rallavel.mod.quest;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.entity.player.Player;

/**
 * Quest progress lives in the player's persisted data, so it can be copied
 * across respawn. Turned-in quests move from Accepted to Completed; both are
 * lists of quest ids.
 */
public final class QuestState {

    /**
     * Key of the compound holding both lists; renaming it leaves quest data already saved under
     * the old key unread.
     */
    private static final String ROOT = "CryptidQuests";
    private static final String ACCEPTED = "Accepted";
    private static final String COMPLETED = "Completed";

    private QuestState() {}

    /**
     * Creates and stores an empty compound under Player.PERSISTED_NBT_TAG the first time, so later
     * writes go into the player's stored data.
     */
    private static CompoundTag persisted(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(Player.PERSISTED_NBT_TAG)) {
            data.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return data.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    private static CompoundTag root(Player player) {
        CompoundTag persisted = persisted(player);
        if (!persisted.m_128441_(ROOT)) {
            persisted.m_128365_(ROOT, new CompoundTag());
        }
        return persisted.m_128469_(ROOT);
    }

    /**
     * Duplicate ids in the stored list collapse into one entry of the returned set.
     */
    private static Set<String> readSet(Player player, String key) {
        Set<String> out = new HashSet<>();
        // 8 = string tag type
        ListTag list = root(player).m_128437_(key, 8);
        for (int i = 0; i < list.size(); i++) {
            out.add(list.m_128778_(i));
        }
        return out;
    }

    /**
     * Replaces the whole list under the key; its order follows HashSet iteration, so the stored
     * order carries no meaning.
     */
    private static void writeSet(Player player, String key, Set<String> values) {
        ListTag list = new ListTag();
        for (String value : values) {
            list.add(StringTag.m_129297_(value));
        }
        root(player).m_128365_(key, list);
    }

    public static boolean isAccepted(Player player, String questId) {
        return readSet(player, ACCEPTED).contains(questId);
    }

    public static boolean isCompleted(Player player, String questId) {
        return readSet(player, COMPLETED).contains(questId);
    }

    public static Set<String> accepted(Player player) {
        return readSet(player, ACCEPTED);
    }

    public static Set<String> completed(Player player) {
        return readSet(player, COMPLETED);
    }

    /**
     * Re-adding an id that is already present leaves the set unchanged, though the list is still
     * rewritten.
     */
    public static void markAccepted(Player player, String questId) {
        Set<String> set = readSet(player, ACCEPTED);
        set.add(questId);
        writeSet(player, ACCEPTED, set);
    }

    /**
     * The id is removed from Accepted and then added to Completed, each as its own
     * read-modify-write, so an id that was never accepted still ends up completed.
     */
    public static void markCompleted(Player player, String questId) {
        Set<String> accepted = readSet(player, ACCEPTED);
        accepted.remove(questId);
        writeSet(player, ACCEPTED, accepted);
        Set<String> completed = readSet(player, COMPLETED);
        completed.add(questId);
        writeSet(player, COMPLETED, completed);
    }

    /** Copy quest memory from the original player to its clone. */
    public static void copyOnClone(Player original, Player clone) {
        // Writes only when the original has quest data; otherwise the clone keeps whatever it
        // already holds.
        CompoundTag from = persisted(original);
        if (from.m_128441_(ROOT)) {
            persisted(clone).m_128365_(ROOT, from.m_128469_(ROOT).m_6426_());
        }
    }
}

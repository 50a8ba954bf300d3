package com.rallavel.mod.client;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Client-side cache of the player's accepted and completed quests.
 */
public final class ClientQuestState {

    private static final Set<String> ACCEPTED = new HashSet<>();
    private static final Set<String> COMPLETED = new HashSet<>();

    private ClientQuestState() {}

    /** Replace the whole cache with a server snapshot. */
    public static void update(Collection<String> accepted, Collection<String> completed) {
        // Ids missing from the snapshot are dropped, and duplicates collapse into one entry.
        ACCEPTED.clear();
        ACCEPTED.addAll(accepted);
        COMPLETED.clear();
        COMPLETED.addAll(completed);
    }

    public static boolean isAccepted(String questId) { return ACCEPTED.contains(questId); }

    public static boolean isCompleted(String questId) { return COMPLETED.contains(questId); }

    /** Count completed quests among a set of ids. */
    public static int completedCount(Iterable<String> questIds) {
        // A duplicate id in questIds is counted each time it appears.
        int n = 0;
        for (String id : questIds) {
            if (COMPLETED.contains(id)) n++;
        }
        return n;
    }

    /**
     * Both getters return the live cache sets, so caller changes alter the cache until the next
     * update.
     */
    public static Set<String> accepted() { return ACCEPTED; }

    public static Set<String> completed() { return COMPLETED; }
}

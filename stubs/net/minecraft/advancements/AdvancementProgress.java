// Plain stand-in for Minecraft 1.20.1 (one player's progress on one advancement): written from the mod's call sites.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.criteria = advancement.criteria();
    }

    /** grantProgress: true when the criterion was newly completed */
    public boolean m_8196_(String criterion) {
        return criteria.contains(criterion) && done.add(criterion);
    }

    /** isDone: every criterion completed */
    public boolean m_8193_() { return !criteria.isEmpty() && done.containsAll(criteria); }

    /** getRemainingCriteria */
    public Iterable<String> m_8219_() {
        List<String> left = new ArrayList<>();
        for (String c : criteria) if (!done.contains(c)) left.add(c);
        return left;
    }
}

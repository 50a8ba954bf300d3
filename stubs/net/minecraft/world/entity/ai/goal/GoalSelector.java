// Plain stand-in for Minecraft 1.20.1 (goals by priority sharing control flags): written from the mod's call sites.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Each tick: running goals that may not continue are stopped; then, in order of priority, idle goals
 * whose flags are free (or held by a replaceable, lower-ranked goal) and that can start are started;
 * then every running goal ticks.
 */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        // Goals are kept sorted by priority number, with equal numbers in insertion order, so
        // lower numbers get first pick on each tick; the game keeps its goals in insertion order
        // and lets priority act only through replacement.
        goals.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
    }

    /** removeGoal */
    public void m_25363_(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_26015_() == goal) {
                if (w.m_7620_()) stop(w);
                goals.remove(w);
            }
        }
    }

    /** removeAllGoals */
    public void m_262460_(Predicate<Goal> filter) {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (filter.test(w.m_26015_())) {
                if (w.m_7620_()) stop(w);
                goals.remove(w);
            }
        }
    }

    /** getAvailableGoals */
    public Set<WrappedGoal> m_148105_() { return new java.util.LinkedHashSet<>(goals); }

    /** getRunningGoals */
    public List<WrappedGoal> getRunningGoals() {
        // Returns an unmodifiable copied list, where the game's method returns a stream of the
        // running goals.
        List<WrappedGoal> out = new ArrayList<>();
        for (WrappedGoal w : goals) if (w.m_7620_()) out.add(w);
        return Collections.unmodifiableList(out);
    }

    /** disableControlFlag */
    public void m_25355_(Goal.Flag flag) { disabledFlags.add(flag); }

    /** enableControlFlag */
    public void m_25374_(Goal.Flag flag) { disabledFlags.remove(flag); }

    private void stop(WrappedGoal w) {
        w.m_8041_();
        for (Goal.Flag f : w.m_26015_().m_7684_()) {
            if (lockedFlags.get(f) == w) lockedFlags.remove(f);
        }
    }

    /** tick */
    public void m_25373_() {
        List<WrappedGoal> snapshot = new ArrayList<>(goals);
        for (WrappedGoal w : snapshot) {
            if (w.m_7620_() && (usesDisabled(w) || !w.m_26015_().m_8045_())) stop(w);
        }
        for (WrappedGoal w : snapshot) {
            if (w.m_7620_() || usesDisabled(w) || !flagsAvailable(w)) continue;
            if (!w.m_26015_().m_8036_()) continue;
            for (Goal.Flag f : w.m_26015_().m_7684_()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null && holder != w) stop(holder);
                lockedFlags.put(f, w);
            }
            w.m_8056_();
        }
        for (WrappedGoal w : snapshot) {
            if (w.m_7620_()) w.m_26015_().m_8037_();
        }
    }

    private boolean usesDisabled(WrappedGoal w) {
        for (Goal.Flag f : w.m_26015_().m_7684_()) if (disabledFlags.contains(f)) return true;
        return false;
    }

    private boolean flagsAvailable(WrappedGoal w) {
        for (Goal.Flag f : w.m_26015_().m_7684_()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && !holder.m_26002_(w)) return false;
        }
        return true;
    }
}

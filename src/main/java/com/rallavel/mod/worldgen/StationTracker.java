package com.rallavel.mod.worldgen;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Tracks station placements across the world so only the first claimed position
 * becomes the primary Field Station.
 */
public class StationTracker extends SavedData {

    /**
     * Saved data is looked up by this name, so renaming it leaves existing worlds with a fresh,
     * empty tracker.
     */
    private static final String DATA_NAME = "rallavel_stations";
    /**
     * Static, so one lock serialises claims across every tracker instance, not just this one.
     */
    private static final Object LOCK = new Object();

    private boolean primaryPlaced = false;
    @Nullable
    private BlockPos primaryPos = null;
    private int stationCount = 0;

    /**
     * Loads the stored tracker or creates an empty one under DATA_NAME.
     */
    public static StationTracker get(ServerLevel level) {
        return level.m_8895_().m_164861_(StationTracker::load, StationTracker::new, DATA_NAME);
    }

    /**
     * Counts this placement and marks it as primary if none exists yet.
     * @return true if this position is now the primary station, false if a primary already exists
     */
    public boolean claimPrimary(BlockPos pos) {
        synchronized (LOCK) {
            // Every call counts as a station, including those that lose the primary claim. The
            // data is marked dirty every time, so the count is saved.
            stationCount++;
            m_77762_();
            // Once primaryPlaced is set it is never cleared, so only the first claim ever returns
            // true.
            if (primaryPlaced) return false;
            primaryPlaced = true;
            primaryPos = pos.m_7949_();
            return true;
        }
    }

    @Nullable
    public BlockPos primaryPos() { return primaryPos; }

    public int stationCount() { return stationCount; }

    public static StationTracker load(CompoundTag tag) {
        StationTracker tracker = new StationTracker();
        tracker.primaryPlaced = tag.m_128471_("PrimaryPlaced");
        tracker.stationCount = tag.m_128451_("StationCount");
        // The position is restored only when PrimaryX was saved, which happens only for a non-null
        // primaryPos.
        if (tag.m_128441_("PrimaryX")) {
            tracker.primaryPos = new BlockPos(tag.m_128451_("PrimaryX"), tag.m_128451_("PrimaryY"), tag.m_128451_("PrimaryZ"));
        }
        return tracker;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("PrimaryPlaced", primaryPlaced);
        tag.m_128405_("StationCount", stationCount);
        if (primaryPos != null) {
            tag.m_128405_("PrimaryX", primaryPos.m_123341_());
            tag.m_128405_("PrimaryY", primaryPos.m_123342_());
            tag.m_128405_("PrimaryZ", primaryPos.m_123343_());
        }
        return tag;
    }
}

// Plain stand-in for Minecraft 1.20.1 (local difficulty passed to finalizeSpawn): written from the mod's call sites.
package net.minecraft.world;

/** Only passed through to finalizeSpawn; it holds one effective difficulty value. */
public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) {
        this.effectiveDifficulty = effectiveDifficulty;
    }

    public float m_19056_() { return effectiveDifficulty; }
}

// Plain stand-in for Minecraft 1.20.1 (what eating an item gives): written from the mod's call sites.
package net.minecraft.world.food;

/**
 * Unlike Minecraft's class, this carries no status effects and no always-edible or fast-eating
 * flags, only nutrition, saturation and meat.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;

    FoodProperties(int nutrition, float saturationModifier, boolean meat) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
    }

    /** getNutrition */
    public int m_38744_() { return nutrition; }

    /** getSaturationModifier */
    public float m_38745_() { return saturationModifier; }

    /** isMeat */
    public boolean m_38746_() { return meat; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;

        /** nutrition */
        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        /** saturationMod */
        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        /** meat */
        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        /** build */
        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, meat);
        }
    }
}

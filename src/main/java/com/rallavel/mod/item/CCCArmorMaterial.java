/*
 * Defines an armor material as one shared instance. It gives two per-type values, one from a table
 * multiplied by 6 and one from a switch over the armor type. The repair ingredient is built on
 * first request and cached. The name, enchantability value, sound and two zero floats are returned
 * as constants.
 */
package com.rallavel.mod.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/** Armor material for CCC field wear. */
public class CCCArmorMaterial implements ArmorMaterial {

    public static final CCCArmorMaterial INSTANCE = new CCCArmorMaterial();

    /**
     * This table is indexed by the int that type.m_266308_().m_20749_() yields, so with four
     * entries that index must stay within 0 to 3.
     */
    private static final int[] HEALTH_PER_TYPE = {13, 15, 16, 11};
    private static final int DURABILITY_MULTIPLIER = 6;

    /**
     * The ingredient is built on the first call rather than when the material is created, and
     * later calls reuse it.
     */
    private final LazyLoadedValue<Ingredient> repairIngredient =
            new LazyLoadedValue<>(() -> Ingredient.m_43929_(Items.f_42454_));

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Each entry is multiplied by 6, so 13, 15, 16 and 11 give 78, 90, 96 and 66.
        return HEALTH_PER_TYPE[type.m_266308_().m_20749_()] * DURABILITY_MULTIPLIER;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // This switch expression has no default case, so it must list every armor type.
        return switch (type) {
            case BOOTS -> 1;
            case LEGGINGS -> 2;
            case CHESTPLATE -> 3;
            case HELMET -> 1;
        };
    }

    @Override
    public int m_6646_() {
        return 12;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11678_;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient.m_13971_();
    }

    @Override
    public String m_6082_() {
        return "rallavel:ccc";
    }

    @Override
    public float m_6651_() {
        return 0.0F;
    }

    @Override
    public float m_6649_() {
        return 0.0F;
    }
}

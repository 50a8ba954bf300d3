/*
 * Keeps the trail-mix combos as a list built on the first call to all(), each entry holding a key,
 * its ingredient suppliers, its output supplier and a special flag. match counts the non-empty
 * input stacks per item and compares those counts with each recipe's ingredient counts, returning
 * the first recipe that is equal. Suppliers are resolved only when matching, not when the list is
 * built.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Trail-mix combos for the Trail Mix Station, kept as data so combos can be
 * added without touching the matching code.
 */
public final class TrailMixRecipes {

    public static final String AGENT_MIX_TAG = "rallavel_agent_mix_unlocked";

    /** One recipe: the inputs (exact multiset, any order), the bag it yields,
     *  and whether it is a special mix. */
    public record TrailMixRecipe(String key, List<Supplier<? extends Item>> ingredients,
                                 Supplier<? extends Item> output, boolean special) {}

    /**
     * Null until all() first runs; add writes straight into it, so add may only be called from
     * inside that build branch.
     */
    private static List<TrailMixRecipe> RECIPES;

    private TrailMixRecipes() {}

    public static List<TrailMixRecipe> all() {
        if (RECIPES == null) {
            RECIPES = new ArrayList<>();
            add("gorp", ModItems.TRAIL_MIX_GORP, false,
                    ModItems.PEANUT, ModItems.BLACKBERRY, ModItems.ALMOND);
            add("hikers", ModItems.TRAIL_MIX_HIKERS, false,
                    ModItems.PEANUT, ModItems.CRANBERRY, ModItems.WALNUT);
            add("sweet", ModItems.TRAIL_MIX_SWEET, false,
                    ModItems.ALMOND, ModItems.BLUEBERRY, ModItems.HUCKLEBERRY);
            add("tart", ModItems.TRAIL_MIX_TART, false,
                    ModItems.CRANBERRY, ModItems.GOOSEBERRY, ModItems.PECAN);
            add("forest", ModItems.TRAIL_MIX_FOREST, false,
                    ModItems.MULBERRY, ModItems.STRAWBERRY, ModItems.CASHEW);
            // Mixes with jerky from the drying rack.
            add("trappers", ModItems.TRAIL_MIX_TRAPPERS, false,
                    ModItems.VENISON_JERKY, ModItems.CRANBERRY, ModItems.WALNUT);
            add("cabin", ModItems.TRAIL_MIX_CABIN, false,
                    ModItems.BEEF_JERKY, ModItems.PEANUT, ModItems.BLUEBERRY);
            add("sunset", ModItems.TRAIL_MIX_SUNSET, false,
                    ModItems.STRAWBERRY, ModItems.ALMOND, ModItems.RASPBERRY);
            add("bog", ModItems.TRAIL_MIX_BOG, false,
                    ModItems.ELDERBERRY, ModItems.PECAN, ModItems.CRANBERRY);
            add("snowfield", ModItems.TRAIL_MIX_SNOWFIELD, false,
                    ModItems.CLOUDBERRY, ModItems.CASHEW, ModItems.PEANUT);
            // Recipes range from three to five ingredients here; since matching compares whole
            // multisets, a three-item recipe matches only when every other input stack is empty.
            add("rangers", ModItems.TRAIL_MIX_RANGERS, false,
                    ModItems.BEEF_JERKY, ModItems.PEANUT, ModItems.ALMOND, ModItems.WALNUT);
            // The only special mix.
            add("agent", ModItems.TRAIL_MIX_AGENT, true,
                    ModItems.VENISON_JERKY, ModItems.CLOUDBERRY, ModItems.STRAWBERRY,
                    ModItems.PECAN, ModItems.CASHEW);
        }
        return RECIPES;
    }

    @SafeVarargs
    private static void add(String key, Supplier<? extends Item> output, boolean special,
                            Supplier<? extends Item>... ingredients) {
        // List.of keeps the given order and is immutable; it throws on a null ingredient supplier.
        RECIPES.add(new TrailMixRecipe(key, List.of(ingredients), output, special));
    }

    /** The recipe matching {@code inputs} exactly as a multiset (empty slots
     *  ignored), or null. */
    public static TrailMixRecipe match(List<ItemStack> inputs) {
        Map<Item, Integer> present = new HashMap<>();
        for (ItemStack stack : inputs) {
            if (stack.m_41619_()) continue;
            // Counts one per stack, not per stack size: inputs peanut, peanut, almond give
            // {peanut=2, almond=1}.
            present.merge(stack.m_41720_(), 1, Integer::sum);
        }
        // Returns before the recipe scan when every slot is empty.
        if (present.isEmpty()) return null;
        for (TrailMixRecipe recipe : all()) {
            Map<Item, Integer> needed = new HashMap<>();
            for (Supplier<? extends Item> ing : recipe.ingredients()) needed.merge(ing.get(), 1, Integer::sum);
            // Map equality needs the same items with the same counts: peanut, blackberry, almond
            // in any order matches gorp, but another peanut makes peanut=2 and fails it. List
            // order decides which recipe wins if two were equal.
            if (needed.equals(present)) return recipe;
        }
        return null;
    }
}

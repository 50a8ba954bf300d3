/*
 * Backs a six-slot container that crafts on every change: any edit that calls the overridden
 * setChanged runs tryCraft, which matches the first five slots against TrailMixRecipes, takes one
 * item from each non-empty input and adds one result to slot 5. It repeats until the inputs stop
 * matching or the output is full. Special recipes also need the nearest player within 8 blocks to
 * carry a persisted unlock flag. Slots are saved and loaded through ContainerHelper.
 */
package com.rallavel.mod.blockentity;

import com.rallavel.mod.item.TrailMixRecipes;
import com.rallavel.mod.menu.TrailMixStationMenu;
import com.rallavel.mod.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Backing BE for the trail mix station. Holds five input slots and one output slot.
 * Recipes are checked whenever the container is modified.
 */
public class TrailMixStationBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int SLOT_OUTPUT = 5;
    /** All six slots: five inputs + one output. */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(6, ItemStack.f_41583_);

    public TrailMixStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRAIL_MIX_STATION.get(), pos, state);
    }

    /** Server-side: crafts outputs for as long as the inputs match a recipe and the output slot has room. */
    private void tryCraft() {
        // Crafting runs only on the server; with no level yet, or on the client, nothing happens.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        // Build the 5-slot input list.
        List<ItemStack> inputs = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) inputs.add(items.get(i));

        TrailMixRecipes.TrailMixRecipe match = TrailMixRecipes.match(inputs);
        if (match == null) return;

        // Special recipes need a nearby player who has them unlocked.
        if (match.special()) {
            // Only the single nearest player is checked, so a farther player with the unlock does
            // not count.
            if (!nearestPlayerHasAgentMix()) return;
        }

        ItemStack output = items.get(SLOT_OUTPUT);
        ItemStack produced = new ItemStack(match.output().get());

        // The result fits if the output is empty, or holds the same item and tags below its max
        // count; for example, 63 of a 64-max item takes one more, while 64 stops crafting.
        boolean canStack = output.m_41619_()
            || (ItemStack.m_150942_(output, produced) && output.m_41613_() < output.m_41741_());
        if (!canStack) return;

        // Consume one of each input slot.
        for (int i = 0; i < 5; i++) {
            ItemStack slot = items.get(i);
            // Empty input slots are skipped, and each non-empty one loses exactly one item per
            // craft.
            if (!slot.m_41619_()) slot.m_41774_(1);
        }

        // The output gains one item per pass, and the recursion below reads the slots again; with
        // three items in each input and an empty output, three passes give three results.
        if (output.m_41619_()) {
            items.set(SLOT_OUTPUT, produced);
        } else {
            output.m_41769_(1);
        }

        // Keep crafting while the remaining inputs still match.
        tryCraft();
    }

    private boolean nearestPlayerHasAgentMix() {
        if (f_58857_ == null) return false;
        Player nearest = f_58857_.m_45924_(
            f_58858_.m_123341_() + 0.5,
            f_58858_.m_123342_() + 0.5,
            f_58858_.m_123343_() + 0.5,
            8.0,
            false);
        if (nearest == null) return false;
        // A player with no such key in persisted data reads as false, so the special recipe stays
        // locked.
        return nearest.getPersistentData()
            .m_128469_(Player.PERSISTED_NBT_TAG)
            .m_128471_("rallavel_agent_mix_unlocked");
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
        // setItem and removeItem both route here, so each slot edit triggers crafting; tryCraft
        // edits the list directly and does not call back in.
        tryCraft();
    }

    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(items, slot, amount);
        if (!result.m_41619_()) m_6596_();
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack is stored first and then clamped, so the stored stack holds at most the max
        // stack size.
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() { items.clear(); }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.rallavel.trail_mix_station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new TrailMixStationMenu(id, inventory, this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clearing first makes any slot missing from the tag load as empty.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
    }
}

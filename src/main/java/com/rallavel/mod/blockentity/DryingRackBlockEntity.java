package com.rallavel.mod.blockentity;

import com.rallavel.mod.menu.DryingRackMenu;
import com.rallavel.mod.registry.ModBlockEntities;
import com.rallavel.mod.registry.ModItems;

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
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A 2-slot drying rack: raw meat in, jerky out after {@link #DRY_TIME} ticks,
 * one piece at a time. Raw beef + raw venison produce their matching jerky; any
 * other input does nothing. Output stacks up to the limit; once it's full the
 * rack idles until something is taken.
 *
 * Implements {@link Container} (so {@link DryingRackMenu} can use it as a Slot
 * inventory) and {@link MenuProvider} (so it opens the drying-rack GUI).
 */
public class DryingRackBlockEntity extends BlockEntity implements Container, MenuProvider {

    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;

    /**
     * 800 ticks at 20 per second is 40 seconds per piece of jerky.
     */
    public static final int DRY_TIME = 800;   // ~40 seconds from raw meat to jerky

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(2, ItemStack.f_41583_);

    private int progress;

    /** Synced drying progress for the client GUI (0..DRY_TIME). */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // Index 0 is the live progress. Any other index reads DRY_TIME, the fixed total the
            // GUI scales against.
            return index == 0 ? progress : DRY_TIME;
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only index 0 is writable, so DRY_TIME stays constant.
            if (index == 0) progress = value;
        }

        @Override
        public int m_6499_() {
            // Must match the two indices read above.
            return 2;
        }
    };

    public DryingRackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DRYING_RACK.get(), pos, state);
    }

    /** The jerky item a given meat dries into, or null if it can't be dried. */
    @Nullable
    public static Item resultFor(ItemStack input) {
        if (input.m_150930_(Items.f_42579_)) return ModItems.BEEF_JERKY.get();
        if (input.m_150930_(ModItems.RAW_VENISON.get())) return ModItems.VENISON_JERKY.get();
        return null;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DryingRackBlockEntity rack) {
        ItemStack input = rack.items.get(SLOT_INPUT);
        Item result = resultFor(input);

        // Input that dries into nothing drops all progress. Marking only when progress was nonzero
        // avoids marking on every idle tick.
        if (result == null) {
            if (rack.progress != 0) {
                rack.progress = 0;
                rack.m_6596_();
            }
            return;
        }

        ItemStack output = rack.items.get(SLOT_OUTPUT);
        // Output must be empty, or hold the same jerky below its max stack size. Any other item in
        // the output slot blocks drying.
        boolean outputHasRoom = output.m_41619_()
            || (output.m_150930_(result) && output.m_41613_() < output.m_41741_());
        if (!outputHasRoom) {
            // Progress is kept rather than reset, so drying resumes where it stopped once the
            // output has room.
            return;          // finished jerky is waiting to be taken
        }

        // Progress is not tied to the item, so swapping one dryable meat for the other keeps the
        // count.
        rack.progress++;
        if (rack.progress >= DRY_TIME) {
            rack.progress = 0;
            // One meat per piece. When the input runs out, resultFor finds nothing next tick and
            // progress is already 0.
            input.m_41774_(1);
            if (output.m_41619_()) {
                rack.items.set(SLOT_OUTPUT, new ItemStack(result));
            } else {
                // Room was checked above, so this never passes the max stack size.
                output.m_41769_(1);
            }
        }
        rack.m_6596_();
    }

    // ---- Container ----

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(items, slot, amount);
        // Marks the rack only when something was actually removed.
        if (!result.m_41619_()) m_6596_();
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack was stored by reference, so clamping after set still limits the stored count.
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        // Progress is not reset here.
        items.clear();
    }

    // ---- MenuProvider ----

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.rallavel.drying_rack");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Passing the same data object lets the menu read and sync live progress.
        return new DryingRackMenu(id, inventory, this, data);
    }

    // ---- NBT ----

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("Progress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Cleared first, so slots absent from the tag load as empty instead of keeping earlier
        // stacks.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
        // Must use the same key as the save above.
        progress = tag.m_128451_("Progress");
    }
}

// Plain stand-in for Minecraft 1.20.1 (item container): written from the mod's call sites.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {

    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem: splits up to amount off the slot. */
    ItemStack m_7407_(int slot, int amount);

    /** removeItemNoUpdate: takes the whole slot. */
    ItemStack m_8016_(int slot);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** getMaxStackSize */
    default int m_6893_() {
        return 64;
    }

    /** setChanged */
    void m_6596_();

    /** stillValid */
    boolean m_6542_(Player player);

    /** clearContent */
    void m_6211_();

    /** stillValidBlockEntity: the block entity is still in its level and the player within 8 blocks. */
    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        Level level = blockEntity.m_58904_();
        BlockPos pos = blockEntity.m_58899_();
        if (level == null || blockEntity.m_58901_() || level.m_7702_(pos) != blockEntity) return false;
        double d = player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        return d <= 64.0;
    }
}

// Plain stand-in for Minecraft 1.20.1 (LecternBlockEntity): written from the mod's call sites.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** Holds the lectern's book and the open page. */
public class LecternBlockEntity extends BlockEntity {
    private ItemStack book = ItemStack.f_41583_;
    private int page;

    public LecternBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.LECTERN, pos, state);
    }

    /** getBook */
    public ItemStack m_59566_() { return book; }

    /** hasBook */
    public boolean m_59567_() { return !book.m_41619_(); }

    /** setBook (the block's HAS_BOOK state is set by whoever places the lectern) */
    public void m_59536_(ItemStack stack) {
        this.book = stack;
        this.page = 0;
        m_6596_();
    }

    public int getPage() { return page; }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.book = tag.m_128441_("Book") ? ItemStack.m_41712_(tag.m_128469_("Book")) : ItemStack.f_41583_;
        this.page = tag.m_128451_("Page");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (m_59567_()) {
            tag.m_128365_("Book", book.m_41739_(new CompoundTag()));
            tag.m_128405_("Page", page);
        }
    }
}

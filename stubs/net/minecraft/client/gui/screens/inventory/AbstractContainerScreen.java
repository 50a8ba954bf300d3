// Plain stand-in for Minecraft 1.20.1 (container screen): written from the mod's call sites.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A screen over a client-side menu: background panel, slot items, labels. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176, f_97727_ = 166;
    /** titleLabelX, titleLabelY, inventoryLabelX, inventoryLabelY */
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = f_97727_ - 94;
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_97733_;
    /** leftPos, topPos */
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97733_ = Component.m_237115_("container.inventory");
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_7993_().m_41619_()) {
                graphics.m_280480_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
            }
        }
        m_280003_(graphics, mouseX, mouseY);
    }

    /** renderLabels */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_97733_, f_97735_ + f_97730_, f_97736_ + f_97731_, 0x404040, false);
    }

    /** renderTooltip: the hovered slot's tooltip is not drawn here. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {}

    @Override
    public boolean m_7043_() { return false; }

    /** onClose: the player closes the menu (both sides), which also clears the screen. */
    @Override
    public void m_7379_() {
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void m_7861_() {
        if (f_96541_ != null && f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_);
    }
}

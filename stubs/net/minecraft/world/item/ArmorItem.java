// Plain stand-in for Minecraft 1.20.1 (wearable armour piece): written from the mod's call sites.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {

    /** The four armour pieces and the slot each is worn in. */
    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        /** getSlot */
        public EquipmentSlot m_266308_() { return slot; }

    }

    protected final Type f_265916_;
    protected final ArmorMaterial f_40467_;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.f_40467_ = material;
        this.f_265916_ = type;
    }

    /** getEquipmentSlot */
    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }

    /** use: puts the piece on when that armour slot is empty. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The client side shares the server's player state here, so only the server equips.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(held);
        EquipmentSlot slot = m_40402_();
        if (player.m_6844_(slot).m_41619_()) {
            player.m_8061_(slot, held.m_41777_());
            held.m_41764_(0);
            return InteractionResultHolder.m_19096_(held);
        }
        return InteractionResultHolder.m_19100_(held);
    }
}

// Plain stand-in for Minecraft 1.20.1 (a merchant's list of offers, saved to NBT): written from the mod's call sites.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffers extends ArrayList<MerchantOffer> {

    public MerchantOffers() {
    }

    /** Reads the "Recipes" list written by createTag. */
    public MerchantOffers(CompoundTag tag) {
        ListTag list = tag.m_128437_("Recipes", 10);
        for (int i = 0; i < list.size(); i++) {
            add(new MerchantOffer(list.m_128728_(i)));
        }
    }

    /** createTag: every offer into "Recipes". */
    public CompoundTag m_45388_() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (MerchantOffer offer : this) {
            list.add(offer.createTag());
        }
        tag.m_128365_("Recipes", list);
        return tag;
    }

    /** The offer the payments pay for: the hinted index first, then the first match in stock. */
    @Nullable
    public MerchantOffer getRecipeFor(ItemStack paymentA, ItemStack paymentB, int hint) {
        if (hint >= 0 && hint < size()) {
            MerchantOffer offer = get(hint);
            return offer.satisfiedBy(paymentA, paymentB) ? offer : null;
        }
        for (MerchantOffer offer : this) {
            if (offer.satisfiedBy(paymentA, paymentB)) return offer;
        }
        return null;
    }

    /** A deep copy through NBT. */
    public MerchantOffers copyOffers() {
        return new MerchantOffers(m_45388_());
    }
}

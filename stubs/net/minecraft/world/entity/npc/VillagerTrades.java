// Plain stand-in for Minecraft 1.20.1 (villager trade listings): written from the mod's call sites.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {

    /** One entry of a trade list: rolls an offer for a trader, or null for none. */
    public interface ItemListing {
        @Nullable
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }

    private VillagerTrades() {}
}

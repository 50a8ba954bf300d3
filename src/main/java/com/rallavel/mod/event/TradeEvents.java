/*
 * Adds two extra villager trades for one profession when its trade lists are built, one at level 4
 * and one at level 5. Each trade is a StationMapTrade bound to three things: a structure tag, a
 * translation key for the map's name and a marker type. When a villager builds the offer, the
 * trade searches for the nearest structure in that tag. If one is found, it returns an offer whose
 * result is a filled map centred on that structure and marked with the given decoration.
 */
package com.rallavel.mod.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds two cartographer trades: a map to a field station at level 4, and a
 * map to an abandoned field station at level 5. Each returns a filled map
 * marking the nearest structure in the matching tag.
 */
@Mod.EventBusSubscriber(modid = "rallavel")
public class TradeEvents {

    /**
     * The two tags are named in the rallavel namespace, and their contents come from data, so
     * which structures each map can lead to is set outside this class.
     */
    private static final TagKey<Structure> FIELD_STATION_MAPS = TagKey.m_203882_(Registries.f_256944_,
            new ResourceLocation("rallavel", "on_field_station_maps"));
    private static final TagKey<Structure> ABANDONED_MAPS = TagKey.m_203882_(Registries.f_256944_,
            new ResourceLocation("rallavel", "on_abandoned_station_maps"));

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        // Every other profession returns here, so the two listings are added to a single
        // profession's trade table only.
        if (event.getType() != VillagerProfession.f_35588_) return;
        // Trade lists are keyed by villager level, and both calls append to the existing lists, so
        // the field station map unlocks one level before the abandoned one.
        event.getTrades().get(4).add(new StationMapTrade(FIELD_STATION_MAPS,
                "filled_map.rallavel.field_station", MapDecoration.Type.TARGET_X));
        event.getTrades().get(5).add(new StationMapTrade(ABANDONED_MAPS,
                "filled_map.rallavel.abandoned_field_station", MapDecoration.Type.TARGET_POINT));
    }

    /**
     * One record instance serves every villager and holds only fixed settings, so each call to the
     * listing method builds a fresh map.
     */
    private record StationMapTrade(TagKey<Structure> destination, String nameKey,
                                   MapDecoration.Type marker) implements VillagerTrades.ItemListing {

        @Override
        @Nullable
        public MerchantOffer m_213663_(Entity trader, RandomSource random) {
            // The search and the map need a server level, so on any other level the listing
            // returns null, which the nullable result allows.
            if (!(trader.m_9236_() instanceof ServerLevel level)) return null;
            BlockPos found = level.m_215011_(destination, trader.m_20183_(), 100, true);
            // A null result means nothing in the tag was found from the trader's position, and
            // then no offer is made.
            if (found == null) return null;

            // The map is centred on the found structure's x and z columns, and its scale byte is
            // 2.
            ItemStack map = MapItem.m_42886_(level, found.m_123341_(), found.m_123343_(),
                    (byte) 2, true, true);
            MapItem.m_42850_(level, map);
            // The marker uses the id "+", this record's marker type and the exact found position,
            // and is added only after the map has been created and passed to MapItem.
            MapItemSavedData.m_77925_(map, found, "+", marker);
            map.m_41714_(Component.m_237115_(nameKey));
            // The offer costs 13 of the first item plus one of the second, allows 12 uses, grants
            // 15 experience and has a price multiplier of 0.2.
            return new MerchantOffer(new ItemStack(Items.f_42616_, 13),
                    new ItemStack(Items.f_42676_), map, 12, 15, 0.2f);
        }
    }
}

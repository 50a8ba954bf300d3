/*
 * Checks two explorer-map trade listings that the mod adds to the cartographer's trade table under
 * keys 4 and 5. The test takes the last listing under each key from Host's villager trade table
 * and builds a plain entity to act as the trader. It then asks each listing for an offer, once
 * before and once after structures are placed in Host.level. Each offer is judged by its first
 * cost, by the result's name resolved through Agents.text, and by the x, z and type of the first
 * map decoration. Both listings read the same shared level, so the placements made partway through
 * change what every later call sees.
 */
package com.rallavel.mod.quests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The cartographer's two explorer maps to the mod's stations, found through the shipped structure tags. */
class CartographerMapsTest {

    /**
     * Looks the structure up by id under the rallavel namespace and adds it to Host.level. Only x
     * and z vary between calls; every placement uses height 70.
     */
    static void place(String id, int x, int z) {
        Structure s = ForgeRegistries.byKey(Registries.f_256944_).getValue(new ResourceLocation("rallavel", id));
        Host.level.addStructure(s, new BlockPos(x, 70, z));
    }

    /**
     * Reads entry 0 of the result's "Decorations" list, whose elements are requested as type 10,
     * the NBT compound type. Each assertion therefore sees only the first marker on the map.
     */
    static CompoundTag marker(ItemStack map) {
        return map.m_41783_().m_128437_("Decorations", 10).m_128728_(0);
    }

    @Test
    void theCartographerSellsMapsToTheNearestStationOfEachKind() {
        Agents.boot();
        Map<Integer, List<VillagerTrades.ItemListing>> trades = Host.villagerTrades.get(VillagerProfession.f_35588_);
        // The mod's listings are taken as the last entry under each key, so they must stay
        // appended after any listings already in those lists.
        VillagerTrades.ItemListing stationMap = trades.get(4).get(trades.get(4).size() - 1);
        VillagerTrades.ItemListing abandonedMap = trades.get(5).get(trades.get(5).size() - 1);
        // The stand-in has no villager: the listing reads only the trader's level and position.
        Entity trader = EntityType.f_20557_.m_20615_(Host.level);
        trader.m_6034_(0.5, 64, 0.5);
        Host.level.m_7967_(trader);
        // With nothing placed yet, the listing must give null rather than an offer.
        assertNull(stationMap.m_213663_(trader, Host.level.f_46441_), "no station, no offer");

        place("campsite", 16, 16);                    // nearer, but on neither map
        // There are two field stations at different distances. The offer must point at 400, -240,
        // which is the nearer one from a trader at 0.5, 0.5, and not at the one at 1200, 1200.
        place("field_station", 400, -240);
        place("field_station", 1200, 1200);
        place("abandoned_field_station", -800, 96);

        // The same listing, asked again, now finds a station. Its first cost is checked for the
        // number 13 and then for the item.
        MerchantOffer four = stationMap.m_213663_(trader, Host.level.f_46441_);
        assertEquals(13, four.getCostA().m_41613_());
        assertEquals(Items.f_42616_, four.getCostA().m_41720_());
        assertEquals(Agents.text("filled_map.rallavel.field_station"), four.getResult().m_41786_().getString());
        // Decoration coordinates are read as doubles and must equal the placement's own x and z
        // with no offset.
        assertEquals(400.0, marker(four.getResult()).m_128459_("x"));
        assertEquals(-240.0, marker(four.getResult()).m_128459_("z"));
        // The two listings must write different decoration types: 8 here and 9 for the abandoned
        // map.
        assertEquals(8, marker(four.getResult()).m_128445_("type"));

        // The abandoned listing passes over the campsite and both field stations and finds the
        // only abandoned station, at -800, 96.
        MerchantOffer five = abandonedMap.m_213663_(trader, Host.level.f_46441_);
        assertEquals(Agents.text("filled_map.rallavel.abandoned_field_station"), five.getResult().m_41786_().getString());
        assertEquals(-800.0, marker(five.getResult()).m_128459_("x"));
        assertEquals(9, marker(five.getResult()).m_128445_("type"));
    }
}

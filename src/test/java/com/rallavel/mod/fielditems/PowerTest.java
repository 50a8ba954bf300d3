/*
 * Checks how powered gadgets take charge from batteries and spend it, in four JUnit cases built on
 * the Kit helpers for a floored world, held items and sneaking. Charge is read and written only
 * through PoweredItemBase, and the durability bar and tooltip are checked as views of that number.
 * The flashlight cases tick the world and look for the light blocks its beam places at eye level
 * and four blocks ahead. They follow those blocks as the player turns, changes dimension, switches
 * off or logs out.
 */
package com.rallavel.mod.fielditems;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.event.ApparelSetBonus;
import com.rallavel.mod.item.BatteryItem;
import com.rallavel.mod.item.FlashlightItem;
import com.rallavel.mod.item.PoweredItemBase;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

class PowerTest {

    /**
     * EYE and AHEAD are where the beam's lights are expected while the player faces +z: one at
     * head height above the y 63 floor, one four blocks out.
     */
    private static final BlockPos EYE = new BlockPos(0, 65, 0);
    private static final BlockPos AHEAD = new BlockPos(0, 65, 4);

    /**
     * Renders the item's tooltip into a fresh list and returns plain strings, so cases can compare
     * them with text().
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, Host.level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Resolves a translatable key with its arguments to the string the player would see.
     */
    private static String text(String key, Object... args) {
        return Component.m_237110_(key, args).getString();
    }

    @Test
    void batteryLoadsByShiftUseAndADrainedGadgetGivesItBack() {
        Kit.boot();
        ItemStack camera = Kit.hold(ModItems.CAMERA.get());
        // Two batteries sit in slot 5, away from the hand, so loading has to search the inventory
        // for them.
        Host.player.m_150109_().m_6836_(5, new ItemStack(ModItems.BATTERY.get(), 2));
        // With no charge the tooltip has exactly two lines: no charge, then the hint on how to
        // load.
        assertEquals(List.of(text("tooltip.rallavel.no_charge"), text("tooltip.rallavel.load_hint")), tooltip(camera));

        // Sneaking is set on both the server and the local player for the loading use, then
        // released so the later uses run the camera instead.
        Kit.sneak(true);
        Host.useItem(InteractionHand.MAIN_HAND);
        Kit.sneak(false);
        assertEquals(1, Kit.count(ModItems.BATTERY.get()));
        // One of the two batteries is used up and its full charge goes into the camera.
        assertEquals(BatteryItem.MAX_CHARGE, PoweredItemBase.getCharge(camera));
        assertTrue(Kit.told("message.rallavel.battery_loaded"));
        assertTrue(camera.m_41720_().m_142522_(camera));
        // A full bar is 13 wide, and the first tooltip line shows the charge as 100 percent.
        assertEquals(13, camera.m_41720_().m_142158_(camera));
        assertEquals(text("tooltip.rallavel.charge", 100), tooltip(camera).get(0));

        // At 1200 charge two uses bring the camera to exactly 0, and reaching zero hands back one
        // depleted battery with a message.
        PoweredItemBase.setCharge(camera, 1200);
        Host.useItem(InteractionHand.MAIN_HAND);
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(0, PoweredItemBase.getCharge(camera));
        assertEquals(1, Kit.count(ModItems.DEPLETED_BATTERY.get()));
        assertTrue(Kit.told("message.rallavel.battery_dead"));
        assertFalse(camera.m_41720_().m_142522_(camera), "no bar at zero");
    }

    @Test
    void batteryLoadingRules() {
        Kit.boot();
        ItemStack flashlight = Kit.hold(ModItems.FLASHLIGHT.get());
        Kit.sneak(true);
        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(Kit.told("message.rallavel.no_battery"));

        // A battery at 0 charge goes in slot 3 and one at 6000 in slot 4, so the loader must pass
        // over the empty one and take the next.
        ItemStack empty = new ItemStack(ModItems.BATTERY.get());
        BatteryItem.setBatteryCharge(empty, 0);
        ItemStack half = new ItemStack(ModItems.BATTERY.get());
        BatteryItem.setBatteryCharge(half, 6000);
        Host.player.m_150109_().m_6836_(3, empty);
        Host.player.m_150109_().m_6836_(4, half);
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(6000, PoweredItemBase.getCharge(flashlight), "empty battery skipped");
        assertEquals(1, empty.m_41613_());
        // All 6000 moves across and the half battery's stack ends empty, while the empty battery
        // stays at a count of 1.
        assertTrue(half.m_41619_());
        // The assertion message calls 6000 a quarter: a quarter of the 13-wide bar is 3.25, drawn
        // as 3, in red.
        assertEquals(3, flashlight.m_41720_().m_142158_(flashlight));
        assertEquals(0xFF5555, flashlight.m_41720_().m_142159_(flashlight), "a quarter shows red");

        // A fresh full battery in slot 4 is refused while the flashlight still holds charge, and
        // it stays in the inventory.
        Host.player.m_150109_().m_6836_(4, new ItemStack(ModItems.BATTERY.get()));
        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(Kit.told("message.rallavel.battery_still_charged"));
        assertEquals(6000, PoweredItemBase.getCharge(flashlight));
        assertEquals(1, Host.player.m_150109_().m_8020_(4).m_41613_());
        Kit.sneak(false);
    }

    @Test
    void flashlightLightsTheWayAndTheBigfootInItsBeam() {
        Kit.boot();
        ItemStack flashlight = Kit.hold(ModItems.FLASHLIGHT.get());
        PoweredItemBase.setCharge(flashlight, 1000);
        BigfootEntity bigfoot = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        // The Bigfoot stands twelve blocks along +z, in line with the beam as the player starts
        // out facing.
        bigfoot.m_6034_(0.5, 64, 12.5);
        Host.level.m_7967_(bigfoot);

        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(FlashlightItem.isOn(flashlight));
        // Nine ticks pass, then he is put back in place so the check on the tenth tick finds him
        // in the beam.
        Host.tick(9);
        bigfoot.m_6034_(0.5, 64, 12.5); // he wanders; the beam looks every tenth tick
        Host.tick(1);
        // Ten ticks switched on cost ten charge, one a tick.
        assertEquals(990, PoweredItemBase.getCharge(flashlight));
        assertTrue(Host.level.m_8055_(EYE).m_60713_(Blocks.f_152480_));
        assertTrue(Host.level.m_8055_(AHEAD).m_60713_(Blocks.f_152480_));
        assertTrue(bigfoot.isBeamLit());

        // Turning to yaw 180 points the beam along -z, so within three ticks the light ahead moves
        // from z 4 to z -4.
        Host.player.m_146922_(180.0F);
        Host.tick(3);
        assertTrue(Host.level.m_8055_(AHEAD).m_60795_(), "old light removed as the beam moves");
        assertTrue(Host.level.m_8055_(new BlockPos(0, 65, -4)).m_60713_(Blocks.f_152480_));

        ServerLevel other = new ServerLevel(Host.server, 1L);   // the player changes dimension
        Host.player.m_284535_(other);
        Host.tick(3);
        assertTrue(Host.level.m_8055_(EYE).m_60795_(), "the lights left behind are removed");
        assertTrue(other.m_8055_(EYE).m_60713_(Blocks.f_152480_));
        // The player is moved back before switching off, so the off check can cover both levels.
        Host.player.m_284535_(Host.level);

        Host.useItem(InteractionHand.MAIN_HAND);
        assertFalse(FlashlightItem.isOn(flashlight));
        Host.tick(1);
        assertTrue(Host.level.m_8055_(EYE).m_60795_());
        assertTrue(other.m_8055_(EYE).m_60795_());
        // 984 is 990 less three ticks after the turn and three after the move; the tick spent
        // switched off takes nothing.
        assertEquals(984, PoweredItemBase.getCharge(flashlight), "no drain while off");
    }

    @Test
    void flashlightDrainRulesAndLogout() {
        Kit.boot();
        ItemStack flashlight = Kit.hold(ModItems.FLASHLIGHT.get());
        Host.useItem(InteractionHand.MAIN_HAND);
        assertFalse(FlashlightItem.isOn(flashlight), "no charge: stays off");

        // Each piece is put on through the main hand, so the flashlight is handed back afterwards
        // before it is switched on.
        Kit.wear(ModItems.CCC_CAP.get());
        Kit.wear(ModItems.CCC_JACKET.get());
        Kit.wear(ModItems.CCC_PANTS.get());
        Kit.wear(ModItems.CCC_BOOTS.get());
        assertTrue(Host.player.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.CCC_BOOTS.get()));
        assertEquals(4, ApparelSetBonus.pieceCount(Host.player));
        Host.player.m_21008_(InteractionHand.MAIN_HAND, flashlight);
        PoweredItemBase.setCharge(flashlight, 100);
        Host.useItem(InteractionHand.MAIN_HAND);
        // Twenty ticks on 100 charge leave 82: two of the twenty ticks are free with the full set,
        // and eighteen cost one each.
        Host.tick(20);
        assertEquals(82, PoweredItemBase.getCharge(flashlight), "every tenth tick free with the set");

        Host.level.m_7731_(AHEAD, Blocks.f_50069_.m_49966_(), 3);
        Host.tick(3);
        assertTrue(Host.level.m_8055_(AHEAD).m_60713_(Blocks.f_50069_), "never overwrites a block");
        // Logout is posted straight onto the Forge event bus with no tick after it, so the light
        // at EYE must be gone at once.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(Host.player));
        assertTrue(Host.level.m_8055_(EYE).m_60795_(), "logout clears the lights");

        // Two charge last less than three ticks, so the flashlight turns itself off and gives back
        // a depleted battery, the only one in the inventory.
        PoweredItemBase.setCharge(flashlight, 2);
        Host.tick(3);
        assertFalse(FlashlightItem.isOn(flashlight), "drained: off");
        assertEquals(1, Kit.count(ModItems.DEPLETED_BATTERY.get()));
    }
}

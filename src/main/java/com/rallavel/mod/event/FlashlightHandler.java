/*
 * Keeps a switched-on flashlight's light blocks following its holder on the server and marks
 * Bigfoot entities caught in its beam. At the end of each player tick, onPlayerTick finds a lit
 * flashlight in either hand and drains its charge. If there is none or the charge fails, it
 * switches the flashlight off and clears the lights; otherwise it moves the lights through
 * updateLights every 3 ticks and scans the beam every 10 ticks. PLACED_LIGHTS and LIGHTS_LEVEL are
 * static maps keyed by player UUID and written together, so stored positions are removed in the
 * level they were placed in. Logging out clears them as well.
 */
package com.rallavel.mod.event;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.item.FlashlightItem;
import com.rallavel.mod.item.PoweredItemBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rallavel")
public class FlashlightHandler {

    /**
     * Holds two positions per player: index 0 at the eye and index 1 ahead. Either may be null
     * when that spot was not placeable.
     */
    private static final Map<UUID, BlockPos[]> PLACED_LIGHTS = new HashMap<>();
    /** The level each player's lights stand in, so they are removed there after a dimension change. */
    private static final Map<UUID, ServerLevel> LIGHTS_LEVEL = new HashMap<>();
    private static final int LIGHT_LEVEL = 14;
    private static final double BEAM_RANGE = 20.0;
    private static final double BEAM_CONE_DOT = 0.92; // ~23 degree half-angle

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        ServerLevel level = (ServerLevel) player.m_9236_();
        ItemStack flashlight = findActiveFlashlight(player);
        if (flashlight == null) {
            clearLights(level, player.m_20148_());
            return;
        }
        boolean setWorn = ApparelSetBonus.hasSetBonus(player);
        // With the set worn, ticks whose count is a multiple of 10 skip the drain. Over ticks 40
        // to 49, only ticks 41 to 49 take 1 charge, so 9 of the 10 ticks drain.
        boolean chargedThisTick = setWorn && (player.f_19797_ % 10 == 0);
        // drainCharge is not called at all on a skipped tick. When it is called and returns false,
        // the flashlight is switched off and its lights are removed.
        if (!chargedThisTick && !PoweredItemBase.drainCharge(flashlight, 1, player)) {
            FlashlightItem.setOn(flashlight, false);
            clearLights(level, player.m_20148_());
            return;
        }
        // This check runs even after a successful drain, so the tick that takes the last charge
        // also turns the light off.
        if (PoweredItemBase.getCharge(flashlight) <= 0) {
            FlashlightItem.setOn(flashlight, false);
            clearLights(level, player.m_20148_());
            return;
        }

        if (player.f_19797_ % 3 == 0) {
            updateLights(level, player);
        }

        if (player.f_19797_ % 10 == 0) {
            litBigfootsInBeam(level, player);
        }
    }

    /**
     * The main hand is checked first. An unlit flashlight in the main hand does not hide a lit one
     * in the offhand.
     */
    private static ItemStack findActiveFlashlight(ServerPlayer player) {
        ItemStack main = player.m_21205_();
        if (main.m_41720_() instanceof FlashlightItem && FlashlightItem.isOn(main)) {
            return main;
        }
        ItemStack off = player.m_21206_();
        if (off.m_41720_() instanceof FlashlightItem && FlashlightItem.isOn(off)) {
            return off;
        }
        return null;
    }

    private static void updateLights(ServerLevel level, ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0f);

        BlockPos nearPos = BlockPos.m_274446_(eye);
        // This is the block four blocks along the look vector from the eye.
        BlockPos aheadPos = BlockPos.m_274446_(eye.m_82549_(look.m_82490_(4.0)));

        BlockPos[] desired = new BlockPos[] {
            placeable(level, nearPos) ? nearPos : null,
            placeable(level, aheadPos) ? aheadPos : null
        };

        BlockPos[] previous = PLACED_LIGHTS.get(player.m_20148_());
        // put returns the level used on the previous update. It is null on a first placement, when
        // previous is also null.
        ServerLevel previousLevel = LIGHTS_LEVEL.put(player.m_20148_(), level);
        if (previous != null) {
            for (BlockPos old : previous) {
                if (old == null) {
                    continue;
                }
                // Lights still wanted are left where they are, so an unmoved light is not removed
                // and then placed again. Lights left in another level are all removed there.
                boolean stillWanted = previousLevel == level && (old.equals(desired[0]) || old.equals(desired[1]));
                if (!stillWanted) {
                    removeLight(previousLevel, old);
                }
            }
        }

        for (BlockPos pos : desired) {
            // A position that already holds a light block is kept in desired but is not set again.
            if (pos != null && level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos,
                        Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, LIGHT_LEVEL),
                        3);
            }
        }
        // Positions are stored even when nothing was set there, so the next update or clearLights
        // still checks them for removal.
        PLACED_LIGHTS.put(player.m_20148_(), desired);
    }

    /**
     * A spot qualifies if it is air or an existing light block; anything else leaves that slot
     * null.
     */
    private static boolean placeable(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || state.m_60713_(Blocks.f_152480_);
    }

    private static void removeLight(ServerLevel level, BlockPos pos) {
        // Only a light block is cleared, so a different block put there since is left untouched.
        if (level.m_8055_(pos).m_60713_(Blocks.f_152480_)) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private static void clearLights(ServerLevel level, UUID id) {
        BlockPos[] previous = PLACED_LIGHTS.remove(id);
        // Removal uses the level stored when the lights were placed.
        ServerLevel placedIn = LIGHTS_LEVEL.remove(id);
        if (previous == null) {
            return;
        }
        for (BlockPos pos : previous) {
            if (pos != null) {
                removeLight(placedIn, pos);
            }
        }
    }

    private static void litBigfootsInBeam(ServerLevel level, ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0f).m_82541_();
        // The box reaches past BEAM_RANGE at its corners, so the loop checks the exact distance.
        AABB box = player.m_20191_().m_82400_(BEAM_RANGE);
        List<BigfootEntity> nearby = level.m_45976_(BigfootEntity.class, box);
        for (BigfootEntity bigfoot : nearby) {
            Vec3 toward = bigfoot.m_146892_().m_82546_(eye);
            double dist = toward.m_82553_();
            // Targets nearer than 0.5 are skipped, which also keeps the normalize below away from
            // a near-zero vector.
            if (dist > BEAM_RANGE || dist < 0.5) {
                continue;
            }
            Vec3 dir = toward.m_82541_();
            // Both vectors are unit length, so the dot product is the cosine of the angle off the
            // look direction. A value of 0.92 or more is inside the cone.
            if (dir.m_82526_(look) < BEAM_CONE_DOT) {
                continue;
            }
            if (!player.m_142582_(bigfoot)) {
                continue; // blocked by terrain
            }
            // This call repeats every 10 ticks while the Bigfoot stays in the beam and in sight.
            bigfoot.setBeamLit(60);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Removes the player's lights and both map entries so nothing stays behind after logout.
        clearLights(level, player.m_20148_());
    }
}

package com.rallavel.mod.item;

import com.rallavel.mod.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Flashlight — a battery tool that can be toggled on and off.
 *
 * <p><b>Sneak + right-click</b> tries to load a battery; <b>right-click</b> toggles on/off.
 * The on/off flag lives on the stack's NBT.
 */
public class FlashlightItem extends PoweredItemBase {

    public static final String TAG_ON = "On";

    public FlashlightItem(Properties properties) {
        super(properties);
    }

    public static boolean isOn(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_ON);
    }

    public static void setOn(ItemStack stack, boolean on) {
        stack.m_41784_().m_128379_(TAG_ON, on);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The sneak branch runs on both sides and returns before any toggle, so sneaking never
        // switches the beam.
        if (player.m_6144_()) {
            // Sneak + right-click: try to load a battery.
            tryLoadBattery(player, stack);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        // The client only reports the result; the toggle and its sound happen on the other side.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }
        if (isOn(stack)) {
            setOn(stack, false);
            // Off and on share one click sound, told apart by pitch: 0.9 for off, 1.1 for on.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FLASHLIGHT_CLICK.get(),
                    SoundSource.PLAYERS, 0.8F, 0.9F);
        } else if (getCharge(stack) > 0) {
            setOn(stack, true);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FLASHLIGHT_CLICK.get(),
                    SoundSource.PLAYERS, 0.8F, 1.1F);
        } else {
            playNoPowerClick(level, player);
        }
        return InteractionResultHolder.m_19092_(stack, false);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_ || !(entity instanceof Player player)) {
            return;
        }
        // Turns off when the flashlight is no longer held in either hand.
        if (isOn(stack) && player.m_21205_() != stack && player.m_21206_() != stack) {
            setOn(stack, false);
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isOn(stack); // glint while the beam is on
    }
}

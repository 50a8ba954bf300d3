package com.rallavel.mod.item;

import com.rallavel.mod.entity.BigfootEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Tuning Fork — while held, it finds the nearest Bigfoot in range and
 * pings with a pitch and volume that rise as the distance shrinks.
 */
public class TuningForkItem extends Item {

    /** Detection range in blocks. */
    private static final double RANGE = 48.0;
    /** Ticks between pings (~1.5s). */
    private static final int PING_INTERVAL = 30;

    public TuningForkItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity holder,
                        int slot, boolean selected) {
        // Server only, and only while this stack is the selected one.
        if (level.f_46443_ || !selected) return;
        if (!(holder instanceof Player player)) return;
        // Pings fall only on level ticks that are a multiple of 30. Every held fork pings on the
        // same tick, and the first ping can come up to 29 ticks late.
        if (level.m_46467_() % PING_INTERVAL != 0) return;

        // The box is a cube, so its corners reach past 48 blocks. Clamping best to RANGE gives
        // those a closeness of 0.
        AABB box = player.m_20191_().m_82400_(RANGE);
        List<BigfootEntity> nearby = level.m_45976_(BigfootEntity.class, box);
        if (nearby.isEmpty()) return;

        double best = Double.MAX_VALUE;
        for (BigfootEntity bigfoot : nearby) {
            best = Math.min(best, bigfoot.m_20270_(player));
        }
        // Closer → higher pitch and louder. Fades to a low, quiet hum by edge of range.
        float closeness = (float) (1.0 - Math.min(best, RANGE) / RANGE);
        // At 12 blocks closeness is 0.75, giving pitch 1.5 and volume 0.825. At 0 blocks: 1.8 and
        // 1.0. At 48 or more: 0.6 and 0.3.
        float pitch = 0.6f + closeness * 1.2f;
        float volume = 0.3f + closeness * 0.7f;
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_,
            SoundSource.PLAYERS, volume, pitch);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.rallavel.tuning_fork.tooltip").m_130940_(ChatFormatting.GRAY));
    }
}

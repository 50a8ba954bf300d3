package com.rallavel.mod.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

/**
 * A pre-recorded tape found in outpost chests. Right-click plays its recording at the player, as
 * an audio log plays back; the tape then stays on cooldown for the recording's length so two
 * playbacks never overlap.
 */
public class AudioTapeItem extends Item {

    private final RegistryObject<SoundEvent> recording;
    /** Length of the recording in ticks, the unit of an audio log's Duration. */
    private final int lengthTicks;

    public AudioTapeItem(Properties properties, RegistryObject<SoundEvent> recording, int lengthTicks) {
        super(properties.m_41487_(1));
        this.recording = recording;
        this.lengthTicks = lengthTicks;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Played only on the server, at the listener's position, with the same source and volume
        // as PlaybackManager uses for logs.
        if (!level.f_46443_) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    recording.get(), SoundSource.RECORDS, 0.8f, 1.0f);
            player.m_36335_().m_41524_(this, lengthTicks);
            player.m_5661_(Component.m_237115_("message.rallavel.playing_tape").m_130940_(ChatFormatting.GREEN), true);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}

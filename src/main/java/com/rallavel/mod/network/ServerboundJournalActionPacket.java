package com.rallavel.mod.network;

import com.rallavel.mod.item.FieldJournalItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: perform one of the {@link FieldJournalItem} eject/play actions on the
 * journal the player is holding. Carries the hand plus the clicked photo/audio index so
 * the server resolves the stack itself rather than trusting a client-held slot.
 */
public class ServerboundJournalActionPacket {

    /** What the player asked the journal to do. */
    public enum Action {
        EJECT_PHOTO,
        EJECT_AUDIO,
        PLAY_AUDIO
    }

    private final InteractionHand hand;
    private final Action action;
    private final int index;

    public ServerboundJournalActionPacket(InteractionHand hand, Action action, int index) {
        this.hand = hand;
        this.action = action;
        this.index = index;
    }

    public static void encode(ServerboundJournalActionPacket packet, FriendlyByteBuf buf) {
        // Hand, then action, then index. Decode reads them back in exactly this order.
        buf.m_130068_(packet.hand);
        buf.m_130068_(packet.action);
        buf.m_130130_(packet.index);
    }

    public static ServerboundJournalActionPacket decode(FriendlyByteBuf buf) {
        return new ServerboundJournalActionPacket(
                buf.m_130066_(InteractionHand.class),
                buf.m_130066_(Action.class),
                buf.m_130242_());
    }

    /**
     * getSender can return null. Without a player there is no hand to look in, so the action is
     * dropped.
     */
    public static void handle(ServerboundJournalActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer player = contextSupplier.get().getSender();
            if (player == null) {
                return;
            }
            // The stack is looked up when the packet is handled, not when the client clicked. A
            // swap in between is caught by the check below.
            ItemStack journal = player.m_21120_(packet.hand);
            // Never trust the client that it's still holding a journal.
            if (!(journal.m_41720_() instanceof FieldJournalItem)) {
                return;
            }
            // Each action maps to one FieldJournalItem call. A new enum value needs its own case
            // here, or it does nothing.
            switch (packet.action) {
                case EJECT_PHOTO -> FieldJournalItem.ejectPhoto(player, journal, packet.index);
                case EJECT_AUDIO -> FieldJournalItem.ejectAudio(player, journal, packet.index);
                case PLAY_AUDIO -> FieldJournalItem.playAudio(player, journal, packet.index);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}

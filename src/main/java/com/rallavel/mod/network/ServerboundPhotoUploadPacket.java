package com.rallavel.mod.network;

import com.rallavel.mod.item.PhotographItem;
import com.rallavel.mod.item.PoweredItemBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: the JPEG the player's client captured.
 * The photo's subject, biome and day never travel in this packet — the server already
 * remembers them in {@link #PENDING}, so a modified client can't put a photo's subject
 * onto some other creature.
 */
public class ServerboundPhotoUploadPacket {

    /** Largest accepted JPEG, in bytes. */
    public static final int MAX_BYTES = 28_000;

    /** What the server knows about a photo it has asked a player to take. */
    public record PendingPhoto(String subject, String biomeKey, long day, long expiresAtGameTime) {
    }

    /** Outstanding photo requests, keyed by the player they were sent to. One at a time. */
    public static final Map<UUID, PendingPhoto> PENDING = new HashMap<>();

    private final byte[] jpegBytes;

    public ServerboundPhotoUploadPacket(byte[] jpegBytes) {
        this.jpegBytes = jpegBytes;
    }

    public static void encode(ServerboundPhotoUploadPacket packet, FriendlyByteBuf buf) {
        // Decode reads with MAX_BYTES as its limit, so uploads must stay at or below 28,000 bytes.
        buf.m_130087_(packet.jpegBytes);
    }

    public static ServerboundPhotoUploadPacket decode(FriendlyByteBuf buf) {
        return new ServerboundPhotoUploadPacket(buf.m_130101_(MAX_BYTES));
    }

    public static void handle(ServerboundPhotoUploadPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            ServerPlayer player = contextSupplier.get().getSender();
            if (player == null) {
                return;
            }
            // These checks run before the request is consumed. An empty or oversized upload leaves
            // the pending photo in place.
            if (packet.jpegBytes.length == 0 || packet.jpegBytes.length > MAX_BYTES) {
                return;
            }

            // Consume the request first — a valid upload always corresponds to one the server
            // made, so anything else is forged or replayed.
            PendingPhoto pending = PENDING.remove(player.m_20148_());
            // No request on record means nothing was asked of this player, or the request was
            // already used.
            if (pending == null) {
                return;
            }
            // The request is already removed, so a late upload uses it up. An upload in the very
            // tick of expiresAtGameTime is still accepted.
            if (player.m_9236_().m_46467_() > pending.expiresAtGameTime()) {
                return;
            }

            // Subject, biome and day come only from the pending record. The packet supplies just
            // the image bytes.
            ItemStack photo = PhotographItem.create(
                    packet.jpegBytes, pending.subject(), pending.biomeKey(), pending.day());
            PoweredItemBase.giveOrDrop(player, photo);
        });
        contextSupplier.get().setPacketHandled(true);
    }
}

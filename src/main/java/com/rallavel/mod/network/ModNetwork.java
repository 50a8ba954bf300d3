/*
 * Creates the one channel the mod's packets travel on and registers its seven packet types, each
 * with its encode, decode and handle methods. Other code sends through sendToPlayer to reach one
 * client, or through sendToServer from the client.
 */
package com.rallavel.mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel and its packet registrations.
 */
public final class ModNetwork {

    private static final String PROTOCOL = "1";

    /**
     * Both accepted-version checks compare against PROTOCOL exactly, so a peer whose version
     * string differs fails the check on either side.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("rallavel", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private ModNetwork() {
    }

    /** Registers every packet. */
    public static void register() {
        // Discriminators follow registration order starting at 0, so ClientboundTakePhotoPacket is
        // 0 and ServerboundQuestScreenClosedPacket is 6. Client and server must register in the
        // same order, and inserting or reordering a line shifts every id after it.
        int id = 0;
        CHANNEL.registerMessage(id++, ClientboundTakePhotoPacket.class,
                ClientboundTakePhotoPacket::encode, ClientboundTakePhotoPacket::decode,
                ClientboundTakePhotoPacket::handle);
        CHANNEL.registerMessage(id++, ServerboundPhotoUploadPacket.class,
                ServerboundPhotoUploadPacket::encode, ServerboundPhotoUploadPacket::decode,
                ServerboundPhotoUploadPacket::handle);
        CHANNEL.registerMessage(id++, ServerboundJournalActionPacket.class,
                ServerboundJournalActionPacket::encode, ServerboundJournalActionPacket::decode,
                ServerboundJournalActionPacket::handle);
        CHANNEL.registerMessage(id++, ClientboundOpenQuestScreenPacket.class,
                ClientboundOpenQuestScreenPacket::encode, ClientboundOpenQuestScreenPacket::decode,
                ClientboundOpenQuestScreenPacket::handle);
        CHANNEL.registerMessage(id++, ClientboundQuestStateSyncPacket.class,
                ClientboundQuestStateSyncPacket::encode, ClientboundQuestStateSyncPacket::decode,
                ClientboundQuestStateSyncPacket::handle);
        CHANNEL.registerMessage(id++, ServerboundQuestActionPacket.class,
                ServerboundQuestActionPacket::encode, ServerboundQuestActionPacket::decode,
                ServerboundQuestActionPacket::handle);
        CHANNEL.registerMessage(id++, ServerboundQuestScreenClosedPacket.class,
                ServerboundQuestScreenClosedPacket::encode, ServerboundQuestScreenClosedPacket::decode,
                ServerboundQuestScreenClosedPacket::handle);
    }

    /**
     * PacketDistributor.PLAYER targets only the given player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }
}

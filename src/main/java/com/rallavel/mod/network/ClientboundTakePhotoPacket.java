package com.rallavel.mod.network;

import com.rallavel.mod.client.CameraCaptureHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: the camera shot was accepted; capture the screen and upload the photo. Carries
 * no fields, since the server keeps the shot's details in ServerboundPhotoUploadPacket.PENDING.
 */
public class ClientboundTakePhotoPacket {

    public ClientboundTakePhotoPacket() {
    }

    public static void encode(ClientboundTakePhotoPacket p, FriendlyByteBuf buf) {
        // Nothing to write.
    }

    public static ClientboundTakePhotoPacket decode(FriendlyByteBuf buf) {
        return new ClientboundTakePhotoPacket();
    }

    /**
     * The client-only guard keeps the capture classes from running on a server.
     */
    public static void handle(ClientboundTakePhotoPacket p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> CameraCaptureHandler.beginCapture()));
        ctx.get().setPacketHandled(true);
    }
}

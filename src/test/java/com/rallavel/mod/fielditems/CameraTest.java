/*
 * Exercises the camera item through Kit and Host: one use raises it and a second fires it,
 * spending charge and leaving a PENDING record on the server that an upload packet must match to
 * yield a PHOTOGRAPH. Other tests follow the resulting photograph into the client photo cache and
 * the field journal, checking that one photo registers one texture. The checks also cover
 * set-bonus charge costs and which uploads are refused. shoot bundles raise, fire and wait into
 * one helper for tests that only need a finished photograph.
 */
package com.rallavel.mod.fielditems;

import static org.junit.jupiter.api.Assertions.*;

import com.rallavel.mod.client.CameraCaptureHandler;
import com.rallavel.mod.client.ClientPhotoCache;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.event.ApparelSetBonus;
import com.rallavel.mod.item.CameraItem;
import com.rallavel.mod.item.PhotographItem;
import com.rallavel.mod.item.PoweredItemBase;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundPhotoUploadPacket;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;
import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

class CameraTest {

    private static BigfootEntity bigfootAhead() {
        BigfootEntity bigfoot = ModEntities.BIGFOOT.get().m_20615_(Host.level);
        // Placed at z 6.5, where the shot in the next test is expected to find it.
        bigfoot.m_6034_(0.5, 64, 6.5);
        Host.level.m_7967_(bigfoot);
        return bigfoot;
    }

    @Test
    void cameraShotGivesPhotographOfTheBigfootInView() throws Exception {
        Kit.boot();
        ItemStack camera = Kit.hold(ModItems.CAMERA.get());
        // 24000 charge covers the 1200 cost of a shot twenty times.
        PoweredItemBase.setCharge(camera, 24000);
        BigfootEntity bigfoot = bigfootAhead();

        // The first use only raises the camera. The tick then draws the viewfinder with its AUTO
        // text, and the camera stack must not be drawn in hand.
        Host.useItem(InteractionHand.MAIN_HAND);
        Host.tick(1);
        Minecraft mc = Minecraft.m_91087_();
        assertTrue(mc.lastGui.texts.contains("AUTO"), "viewfinder drawn while raised");
        assertTrue(mc.m_91291_().rendered.stream().noneMatch(r -> r.stack() == camera), "hand hidden while raised");

        // The second use fires at once, taking 24000 − 1200 = 22800.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(24000 - 1200, PoweredItemBase.getCharge(camera));
        assertTrue(bigfoot.isBeamLit(), "Bigfoot near the shutter reacts");
        // Five ticks let the capture and its upload finish before the photograph is looked for.
        Host.tick(5);

        ItemStack photo = Kit.find(ModItems.PHOTOGRAPH.get());
        assertEquals("Bigfoot (Brown, Adult)", photo.m_41783_().m_128461_(PhotographItem.TAG_SUBJECT));
        assertEquals("biome.minecraft.plains", photo.m_41783_().m_128461_(PhotographItem.TAG_BIOME));
        // TAG_DAY holds 1 in a fresh world.
        assertEquals(1L, photo.m_41783_().m_128454_(PhotographItem.TAG_DAY));
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(PhotographItem.getPhotoBytes(photo)));
        assertEquals(128, jpeg.getWidth());
        assertEquals(128, jpeg.getHeight());
        assertFalse(CameraCaptureHandler.isCapturing());
        assertFalse(mc.f_91066_.f_92062_, "GUI shown again after the capture");
    }

    @Test
    void photographAndItsJournalPageDecodeThePhotoOnce() {
        Kit.boot();
        ItemStack photo = shoot();
        // Selects the slot holding the photograph, so the next ticks draw it in hand.
        Host.player.m_150109_().f_35977_ = Host.player.m_150109_().f_35974_.indexOf(photo);
        Minecraft mc = Minecraft.m_91087_();
        // The texture count is taken before any tick, so the photo's own texture shows up as
        // exactly one more.
        int textures = mc.m_91097_().registered().size();

        Host.tick(3);
        assertEquals(textures + 1, mc.m_91097_().registered().size());
        // Passes an empty byte array, so the test expects the photo id alone to find the texture
        // made during the ticks.
        ResourceLocation location = ClientPhotoCache.get(PhotographItem.getPhotoId(photo), new byte[0]);
        assertNotNull(location);
        assertTrue(mc.lastBuffers.buffers.containsKey(RenderType.m_110458_(location)), "photo drawn on the print");
        double paperZ = mc.lastBuffers.buffers.get(RenderType.m_110458_(new ResourceLocation("rallavel", "textures/item/photograph_blank.png")))
                .vertices.stream().mapToDouble(v -> v.pos().z()).average().orElseThrow();
        double photoZ = mc.lastBuffers.buffers.get(RenderType.m_110458_(location)).vertices.stream().mapToDouble(v -> v.pos().z()).average().orElseThrow();
        // Compares the average depth of the photo's vertices with the paper's, so the photo must
        // be drawn in front.
        assertTrue(photoZ > paperZ, "the photo lies in front of its paper");

        Host.player.m_150109_().m_6836_(8, new ItemStack(ModItems.FIELD_JOURNAL.get()));
        // With the journal in slot 8, twenty ticks are enough for it to take the held photo.
        Host.tick(20);
        assertTrue(Host.player.m_21205_().m_41619_(), "photo absorbed into the journal");
        Host.player.m_150109_().f_35977_ = 8;
        Host.useItem(InteractionHand.MAIN_HAND);
        Kit.click("journal.rallavel.tab.photos");
        Host.tick(2);
        assertTrue(mc.lastGui.blits.stream().anyMatch(b -> b.texture().equals(location)), "journal page shows the photo");
        // The journal page reuses the cached texture, so the count is still one above the starting
        // value.
        assertEquals(textures + 1, mc.m_91097_().registered().size());
    }

    @Test
    void cameraNeedsRaiseAndChargeAndSpendsLessWithTheSet() {
        Kit.boot();
        ItemStack camera = Kit.hold(ModItems.CAMERA.get());
        // 1000 is below the 1200 cost of a shot.
        PoweredItemBase.setCharge(camera, 1000);
        Host.useItem(InteractionHand.MAIN_HAND);
        // The second use cannot fire, so the camera stays raised, keeps its charge and leaves no
        // PENDING entry.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertTrue(CameraItem.isRaised(camera), "too little charge: stays raised");
        assertEquals(1000, PoweredItemBase.getCharge(camera));
        assertFalse(ServerboundPhotoUploadPacket.PENDING.containsKey(Host.player.m_20148_()));

        Kit.wear(ModItems.CCC_CAP.get());
        Kit.wear(ModItems.CCC_JACKET.get());
        // Wearing two pieces leaves the 1200 cost unchanged.
        assertEquals(1200, ApparelSetBonus.chargeCost(Host.player, 1200), "two pieces: no set");
        Kit.wear(ModItems.CCC_BOOTS.get());
        Host.player.m_21008_(InteractionHand.MAIN_HAND, camera);
        PoweredItemBase.setCharge(camera, 24000);
        // The camera is still raised from the failed shot, so this single use fires. With the full
        // set the cost is 1200 − 10% = 1080, leaving 22920.
        Host.useItem(InteractionHand.MAIN_HAND);
        assertEquals(24000 - 1080, PoweredItemBase.getCharge(camera), "set bonus: 10% off");
        assertFalse(CameraItem.isRaised(camera));
        Host.tick(4);

        Host.useItem(InteractionHand.MAIN_HAND);
        // Switching to slot 1 puts the camera away, and the next tick must lower it.
        Host.player.m_150109_().f_35977_ = 1;
        Host.tick(1);
        assertFalse(CameraItem.isRaised(camera), "put away: lowered");
    }

    @Test
    void uploadGivesAPhotoOnlyForAFreshPendingShot() {
        Kit.boot();
        ItemStack camera = Kit.hold(ModItems.CAMERA.get());
        PoweredItemBase.setCharge(camera, 24000);
        byte[] jpeg = {1, 2, 3};
        // No shot has been taken yet, so an upload with no PENDING entry gives nothing.
        ModNetwork.sendToServer(new ServerboundPhotoUploadPacket(jpeg));
        assertEquals(0, Kit.count(ModItems.PHOTOGRAPH.get()), "no shot asked for");

        Host.useItem(InteractionHand.MAIN_HAND);
        Host.useItem(InteractionHand.MAIN_HAND);
        // The empty upload gives no photo and does not use up the pending shot, because the next
        // upload still yields one.
        ModNetwork.sendToServer(new ServerboundPhotoUploadPacket(new byte[0]));
        assertEquals(0, Kit.count(ModItems.PHOTOGRAPH.get()), "empty upload");
        ModNetwork.sendToServer(new ServerboundPhotoUploadPacket(jpeg));
        // The first upload uses up the pending shot, so the repeat gives no second photograph.
        ModNetwork.sendToServer(new ServerboundPhotoUploadPacket(jpeg));
        Host.tick(4);
        assertEquals(1, Kit.count(ModItems.PHOTOGRAPH.get()), "one photo per shot");

        // A pending entry stamped one tick before the current game time is expected to count as
        // expired. It must give no photo and must be removed.
        ServerboundPhotoUploadPacket.PENDING.put(Host.player.m_20148_(), new ServerboundPhotoUploadPacket.PendingPhoto(
                "Landscape", "biome.minecraft.plains", 1, Host.level.m_46467_() - 1));
        ModNetwork.sendToServer(new ServerboundPhotoUploadPacket(jpeg));
        assertEquals(1, Kit.count(ModItems.PHOTOGRAPH.get()), "expired shot");
        assertFalse(ServerboundPhotoUploadPacket.PENDING.containsKey(Host.player.m_20148_()));
    }

    /** Takes a Landscape shot (nothing in view) and returns the photograph it gave. */
    private static ItemStack shoot() {
        ItemStack camera = Kit.hold(ModItems.CAMERA.get());
        PoweredItemBase.setCharge(camera, 24000);
        Host.useItem(InteractionHand.MAIN_HAND);
        Host.useItem(InteractionHand.MAIN_HAND);
        Host.tick(4);
        return Kit.find(ModItems.PHOTOGRAPH.get());
    }
}

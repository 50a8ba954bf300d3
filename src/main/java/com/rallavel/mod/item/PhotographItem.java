/*
 * Builds and reads photograph stacks whose tag carries the image bytes, subject, biome key, day
 * number, a random id and an optional trail-camera flag. create writes all of these in one step.
 * The static getters and the tooltip read them back, and the tooltip treats a stack without an id
 * as undeveloped. Rendering goes to the one shared PhotographRenderer instance through the client
 * extension.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.client.PhotographRenderer;
import com.rallavel.mod.registry.ModItems;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * A photograph. The JPEG is stored directly in the item's NBT together with the
 * subject, biome, day and a unique photo id; a custom renderer draws the print.
 */
public class PhotographItem extends Item {

    /**
     * These keys are shared by create and every reader below, so renaming one orphans data already
     * stored on existing stacks.
     */
    public static final String TAG_PHOTO = "Photo";
    public static final String TAG_SUBJECT = "Subject";
    public static final String TAG_BIOME = "Biome";
    public static final String TAG_DAY = "Day";
    public static final String TAG_ID = "PhotoId";
    public static final String TAG_TRAIL_CAM = "TrailCam";

    public PhotographItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    /**
     * Convenience overload for ordinary prints; the trail-camera flag is left unset.
     */
    public static ItemStack create(byte[] jpegBytes, String subject, String biomeKey, long day) {
        return create(jpegBytes, subject, biomeKey, day, false);
    }

    public static ItemStack create(byte[] jpegBytes, String subject, String biomeKey, long day,
                                   boolean trailCam) {
        ItemStack stack = new ItemStack(ModItems.PHOTOGRAPH.get());
        // m_41784_ gives a tag to write into on this fresh stack, whereas the readers below use
        // m_41783_ and must handle a null result.
        CompoundTag tag = stack.m_41784_();
        tag.m_128382_(TAG_PHOTO, jpegBytes);
        tag.m_128359_(TAG_SUBJECT, subject);
        tag.m_128359_(TAG_BIOME, biomeKey);
        tag.m_128356_(TAG_DAY, day);
        // Each call draws a new random UUID, so two prints with identical image and subject still
        // get distinct ids; the tooltip takes the presence of this key as the mark of a developed
        // photo.
        tag.m_128359_(TAG_ID, UUID.randomUUID().toString());
        // The flag is stored only when true, so ordinary prints carry no TrailCam entry at all.
        if (trailCam) {
            tag.m_128379_(TAG_TRAIL_CAM, true);
        }
        return stack;
    }

    public static byte[] getPhotoBytes(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // With no tag an empty array comes back instead of null, so callers can test its length
        // rather than check for null.
        return tag == null ? new byte[0] : tag.m_128463_(TAG_PHOTO);
    }

    @Nullable
    public static String getPhotoId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The key check makes an absent id come back as null rather than as whatever a plain read
        // of a missing key returns.
        return tag != null && tag.m_128441_(TAG_ID) ? tag.m_128461_(TAG_ID) : null;
    }

    /** True if this print came from a trail camera. */
    public static boolean isTrailCam(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_TRAIL_CAM);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        // Subject, biome and day are read only when the id exists; any stack lacking an id, such
        // as one not built by create, shows the undeveloped line instead.
        if (tag != null && tag.m_128441_(TAG_ID)) {
            tooltip.add(Component.m_237113_(tag.m_128461_(TAG_SUBJECT)).m_130940_(ChatFormatting.YELLOW));
            // The stored biome key goes through the same component call as the translation keys,
            // and the day is passed as the second argument of the location line.
            tooltip.add(Component.m_237110_("tooltip.rallavel.photograph.location",
                            Component.m_237115_(tag.m_128461_(TAG_BIOME)), tag.m_128454_(TAG_DAY))
                    .m_130940_(ChatFormatting.GRAY));
            if (tag.m_128471_(TAG_TRAIL_CAM)) {
                tooltip.add(Component.m_237115_("tooltip.rallavel.photograph.trail_cam")
                        .m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC));
            }
        } else {
            tooltip.add(Component.m_237115_("tooltip.rallavel.photograph.undeveloped")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }
        // The base call comes last, so the photo lines appear before anything the base item adds.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Every stack gets the same renderer instance; per-photo data must come from the stack
        // passed at draw time.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return PhotographRenderer.INSTANCE;
            }
        });
    }
}

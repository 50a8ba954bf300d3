/*
 * A powered camera whose only state is a raised flag in the stack's NBT. On the server, a plain
 * use raises the camera, and a use while it is raised takes a picture. Taking a picture spends
 * charge, lowers the camera, plays the shutter and names the subject on the view ray. It then
 * grants criteria for Bigfoot subjects, stores a pending photo keyed by player id with a deadline,
 * and asks that player's client to take the picture. A sneak-use lowers the camera and tries to
 * load a battery instead. The inventory hook lowers a raised camera once it is neither selected
 * nor in the off hand.
 */
package com.rallavel.mod.item;

import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.event.ApparelSetBonus;
import com.rallavel.mod.network.ClientboundTakePhotoPacket;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundPhotoUploadPacket;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModSounds;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Camera. The first right-click raises the camera; the second takes a
 * picture of whatever is in front and asks the client to upload it.
 * Sneak-right-click loads battery cells.
 */
public class CameraItem extends PoweredItemBase {

    /**
     * This flag is shared by the use handler and the inventory hook, and an absent flag reads as
     * lowered.
     */
    public static final String TAG_RAISED = "Raised";
    /** Ticks a pending photo waits for the client's upload. */
    public static final int UPLOAD_TIMEOUT_TICKS = 200;

    public CameraItem(Properties properties) {
        super(properties);
    }

    public static boolean isRaised(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_RAISED);
    }

    public static void setRaised(ItemStack stack, boolean raised) {
        stack.m_41784_().m_128379_(TAG_RAISED, raised);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneaking takes this branch on both sides, so loading a battery never takes a picture.
        if (player.m_6144_()) {
            if (isRaised(stack)) {
                setRaised(stack, false);
            }
            tryLoadBattery(player, stack);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        // The client stops here, so every later step, including draining charge and sending the
        // packet, runs on the server only.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }
        // The first use only raises the camera and plays a sound, and no charge is spent until the
        // next use.
        if (!isRaised(stack)) {
            setRaised(stack, true);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.CAMERA_RAISE.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
            return InteractionResultHolder.m_19092_(stack, false);
        }
        // ApparelSetBonus may change the cost, and the same adjusted value is both checked and
        // drained.
        int shotCost = ApparelSetBonus.chargeCost(player, BatteryItem.CAMERA_SHOT_COST);
        // With too little charge the camera stays raised and only clicks, so the shot can be
        // retried once a battery is loaded.
        if (!hasCharge(stack, shotCost)) {
            playNoPowerClick(level, player);
            return InteractionResultHolder.m_19092_(stack, false);
        }
        drainCharge(stack, shotCost, player);
        // The camera is lowered after each shot, so every picture needs a fresh raise.
        setRaised(stack, false);
        ServerLevel serverLevel = (ServerLevel) level;
        // The pitch is 0.95 plus one tenth of a random float.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.CAMERA_SHUTTER.get(), SoundSource.PLAYERS, 1.4F,
                0.95F + level.f_46441_.m_188501_() * 0.1F);
        // Lets nearby Bigfoots react to the shutter.
        BigfootEntity.onCameraShutter(serverLevel, player.m_20182_(), player);
        String subject = findSubject(serverLevel, player);
        // This match depends on the format findSubject builds, where a Bigfoot subject starts with
        // "Bigfoot" and an age containing "Kid" triggers the second criterion.
        if (subject.startsWith("Bigfoot") && player instanceof ServerPlayer sp) {
            ModCriteria.PHOTOGRAPHED_BIGFOOT.m_222618_(sp);
            if (subject.contains("Kid")) {
                ModCriteria.PHOTOGRAPHED_KID.m_222618_(sp);
            }
        }
        String biomeKey = biomeTranslationKey(serverLevel, player);
        // This is the same day formula as in AudioLogItem.initialize, so game time 30000 gives day
        // 2.
        long day = level.m_46468_() / 24000L + 1L;
        // The deadline is the current game time plus UPLOAD_TIMEOUT_TICKS, so a shot at time 1000
        // waits until 1200.
        ServerboundPhotoUploadPacket.PENDING.put(player.m_20148_(),
                new ServerboundPhotoUploadPacket.PendingPhoto(subject, biomeKey,
                        day, level.m_46467_() + UPLOAD_TIMEOUT_TICKS));
        // The request is sent only after the pending entry is stored, so the entry already exists
        // when any reply arrives.
        ModNetwork.sendToPlayer((ServerPlayer) player, new ClientboundTakePhotoPacket());
        return InteractionResultHolder.m_19092_(stack, false);
    }

    /** Names the living entity hit first along the view ray, or "Landscape" if none. */
    private static String findSubject(ServerLevel level, Player player) {
        Vec3 from = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F).m_82541_();
        // The ray ends SUBJECT_RANGE, or 32, units along the normalised look vector.
        Vec3 to = from.m_82549_(look.m_82490_(SUBJECT_RANGE));
        // The broad phase stretches the player's box along the ray and grows it by 2 on every
        // side, then keeps only living entities other than the player.
        AABB sweep = player.m_20191_().m_82369_(look.m_82490_(SUBJECT_RANGE)).m_82400_(2.0);
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, sweep,
                e -> e != player && e.m_6084_());
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (LivingEntity entity : candidates) {
            // Each box is grown by 0.35 before the ray test so near misses still count, and
            // comparing squared distances keeps the nearest-first choice.
            Optional<Vec3> hit = entity.m_20191_().m_82400_(0.35).m_82371_(from, to);
            if (hit.isPresent()) {
                double dist = from.m_82557_(hit.get());
                if (dist < bestDist) {
                    bestDist = dist;
                    best = entity;
                }
            }
        }
        if (best == null) {
            return "Landscape";
        }
        if (best instanceof BigfootEntity bigfoot) {
            String color = titleCase(bigfoot.getColor().name());
            // Underscores become spaces before titleCase, so an age name AB_CD reads "Ab Cd", and
            // a muddy one appends ", Muddy" inside the brackets.
            String age = titleCase(bigfoot.getAgeClass().name().replace('_', ' '));
            String extras = bigfoot.isMuddy() ? ", Muddy" : "";
            return "Bigfoot (" + color + ", " + age + extras + ")";
        }
        if (best instanceof DeerEntity deer) {
            return deer.getVariant().displayName;
        }
        // Any other living entity uses the string of its name component.
        return best.m_5446_().getString();
    }

    public static final double SUBJECT_RANGE = 32.0;

    /**
     * This lowers the whole string, then upper-cases the first character and each character after
     * a space, using the root locale so results do not vary with system language; "BIG FOOT"
     * becomes "Big Foot".
     */
    private static String titleCase(String raw) {
        String lower = raw.toLowerCase(Locale.ROOT);
        StringBuilder out = new StringBuilder(lower.length());
        boolean upperNext = true;
        for (char c : lower.toCharArray()) {
            out.append(upperNext ? Character.toUpperCase(c) : c);
            upperNext = c == ' ';
        }
        return out.toString();
    }

    /** Translation key of the biome at the player's position. */
    private static String biomeTranslationKey(ServerLevel level, Player player) {
        Holder<Biome> biome = level.m_204166_(player.m_20183_());
        // A biome with no registry key falls back to the forest key, so the photo always gets some
        // biome name.
        return biome.m_203543_()
                .map(key -> "biome." + key.m_135782_().m_135827_() + "." + key.m_135782_().m_135815_())
                .orElse("biome.minecraft.forest");
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity,
                        int slot, boolean selected) {
        // Server-only: a camera that is neither selected nor in the off hand is lowered.
        if (level.f_46443_) return;
        // The camera is lowered when not selected unless the holder is a player carrying this
        // exact stack in the off hand, which is checked by identity rather than equality.
        if (isRaised(stack) && !selected) {
            if (!(entity instanceof Player player) || player.m_21206_() != stack) {
                setRaised(stack, false);
            }
        }
    }
}

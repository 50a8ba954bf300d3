package com.rallavel.mod.item;

import com.rallavel.mod.client.FieldJournalScreen;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.entity.WhiteBigfootEntity;
import com.rallavel.mod.event.PlaybackManager;
import com.rallavel.mod.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The Field Journal. Right-clicking opens the photo/audio/note/research browser. While it sits in
 * the player's inventory it absorbs loose Photographs and Audio Logs.
 *
 * <p>Contents live on the item stack's NBT. Three separate capacity scopes are tracked here.
 */
public class FieldJournalItem extends Item {

    /**
     * These key strings are persisted on journal stacks, so renaming one orphans the contents of
     * existing journals.
     */
    public static final String TAG_PHOTOS = "Photos";
    public static final String TAG_AUDIO = "Audio";
    public static final String TAG_NOTES = "Notes";
    public static final String TAG_SPECIES = "Species";
    public static final String TAG_PHOTO_CAP = "PhotoCap";
    public static final String TAG_AUDIO_CAP = "AudioCap";
    public static final String TAG_NOTE_CAP = "NoteCap";

    /** Per-scope base capacity, raised by {@link #expandCaps}. */
    public static final int BASE_PHOTO_CAP = 50;
    public static final int BASE_AUDIO_CAP = 50;
    public static final int BASE_NOTE_CAP = 100;

    /** Bigfoot/Deer species-log keys. */
    public static final String[] SPECIES_KEYS = {
            // Bigfoot sightings.
            "bigfoot_brown", "bigfoot_black", "bigfoot_cinnamon", "bigfoot_silver",
            "bigfoot_cherry", "bigfoot_desert", "bigfoot_swamp", "bigfoot_jungle",
            "bigfoot_white_fur", "white_bigfoot", "muddy_bigfoot",
            // Bigfoot modifiers.
            "elder", "kid",
            // Deer sightings.
            "deer_whitetail", "deer_elk", "deer_reindeer", "deer_sika", "deer_cherry",
            "deer_mule", "deer_muntjac", "deer_sambar", "deer_moose",
            // Deer modifier.
            "deer_fawn"
    };

    public FieldJournalItem(Properties properties) {
        // Stacks to one: each journal keeps its own contents in its NBT.
        super(properties.m_41487_(1));
    }

    // ---- Capacity accessors ----

    public static int photoCap(ItemStack stack) {
        // A stack with no tag, or a tag without the key, falls back to the base capacity.
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG_PHOTO_CAP) ? tag.m_128451_(TAG_PHOTO_CAP) : BASE_PHOTO_CAP;
    }

    public static int audioCap(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG_AUDIO_CAP) ? tag.m_128451_(TAG_AUDIO_CAP) : BASE_AUDIO_CAP;
    }

    public static int noteCap(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(TAG_NOTE_CAP) ? tag.m_128451_(TAG_NOTE_CAP) : BASE_NOTE_CAP;
    }

    /** Grows each scope's capacity. Called by journal-refill items. */
    public static void expandCaps(ItemStack stack, int photos, int audio, int notes) {
        // Each new cap is the current cap plus the bonus, so refills accumulate: a fresh journal
        // plus one refill of 25 photos holds 75.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(TAG_PHOTO_CAP, photoCap(stack) + photos);
        tag.m_128405_(TAG_AUDIO_CAP, audioCap(stack) + audio);
        tag.m_128405_(TAG_NOTE_CAP, noteCap(stack) + notes);
    }

    // ---- Storage helpers ----

    /** The list under {@code key} as a ListTag of CompoundTags (tag type 10). */
    public static ListTag getList(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41783_();
        // With no tag this returns a detached empty list, so callers must store changes back with
        // putList.
        return tag == null ? new ListTag() : tag.m_128437_(key, 10);
    }

    private static void putList(ItemStack stack, String key, ListTag list) {
        stack.m_41784_().m_128365_(key, list);
    }

    /**
     * True if the species/modifier log entry {@code key} has been recorded in this journal. Entries
     * are stored as booleans in a {@link CompoundTag}.
     */
    public static boolean isSpeciesUnlocked(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41783_();
        // A missing Species compound or key reads as false, so an unrecorded entry is never
        // reported unlocked.
        return tag != null && tag.m_128469_(TAG_SPECIES).m_128471_(key);
    }

    private static void unlockSpecies(ItemStack stack, String key) {
        // Species, flora and geology keys all share this one boolean compound, so keys across the
        // three arrays must stay distinct.
        CompoundTag tag = stack.m_41784_();
        CompoundTag species = tag.m_128469_(TAG_SPECIES);
        species.m_128379_(key, true);
        // The compound is put back so the flag persists whether or not the Species compound
        // already existed.
        tag.m_128365_(TAG_SPECIES, species);
    }

    /** Flora catalogue keys; they are recorded in the species log. */
    public static final String[] FLORA_KEYS = {
            "berry_huckleberry", "berry_blueberry", "berry_blackberry", "berry_raspberry",
            "berry_strawberry", "berry_mulberry", "berry_elderberry", "berry_gooseberry",
            "berry_cranberry", "berry_cloudberry",
            "nut_peanut", "nut_almond", "nut_walnut", "nut_pecan", "nut_cashew",
            "jerky_beef", "jerky_venison",
            "trailmix_gorp", "trailmix_hikers", "trailmix_sweet", "trailmix_tart",
            "trailmix_forest", "trailmix_trappers", "trailmix_cabin", "trailmix_sunset",
            "trailmix_bog", "trailmix_snowfield", "trailmix_rangers", "trailmix_agent",
            "station_drying_rack", "station_trail_mix",
    };

    /** Records a flora entry in the species log. Idempotent, since it only sets a boolean. */
    public static void unlockFloraEntry(ItemStack stack, String key) {
        unlockSpecies(stack, key);
    }

    /** Geology keys; they share the boolean-flag species log with flora. */
    public static final String[] GEOLOGY_KEYS = {
            "crystal_clear_quartz", "crystal_citrine", "crystal_rose_quartz",
            "crystal_black_tourmaline", "crystal_labradorite",
    };

    public static final String TAG_CASTS = "Casts";

    /** Unlocks a geology finding in the species log. */
    public static void unlockGeologyEntry(ItemStack stack, String key) {
        unlockSpecies(stack, key);
    }

    /** True if the cast {@code key} has been collected in this journal. */
    public static boolean isCastCollected(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41783_();
        // The literal here and in addCast must stay equal to TAG_CASTS.
        return tag != null && tag.m_128469_("Casts").m_128471_(key);
    }

    /** Logs a collected cast. Idempotent. */
    public static void addCast(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();
        CompoundTag casts = tag.m_128469_("Casts");
        casts.m_128379_(key, true);
        tag.m_128365_("Casts", casts);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The screen opens only on the client branch; the journal's state is not touched here.
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> FieldJournalScreen.open(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // All journal mutation below happens only on the non-client side and only for players.
        if (level.f_46443_ || !(entity instanceof Player player)) {
            return;
        }
        // Every second absorb loose photos/audio into the journal; every two seconds scan for species sightings.
        if (player.f_19797_ % 20 == 0) {
            absorbLoose(player, stack);
        }
        if (player.f_19797_ % 40 == 0) {
            scanSpecies(player, stack);
        }
    }

    /** Moves loose Photograph/AudioLog stacks from the player's inventory into this journal. */
    private static void absorbLoose(Player player, ItemStack journal) {
        Inventory inv = player.m_150109_();
        ListTag photos = getList(journal, TAG_PHOTOS);
        ListTag audio = getList(journal, TAG_AUDIO);
        boolean changed = false;
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack candidate = inv.m_8020_(i);
            // The identity check keeps the journal from treating itself as a candidate.
            if (candidate == journal || candidate.m_41619_()) {
                continue;
            }
            // Only tagged stacks carrying a PhotoId are absorbed; once the list reaches photoCap
            // the rest stay loose in the inventory.
            if (candidate.m_41720_() instanceof PhotographItem && candidate.m_41782_()
                    && candidate.m_41783_().m_128441_("PhotoId") && photos.size() < photoCap(journal)) {
                // The list grows inside the loop, so the cap check sees items absorbed earlier in
                // the same pass.
                photos.add(candidate.m_41783_().m_6426_());
                inv.m_6836_(i, ItemStack.f_41583_);
                changed = true;
            } else if (candidate.m_41720_() instanceof AudioLogItem && candidate.m_41782_()
                    && candidate.m_41783_().m_128441_("LogId") && audio.size() < audioCap(journal)) {
                audio.add(candidate.m_41783_().m_6426_());
                inv.m_6836_(i, ItemStack.f_41583_);
                changed = true;
            }
        }
        // Both lists are stored together because either may be a fresh list from getList.
        if (changed) {
            putList(journal, TAG_PHOTOS, photos);
            putList(journal, TAG_AUDIO, audio);
        }
    }

    /** Unlocks species-log entries for Bigfoot and Deer within 24 blocks of the player. */
    private static void scanSpecies(Player player, ItemStack journal) {
        // The box is grown by 24 blocks on every side of the player's bounding box.
        List<LivingEntity> nearby = player.m_9236_().m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(24.0),
                e -> e instanceof BigfootEntity || e instanceof DeerEntity);
        for (LivingEntity entity : nearby) {
            if (entity instanceof BigfootEntity bigfoot) {
                // White Bigfoot is tested before the color switch so it gets its own key instead
                // of a color key.
                if (entity instanceof WhiteBigfootEntity) {
                    unlockSpecies(journal, "white_bigfoot");
                } else {
                    switch (bigfoot.getColor()) {
                        case BROWN -> unlockSpecies(journal, "bigfoot_brown");
                        case BLACK -> unlockSpecies(journal, "bigfoot_black");
                        case CINNAMON -> unlockSpecies(journal, "bigfoot_cinnamon");
                        case SILVER -> unlockSpecies(journal, "bigfoot_silver");
                        case WHITE -> unlockSpecies(journal, "bigfoot_white_fur");
                        case CHERRY -> unlockSpecies(journal, "bigfoot_cherry");
                        case DESERT -> unlockSpecies(journal, "bigfoot_desert");
                        case SWAMP -> unlockSpecies(journal, "bigfoot_swamp");
                        case JUNGLE -> unlockSpecies(journal, "bigfoot_jungle");
                    }
                }
                // Muddy, elder and kid are independent of color, so one Bigfoot can unlock several
                // entries in one scan.
                if (bigfoot.isMuddy()) {
                    unlockSpecies(journal, "muddy_bigfoot");
                }
                if (bigfoot.isElder()) {
                    unlockSpecies(journal, "elder");
                }
                if (bigfoot.isKid()) {
                    unlockSpecies(journal, "kid");
                }
            } else if (entity instanceof DeerEntity deer) {
                switch (deer.getVariant()) {
                    case WHITETAIL -> unlockSpecies(journal, "deer_whitetail");
                    case ELK -> unlockSpecies(journal, "deer_elk");
                    case REINDEER -> unlockSpecies(journal, "deer_reindeer");
                    case SIKA -> unlockSpecies(journal, "deer_sika");
                    case CHERRY -> unlockSpecies(journal, "deer_cherry");
                    case MULE -> unlockSpecies(journal, "deer_mule");
                    case MUNTJAC -> unlockSpecies(journal, "deer_muntjac");
                    case SAMBAR -> unlockSpecies(journal, "deer_sambar");
                    case MOOSE -> unlockSpecies(journal, "deer_moose");
                }
                // The fawn entry is recorded alongside the variant key, not instead of it.
                if (deer.m_6162_()) {
                    unlockSpecies(journal, "deer_fawn");
                }
            }
        }
    }

    /**
     * Adds a text note with its day and position to this journal's Notes scope. Past the note cap
     * the oldest notes are dropped.
     */
    public static void addNote(ItemStack journal, String noteText, long day, int x, int y, int z) {
        ListTag notes = getList(journal, TAG_NOTES);
        CompoundTag note = new CompoundTag();
        note.m_128359_("Text", noteText);
        note.m_128356_("Day", day);
        note.m_128405_("X", x);
        note.m_128405_("Y", y);
        note.m_128405_("Z", z);
        notes.add(note);
        // Notes scope is capped like the others — drop the oldest first.
        while (notes.size() > noteCap(journal)) {
            notes.remove(0);
        }
        putList(journal, TAG_NOTES, notes);
    }

    /**
     * Pops the photo at {@code index} out of the journal into a loose Photograph item.
     */
    public static void ejectPhoto(Player player, ItemStack journal, int index) {
        ListTag photos = getList(journal, TAG_PHOTOS);
        // An out-of-range index is ignored, leaving the journal unchanged.
        if (index < 0 || index >= photos.size()) {
            return;
        }
        CompoundTag photoTag = photos.m_128728_(index);
        // The entry leaves the journal before the loose item is made, so a photo is never in both
        // places.
        photos.remove(index);
        putList(journal, TAG_PHOTOS, photos);
        ItemStack photo = new ItemStack(ModItems.PHOTOGRAPH.get());
        // The new item gets a copy of the stored tag, so it keeps its PhotoId and is absorbed
        // again if space allows.
        photo.m_41751_(photoTag.m_6426_());
        PoweredItemBase.giveOrDrop(player, photo);
    }

    /**
     * Pops the recording at {@code index} out of the journal into a loose AudioLog item, keeping
     * its stored data.
     */
    public static void ejectAudio(Player player, ItemStack journal, int index) {
        ListTag audio = getList(journal, TAG_AUDIO);
        if (index < 0 || index >= audio.size()) {
            return;
        }
        CompoundTag logTag = audio.m_128728_(index);
        audio.remove(index);
        putList(journal, TAG_AUDIO, audio);
        ItemStack log = new ItemStack(ModItems.AUDIO_LOG.get());
        // The stored log tag, LogId included, carries over to the loose item.
        log.m_41751_(logTag.m_6426_());
        PoweredItemBase.giveOrDrop(player, log);
    }

    /**
     * Replays the stored events of the recording at {@code index}; a recording without events
     * plays a hiss instead.
     */
    public static void playAudio(Player player, ItemStack journal, int index) {
        ListTag audio = getList(journal, TAG_AUDIO);
        if (index < 0 || index >= audio.size()) {
            return;
        }
        CompoundTag logTag = audio.m_128728_(index);
        // Events are read as a list of compounds; a log without the key yields an empty list and
        // plays the hiss.
        ListTag events = logTag.m_128437_("Events", 10);
        if (events.isEmpty()) {
            PlaybackManager.scheduleHiss(player.m_9236_(), player);
        } else {
            PlaybackManager.schedule(player.m_9236_(), player, events);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The argument order must match the translation: photos, audio, notes, each as count then
        // cap.
        tooltip.add(Component.m_237110_("tooltip.rallavel.field_journal.counts",
                getList(stack, TAG_PHOTOS).size(), photoCap(stack),
                getList(stack, TAG_AUDIO).size(), audioCap(stack),
                getList(stack, TAG_NOTES).size(), noteCap(stack)).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.rallavel.field_journal.hint")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltip, flag);
    }
}

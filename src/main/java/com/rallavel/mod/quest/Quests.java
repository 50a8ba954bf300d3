/*
 * Defines six quests and measures each player's progress live from the carried Field Journal's
 * photo subjects and audio logs, or from evidence items in the inventory. progress turns those
 * contents into a number, and isComplete compares it with the quest's requirement. turnIn then
 * checks, in order, that the quest is not already completed, that a mid-tier quest is unlocked and
 * that the quest is complete. It removes items for the evidence quest, grants rewards and records
 * completion through QuestState. turnIn does not consult QuestState's accepted set.
 */
package com.rallavel.mod.quest;

import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.item.PoweredItemBase;
import com.rallavel.mod.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * All quest logic in one place: progress is computed live from the journal
 * contents, so a field log you already filled can be handed in immediately —
 * no double work.
 */
public final class Quests {

    // ── The registry. Ids are stable (NBT) and double as lang suffixes. ──
    public static final Quest FIELD_REPORT = new Quest("field_report", Quest.Tier.STARTER, 3);
    public static final Quest BASELINE_AUDIO = new Quest("baseline_audio", Quest.Tier.STARTER, 2);
    public static final Quest EVIDENCE_COLLECTION = new Quest("evidence_collection", Quest.Tier.STARTER, 5);
    public static final Quest GROUP_STUDY = new Quest("group_study", Quest.Tier.MID, 3);
    public static final Quest VARIANT_SURVEY = new Quest("variant_survey", Quest.Tier.MID, 5);
    public static final Quest SOUND_LIBRARY = new Quest("sound_library", Quest.Tier.MID, 7);

    /**
     * all() returns this order, and byId searches it front to back.
     */
    private static final List<Quest> ALL = List.of(
            FIELD_REPORT, BASELINE_AUDIO, EVIDENCE_COLLECTION,
            GROUP_STUDY, VARIANT_SURVEY, SOUND_LIBRARY);

    /**
     * Only these quests count toward MID_UNLOCK_STARTERS.
     */
    private static final List<Quest> STARTERS = List.of(
            FIELD_REPORT, BASELINE_AUDIO, EVIDENCE_COLLECTION);

    /** Bigfoot sound types a recording can contain — also the SOUND_LIBRARY target. */
    public static final String[] SOUND_TYPES = {"howl", "knock", "grunt", "hurt", "death", "throw", "drag"};

    /** Coat colors a photograph can depict — VARIANT_SURVEY target set. */
    public static final String[] SURVEY_COLORS = {"Brown", "Black", "Cinnamon", "Silver", "Cherry"};

    /** Mid-tier quests unlock once this many starter quests are done. */
    public static final int MID_UNLOCK_STARTERS = 2;

    private Quests() {}

    public static List<Quest> all() {
        return ALL;
    }

    public static List<Quest> starters() {
        return STARTERS;
    }

    /**
     * Returns null for an unknown id, so callers must check before use.
     */
    public static Quest byId(String id) {
        for (Quest q : ALL) {
            if (q.id().equals(id)) {
                return q;
            }
        }
        return null;
    }

    // ── Progress: computed live from the player's journal + inventory. ──

    public static int progress(Player player, Quest quest) {
        // EMPTY when no journal is carried; each journal helper below then yields zero or an empty
        // set.
        ItemStack journal = findJournal(player);
        return switch (quest.id()) {
            // Set sizes are returned uncapped. Only this one can pass its requirement, since there
            // are 3 age classes, 5 colours and 7 sounds; e.g. five species reports 5 of 3.
            case "field_report" -> distinctSpecies(journal).size();
            // Counts logs, not their events, so empty recordings count here; isComplete checks
            // their content separately.
            case "baseline_audio" -> Math.min(quest.required(), audioLogCount(journal));
            case "evidence_collection" -> Math.min(quest.required(), countEvidence(player));
            case "group_study" -> ageClassesPhotographed(journal).size();
            case "variant_survey" -> colorsPhotographed(journal).size();
            case "sound_library" -> soundsRecorded(journal).size();
            // Unknown ids score 0 and so complete only if required is 0 or less.
            default -> 0;
        };
    }

    public static boolean isComplete(Player player, Quest quest) {
        if (progress(player, quest) < quest.required()) {
            return false;
        }
        // Compared by identity, so only the BASELINE_AUDIO constant gets this extra check.
        if (quest == BASELINE_AUDIO) {
            // A recorded log must contain at least one actual sound event.
            ItemStack journal = findJournal(player);
            if (journal.m_41619_()) {
                return false;
            }
            ListTag audio = FieldJournalItem.getList(journal, "Audio");
            // Stops at the first log whose Events list is non-empty; with two logs that both have
            // no events, progress reads 2 of 2 but the quest is still incomplete.
            for (int i = 0; i < audio.size(); i++) {
                // 10 = compound tag type
                if (!audio.m_128728_(i).m_128437_("Events", 10).isEmpty()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Counts completed starters; with two of the three done, done reaches 2 and the mid tier
     * opens.
     */
    public static boolean midTierUnlocked(Player player) {
        int done = 0;
        for (Quest q : STARTERS) {
            if (QuestState.isCompleted(player, q.id())) {
                done++;
            }
        }
        return done >= MID_UNLOCK_STARTERS;
    }

    /**
     * Turn in a quest: consumes any delivered items, grants the reward, and
     * moves the quest to completed. Returns false if not hand-in-able.
     */
    public static boolean turnIn(ServerPlayer player, Quest quest) {
        // A repeat turn-in returns here before any item is removed or reward given.
        if (QuestState.isCompleted(player, quest.id())) {
            return false;
        }
        if (quest.tier() == Quest.Tier.MID && !midTierUnlocked(player)) {
            return false;
        }
        if (!isComplete(player, quest)) {
            return false;
        }
        // Evidence is removed before rewards; a false result here skips both the rewards and
        // markCompleted.
        if (quest == EVIDENCE_COLLECTION && !consumeEvidence(player, quest.required())) {
            return false;
        }
        grantRewards(player, quest);
        QuestState.markCompleted(player, quest.id());
        return true;
    }

    /**
     * Dispatches on the id string; an id with no case grants nothing but still gets marked
     * completed by turnIn.
     */
    private static void grantRewards(ServerPlayer player, Quest quest) {
        switch (quest.id()) {
            case "field_report" -> {
                give(player, ModItems.BATTERY.get(), 2);
                give(player, ModItems.JOURNAL_REFILL.get(), 1);
            }
            case "baseline_audio" -> {
                // A player without a recorder gets one. A player who already carries one gets two
                // batteries and a refill instead.
                if (!playerHas(player, ModItems.RECORDER.get())) {
                    give(player, ModItems.RECORDER.get(), 1);
                } else {
                    give(player, ModItems.BATTERY.get(), 2);
                    give(player, ModItems.JOURNAL_REFILL.get(), 1);
                }
            }
            case "evidence_collection" -> {
                if (!playerHas(player, ModItems.FIELD_JOURNAL.get())) {
                    give(player, ModItems.FIELD_JOURNAL.get(), 1);
                } else {
                    give(player, ModItems.JOURNAL_REFILL.get(), 1);
                }
                // The cap is given in both branches.
                give(player, ModItems.CCC_CAP.get(), 1);
            }
            case "group_study" -> {
                give(player, ModItems.CCC_JACKET.get(), 1);
                give(player, ModItems.BATTERY.get(), 3);
            }
            case "variant_survey" -> {
                give(player, ModItems.CCC_PANTS.get(), 1);
                give(player, ModItems.JOURNAL_REFILL.get(), 2);
            }
            case "sound_library" -> {
                give(player, ModItems.CCC_BOOTS.get(), 1);
                grantAdvancement(player, "field_researcher");
            }
            default -> { }
        }
    }

    /**
     * Builds one stack of count items and hands it to PoweredItemBase.giveOrDrop.
     */
    private static void give(ServerPlayer player, Item item, int count) {
        PoweredItemBase.giveOrDrop(player, new ItemStack(item, count));
    }

    /**
     * Scans inventory slots in order and stops at the first stack of the item.
     */
    private static boolean playerHas(Player player, Item item) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (inv.m_8020_(i).m_150930_(item)) {
                return true;
            }
        }
        return false;
    }

    private static void grantAdvancement(ServerPlayer player, String path) {
        // Does nothing without a server or when no advancement with this rallavel path is found.
        if (player.m_20194_() == null) {
            return;
        }
        Advancement advancement = player.m_20194_().m_129889_()
                .m_136041_(new ResourceLocation("rallavel", path));
        if (advancement != null) {
            AdvancementProgress progress = player.m_8960_()
                    .m_135996_(advancement);
            // Loops over the criterion names from the player's progress on this advancement,
            // passing each to the same award call.
            for (String criterion : progress.m_8219_()) {
                player.m_8960_().m_135988_(advancement, criterion);
            }
        }
    }

    // ── Journal inspection helpers ──

    /** The player's CCC Field Journal (EMPTY if not carried). */
    public static ItemStack findJournal(Player player) {
        // Takes the first slot holding a FieldJournalItem, so any further journals are ignored.
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() instanceof FieldJournalItem) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    private static List<String> photoSubjects(ItemStack journal) {
        List<String> subjects = new ArrayList<>();
        if (journal.m_41619_()) {
            return subjects;
        }
        ListTag photos = FieldJournalItem.getList(journal, "Photos");
        for (int i = 0; i < photos.size(); i++) {
            CompoundTag photo = photos.m_128728_(i);
            // Photos with an empty Subject are skipped and count toward no quest.
            String subject = photo.m_128461_("Subject");
            if (!subject.isEmpty()) {
                subjects.add(subject);
            }
        }
        return subjects;
    }

    /** Distinct species photographed, by de-annotated species name. */
    public static Set<String> distinctSpecies(ItemStack journal) {
        Set<String> species = new HashSet<>();
        for (String subject : photoSubjects(journal)) {
            // "Elk (Cow)" -> "Elk"; strip nothing else.
            String base = subject.contains("(") ? subject.substring(0, subject.indexOf('(')).trim() : subject.trim();
            // Landscape shots are not a species.
            if (!base.isEmpty() && !base.equals("Landscape")) {
                species.add(base);
            }
        }
        return species;
    }

    /** Bigfoot age classes the journal's Bigfoot photos depict ("Kid"/"Adult"/"Elder"). */
    public static Set<String> ageClassesPhotographed(ItemStack journal) {
        Set<String> ages = new HashSet<>();
        for (String subject : photoSubjects(journal)) {
            if (!subject.startsWith("Bigfoot")) {
                continue;
            }
            // Kid is tested before Elder, and every other Bigfoot subject counts as Adult, so the
            // set holds at most three values.
            if (subject.contains("Kid")) {
                ages.add("Kid");
            } else if (subject.contains("Elder")) {
                ages.add("Elder");
            } else {
                ages.add("Adult");
            }
        }
        return ages;
    }

    /** Bigfoot coat colors the journal's Bigfoot photos depict. */
    public static Set<String> colorsPhotographed(ItemStack journal) {
        Set<String> colors = new HashSet<>();
        for (String subject : photoSubjects(journal)) {
            if (!subject.startsWith("Bigfoot")) {
                continue;
            }
            // Case-sensitive substring match. One subject naming two colours adds both.
            for (String color : SURVEY_COLORS) {
                if (subject.contains(color)) {
                    colors.add(color);
                }
            }
        }
        return colors;
    }

    /** Distinct Bigfoot sound types recorded across the journal's audio logs. */
    public static Set<String> soundsRecorded(ItemStack journal) {
        Set<String> sounds = new HashSet<>();
        if (journal.m_41619_()) {
            return sounds;
        }
        ListTag audio = FieldJournalItem.getList(journal, "Audio");
        for (int i = 0; i < audio.size(); i++) {
            ListTag events = audio.m_128728_(i).m_128437_("Events", 10);
            for (int e = 0; e < events.size(); e++) {
                // Every event's Sound is gathered first; the filter below keeps only names found
                // in SOUND_TYPES, so at most seven remain.
                sounds.add(events.m_128728_(e).m_128461_("Sound"));
            }
        }
        sounds.removeIf(s -> {
            for (String valid : SOUND_TYPES) {
                if (valid.equals(s)) {
                    return false;
                }
            }
            return true;
        });
        return sounds;
    }

    private static int audioLogCount(ItemStack journal) {
        if (journal.m_41619_()) {
            return 0;
        }
        return FieldJournalItem.getList(journal, "Audio").size();
    }

    // ── Evidence: total count across all bigfoot sample items in inventory. ──

    private static List<Item> evidenceItems() {
        // Built on each call; this order is the order consumeEvidence drains the types in.
        return List.of(
                ModItems.BIGFOOT_SCAT_SAMPLE.get(),
                ModItems.BIGFOOT_FUR.get(),
                ModItems.BIGFOOT_BLOOD_SAMPLE.get(),
                ModItems.BIGFOOT_TOOTH.get());
    }

    public static int countEvidence(Player player) {
        int total = 0;
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            // The break ends the scan of types after the first match, so no stack is counted
            // twice.
            for (Item evidence : evidenceItems()) {
                if (stack.m_150930_(evidence)) {
                    total += stack.m_41613_();
                    break;
                }
            }
        }
        return total;
    }

    private static boolean consumeEvidence(ServerPlayer player, int count) {
        // Refuses before removing anything when the total is short, so a failed call leaves the
        // inventory untouched.
        if (countEvidence(player) < count) {
            return false;
        }
        int remaining = count;
        Inventory inv = player.m_150109_();
        for (Item evidence : evidenceItems()) {
            // Drains each type fully before the next; e.g. with 3 scat and 4 fur, a count of 5
            // takes all 3 scat, then 2 fur.
            for (int i = 0; i < inv.m_6643_() && remaining > 0; i++) {
                ItemStack stack = inv.m_8020_(i);
                if (stack.m_150930_(evidence)) {
                    int take = Math.min(remaining, stack.m_41613_());
                    stack.m_41774_(take);
                    remaining -= take;
                }
            }
        }
        return remaining <= 0;
    }
}

/*
 * Shows a tabbed journal GUI whose data lives in the NBT of the journal stack in one hand, and
 * sends photo and audio actions for that stack to the server. The screen keeps a small amount of
 * state: the active tab, the cast sub-page, the page and the selected entry index. Every tab and
 * sub-page switch resets the page and the selection. Each frame clamps the page to what entryCount
 * and perPage allow, sets which buttons are shown or active, then calls the renderer for the
 * active tab. Clicks on the photo grid or audio rows set the selection, and the play and eject
 * buttons send that absolute index with the hand and the chosen action in a
 * ServerboundJournalActionPacket.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.item.FieldJournalItem;
import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundJournalActionPacket;
import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.Quests;
import com.rallavel.mod.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * The journal, drawn onto the GUI texture at fixed coordinates: a tab row
 * along the top, a content area, and a button strip along the bottom. All
 * entry data is read from the journal item's NBT in the player's hand on
 * every frame.
 */
public class FieldJournalScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("rallavel", "textures/gui/field_journal.png");

    /**
     * Size of the drawn background; leftPos and topPos center a box of this size, and all widget
     * and text offsets are measured from that corner.
     */
    private static final int IMAGE_WIDTH = 230;
    private static final int IMAGE_HEIGHT = 166;

    /**
     * Declared in the same left-to-right order as the tab buttons, each 28 px further right than
     * the last.
     */
    private enum Tab {
        SPECIES, PHOTOS, AUDIO, NOTES, ASSIGNMENTS, CASTS, FLORA, GEOLOGY
    }

    private enum CastPage {
        BIGFOOT, DEER, ORIGINALS
    }

    /**
     * Only used while tab is CASTS, but it is kept across tab switches, so returning to the casts
     * tab reopens the last sub-page.
     */
    private CastPage castPage = CastPage.BIGFOOT;
    /**
     * The button fields are kept so the frame can change their visibility and active state; the
     * eight tab buttons are never changed after creation, so they are not stored.
     */
    private Button castBigfootBtn;
    private Button castDeerBtn;
    private Button castOriginalsBtn;

    /**
     * Reused to reread the held stack and sent in every action packet, so the server acts on the
     * same hand.
     */
    private final InteractionHand hand;
    private Tab tab = Tab.SPECIES;
    /** Current page of the active tab. */
    private int page = 0;
    /** Selected gallery photo or audio log, -1 for none. */
    private int selected = -1;

    /**
     * Top-left corner of the centered background, recomputed each time the widgets are built from
     * the current screen size.
     */
    private int leftPos;
    private int topPos;

    private Button playButton;
    private Button ejectButton;
    private Button prevButton;
    private Button nextButton;

    /**
     * Holds no copy of the journal; every read goes back to the stack in this hand.
     */
    public FieldJournalScreen(InteractionHand hand) {
        super(Component.m_237115_("item.rallavel.field_journal"));
        this.hand = hand;
    }

    /** Opens the journal screen for the stack in the given hand. */
    public static void open(InteractionHand hand) {
        // Replaces whatever screen is currently shown with a new journal for that hand.
        Minecraft.m_91087_().m_91152_(new FieldJournalScreen(hand));
    }

    private boolean isEnhanced() {
        // With no player, journal() returns the empty stack, so this is then false unless that
        // registry entry compares equal to the empty stack's item.
        return journal().m_41720_() == ModItems.ENHANCED_FIELD_JOURNAL.get();
    }

    private ItemStack journal() {
        // Guards against a missing client or player, returning the shared empty stack so every
        // caller still gets a non-null stack.
        if (f_96541_ == null || f_96541_.f_91074_ == null) {
            return ItemStack.f_41583_;
        }
        return f_96541_.f_91074_.m_21120_(hand);
    }

    @Override
    protected void m_7856_() {
        // Centers the background, e.g. a 430-wide screen gives (430 - 230) / 2 = 100.
        leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // Eight 26 px tabs with 2 px gaps span 8 * 28 - 2 = 222 px from leftPos + 5, ending at 227
        // inside the 230 px background.
        int tabWidth = 26;
        int tabsX = leftPos + 5;
        int tabsY = topPos + 5;
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.species"),
                b -> switchTab(Tab.SPECIES)).m_252987_(tabsX, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.photos"),
                b -> switchTab(Tab.PHOTOS)).m_252987_(tabsX + tabWidth + 2, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.audio"),
                b -> switchTab(Tab.AUDIO)).m_252987_(tabsX + (tabWidth + 2) * 2, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.notes"),
                b -> switchTab(Tab.NOTES)).m_252987_(tabsX + (tabWidth + 2) * 3, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.assignments"),
                b -> switchTab(Tab.ASSIGNMENTS)).m_252987_(tabsX + (tabWidth + 2) * 4, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.casts"),
                b -> switchTab(Tab.CASTS)).m_252987_(tabsX + (tabWidth + 2) * 5, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.flora"),
                b -> switchTab(Tab.FLORA)).m_252987_(tabsX + (tabWidth + 2) * 6, tabsY, tabWidth, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.tab.geology"),
                b -> switchTab(Tab.GEOLOGY)).m_252987_(tabsX + (tabWidth + 2) * 7, tabsY, tabWidth, 14).m_253136_());

        // Resets the selection as well, since selected is an absolute list index and would
        // otherwise point at an entry that is no longer on screen.
        prevButton = m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
            page = Math.max(0, page - 1);
            selected = -1;
        }).m_252987_(leftPos + 8, topPos + IMAGE_HEIGHT - 20, 16, 14).m_253136_());
        nextButton = m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
            // Stops at maxPage; the render pass also clamps the page in case the entry count
            // shrinks.
            if (page < maxPage()) {
                page++;
            }
            selected = -1;
        }).m_252987_(leftPos + 62, topPos + IMAGE_HEIGHT - 20, 16, 14).m_253136_());

        // The play and eject lambdas both go through sendAction, which does nothing while no entry
        // is selected.
        playButton = m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.play"),
                b -> sendAction(ServerboundJournalActionPacket.Action.PLAY_AUDIO))
                .m_252987_(leftPos + IMAGE_WIDTH - 106, topPos + IMAGE_HEIGHT - 20, 48, 14).m_253136_());
        ejectButton = m_142416_(Button.m_253074_(Component.m_237115_("journal.rallavel.eject"),
                b -> {
                    // Eject is only visible on the photos or audio tab, so any tab other than
                    // PHOTOS here means AUDIO.
                    sendAction(tab == Tab.PHOTOS
                            ? ServerboundJournalActionPacket.Action.EJECT_PHOTO
                            : ServerboundJournalActionPacket.Action.EJECT_AUDIO);
                    // Cleared after sending, so another eject needs a fresh selection.
                    selected = -1;
                }).m_252987_(leftPos + IMAGE_WIDTH - 54, topPos + IMAGE_HEIGHT - 20, 48, 14).m_253136_());

        // The three sub-tab buttons are always built but shown only on the casts tab; they sit at
        // topPos + 22, just below the tab row.
        int subWidth = 60;
        int subY = topPos + 22;
        castBigfootBtn = m_142416_(Button.m_253074_(
                Component.m_237115_("journal.rallavel.subtab.casts.bigfoot"),
                b -> switchCastPage(CastPage.BIGFOOT))
                .m_252987_(leftPos + 8, subY, subWidth, 12).m_253136_());
        castDeerBtn = m_142416_(Button.m_253074_(
                Component.m_237115_("journal.rallavel.subtab.casts.deer"),
                b -> switchCastPage(CastPage.DEER))
                .m_252987_(leftPos + 8 + subWidth + 4, subY, subWidth, 12).m_253136_());
        castOriginalsBtn = m_142416_(Button.m_253074_(
                Component.m_237115_("journal.rallavel.subtab.casts.originals"),
                b -> switchCastPage(CastPage.ORIGINALS))
                .m_252987_(leftPos + 8 + (subWidth + 4) * 2, subY, subWidth, 12).m_253136_());
    }

    /**
     * Same reset as switchTab, because the entry count and per-page size depend on the sub-page.
     */
    private void switchCastPage(CastPage newCastPage) {
        castPage = newCastPage;
        page = 0;
        selected = -1;
    }

    private void switchTab(Tab newTab) {
        tab = newTab;
        page = 0;
        selected = -1;
    }

    /**
     * The index sent is the absolute position in the journal's list, not the slot on the current
     * page.
     */
    private void sendAction(ServerboundJournalActionPacket.Action action) {
        if (selected < 0) {
            return;
        }
        ModNetwork.sendToServer(new ServerboundJournalActionPacket(hand, action, selected));
    }

    /**
     * Entries per page for the active tab; the photo value of 8 gives a 4 x 2 grid and the cast
     * value of 8 gives two columns of four rows.
     */
    private int perPage() {
        return switch (tab) {
            case SPECIES -> 3;
            case PHOTOS -> 8;
            case AUDIO -> 6;
            case NOTES -> 8;
            case ASSIGNMENTS -> 6;
            case CASTS -> castPage == CastPage.DEER ? 9 : 8;
            case FLORA -> 4;
            case GEOLOGY -> 4;
        };
    }

    /**
     * Counts read from NBT can change between frames, while the key arrays, quest list and fixed
     * cast counts do not depend on the stack.
     */
    private int entryCount() {
        ItemStack journal = journal();
        return switch (tab) {
            case SPECIES -> FieldJournalItem.SPECIES_KEYS.length;
            case PHOTOS -> FieldJournalItem.getList(journal, "Photos").size();
            case AUDIO -> FieldJournalItem.getList(journal, "Audio").size();
            case NOTES -> FieldJournalItem.getList(journal, "Notes").size();
            case ASSIGNMENTS -> Quests.all().size();
            case CASTS -> switch (castPage) {
                // These counts match the caps used in renderCasts: 36 and 24 for the grid
                // sub-pages, 9 for the deer list.
                case BIGFOOT -> 36;
                case DEER -> 9;
                case ORIGINALS -> 24;
            };
            case FLORA -> FieldJournalItem.FLORA_KEYS.length;
            case GEOLOGY -> FieldJournalItem.GEOLOGY_KEYS.length;
        };
    }

    private int maxPage() {
        // Last zero-based page, e.g. 36 entries at 8 per page gives 35 / 8 = 4; with no entries,
        // (0 - 1) / 8 truncates to 0 in Java and the max keeps it at 0, so one empty page exists.
        return Math.max(0, (entryCount() - 1) / perPage());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280218_(TEXTURE, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        // Pulls the page back when entries have disappeared since it was chosen, e.g. after
        // ejecting the only photo on the last page.
        page = Math.min(page, maxPage());

        // Photos and audio are the only tabs with selectable entries and an eject action.
        boolean hasSelection = tab == Tab.PHOTOS || tab == Tab.AUDIO;
        playButton.f_93624_ = tab == Tab.AUDIO;
        playButton.f_93623_ = tab == Tab.AUDIO && selected >= 0;
        ejectButton.f_93624_ = hasSelection;
        ejectButton.f_93623_ = hasSelection && selected >= 0;
        // Arrows are greyed out at either end instead of hidden.
        prevButton.f_93623_ = page > 0;
        nextButton.f_93623_ = page < maxPage();

        boolean onCasts = tab == Tab.CASTS;
        castBigfootBtn.f_93624_ = onCasts;
        castDeerBtn.f_93624_ = onCasts;
        castOriginalsBtn.f_93624_ = onCasts;

        switch (tab) {
            case SPECIES -> renderSpecies(graphics);
            case PHOTOS -> renderPhotos(graphics);
            case AUDIO -> renderAudio(graphics);
            case NOTES -> renderNotes(graphics);
            case ASSIGNMENTS -> renderAssignments(graphics);
            case CASTS -> renderCasts(graphics);
            case FLORA -> renderFlora(graphics);
            case GEOLOGY -> renderGeology(graphics);
        }

        // Shows pages one-based, e.g. page 0 of maxPage 4 reads "1/5".
        String pageText = (page + 1) + "/" + (maxPage() + 1);
        // Centers the text in the 30 px gap between the arrow buttons, e.g. 20 px of text starts
        // at leftPos + 30 + 5.
        graphics.m_280056_(f_96547_, pageText,
                leftPos + 30 + (30 - f_96547_.m_92895_(pageText)) / 2, topPos + IMAGE_HEIGHT - 17,
                0x3A2A18, false);

        // Called last so the buttons are drawn over the page content.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderSpecies(GuiGraphics graphics) {
        ItemStack journal = journal();
        int y = topPos + 26;
        // Each entry takes 38 px, so three per page fill 114 px below topPos + 26.
        int start = page * perPage();
        // The min stops the last page early, e.g. 7 keys on page 2 draw only index 6.
        for (int i = start; i < Math.min(start + perPage(), FieldJournalItem.SPECIES_KEYS.length); i++) {
            String key = FieldJournalItem.SPECIES_KEYS[i];
            // Locked entries still take a slot, showing the shared unknown name and description in
            // a lighter color.
            boolean unlocked = FieldJournalItem.isSpeciesUnlocked(journal, key);
            Component name = unlocked
                    ? Component.m_237115_("journal.rallavel.species." + key + ".name")
                    : Component.m_237115_("journal.rallavel.species.unknown");
            graphics.m_280614_(f_96547_, name, leftPos + 14, y, unlocked ? 0x2B1D10 : 0x7A6A55, false);
            Component desc = unlocked
                    ? Component.m_237115_("journal.rallavel.species." + key + ".desc")
                    : Component.m_237115_("journal.rallavel.species.unknown_desc");
            // Descriptions wrap at 200 px and only the first two lines are drawn; further lines
            // are dropped.
            List<FormattedCharSequence> lines = f_96547_.m_92923_(desc, 200);
            int lineY = y + 11;
            for (int l = 0; l < Math.min(2, lines.size()); l++) {
                graphics.m_280649_(f_96547_, lines.get(l), leftPos + 14, lineY, 0x54442F, false);
                lineY += 9;
            }
            y += 38;
        }
    }

    /**
     * Same layout as renderSpecies, with flora keys; unlock state uses the same isSpeciesUnlocked
     * check.
     */
    private void renderFlora(GuiGraphics graphics) {
        ItemStack journal = journal();
        int y = topPos + 26;
        int start = page * perPage();
        for (int i = start; i < Math.min(start + perPage(), FieldJournalItem.FLORA_KEYS.length); i++) {
            String key = FieldJournalItem.FLORA_KEYS[i];
            boolean unlocked = FieldJournalItem.isSpeciesUnlocked(journal, key);
            Component name = unlocked
                    ? Component.m_237115_("journal.rallavel.flora." + key + ".name")
                    : Component.m_237115_("journal.rallavel.species.unknown");
            graphics.m_280614_(f_96547_, name, leftPos + 14, y, unlocked ? 0x2B1D10 : 0x7A6A55, false);
            Component desc = unlocked
                    ? Component.m_237115_("journal.rallavel.flora." + key + ".desc")
                    : Component.m_237115_("journal.rallavel.species.unknown_desc");
            List<FormattedCharSequence> lines = f_96547_.m_92923_(desc, 200);
            int lineY = y + 11;
            for (int l = 0; l < Math.min(2, lines.size()); l++) {
                graphics.m_280649_(f_96547_, lines.get(l), leftPos + 14, lineY, 0x54442F, false);
                lineY += 9;
            }
            y += 38;
        }
    }

    /**
     * Same layout as renderSpecies, with geology keys, plus extra bonus text for unlocked entries
     * on the enhanced journal.
     */
    private void renderGeology(GuiGraphics graphics) {
        ItemStack journal = journal();
        int y = topPos + 26;
        int start = page * perPage();
        for (int i = start; i < Math.min(start + perPage(), FieldJournalItem.GEOLOGY_KEYS.length); i++) {
            String key = FieldJournalItem.GEOLOGY_KEYS[i];
            boolean unlocked = FieldJournalItem.isSpeciesUnlocked(journal, key);
            Component name = unlocked
                    ? Component.m_237115_("journal.rallavel.geology." + key + ".name")
                    : Component.m_237115_("journal.rallavel.species.unknown");
            graphics.m_280614_(f_96547_, name, leftPos + 14, y, unlocked ? 0x2B1D10 : 0x7A6A55, false);
            Component desc = unlocked
                    ? Component.m_237115_("journal.rallavel.geology." + key + ".desc")
                    : Component.m_237115_("journal.rallavel.species.unknown_desc");
            List<FormattedCharSequence> lines = f_96547_.m_92923_(desc, 200);
            int lineY = y + 11;
            for (int l = 0; l < Math.min(2, lines.size()); l++) {
                graphics.m_280649_(f_96547_, lines.get(l), leftPos + 14, lineY, 0x54442F, false);
                lineY += 9;
            }

            // Enhanced journal also shows the bonus text.
            if (unlocked && isEnhanced()) {
                Component bonus = Component.m_237115_("journal.rallavel.geology." + key + ".bonus");
                // Every wrapped bonus line is drawn, with no two-line limit.
                for (FormattedCharSequence bl : f_96547_.m_92923_(bonus, 200)) {
                    graphics.m_280649_(f_96547_, bl, leftPos + 14, lineY, 0x6E5A94, false);
                    lineY += 9;
                }
                // The next entry is pushed down a fixed 8 px whatever the number of bonus lines.
                y += 8;
            }
            y += 38;
        }
    }

    private void renderPhotos(GuiGraphics graphics) {
        ItemStack journal = journal();
        ListTag photos = FieldJournalItem.getList(journal, "Photos");
        int start = page * perPage();

        // Stops early at the end of the list, so the last page may show fewer than eight cells.
        for (int i = 0; i < perPage(); i++) {
            int index = start + i;
            if (index >= photos.size()) {
                break;
            }
            // Slot i maps to a 4-column grid with 50 px pitch, e.g. i = 5 gives column 1, row 1 at
            // leftPos + 66, topPos + 78.
            int col = i % 4;
            int row = i / 4;
            int x = leftPos + 16 + col * 50;
            int y = topPos + 28 + row * 50;

            CompoundTag photoTag = photos.m_128728_(index);
            String photoId = photoTag.m_128461_("PhotoId");
            byte[] bytes = photoTag.m_128463_("Photo");
            // The photo's id and raw bytes go to ClientPhotoCache, which returns the texture to
            // draw or null.
            ResourceLocation texture = ClientPhotoCache.get(photoId, bytes);

            // The border rectangle, 46 x 50 px around the 42 px image, is also the click area in
            // the mouse handler, so the two must change together.
            int border = index == selected ? 0xFFFFC050 : 0xFFF5F0E6;
            graphics.m_280509_(x - 2, y - 2, x + 44, y + 48, border);
            if (texture != null) {
                // The full ClientPhotoCache.SIZE square source texture is scaled into 42 x 42.
                graphics.m_280411_(texture, x, y, 42, 42, 0, 0, ClientPhotoCache.SIZE, ClientPhotoCache.SIZE,
                        ClientPhotoCache.SIZE, ClientPhotoCache.SIZE);
            } else {
                // No texture available: flat placeholder.
                graphics.m_280509_(x, y, x + 42, y + 42, 0xFF888888);
            }
        }

        // The bounds check keeps a stale selection from reading past the end of the list after
        // entries are removed.
        if (selected >= 0 && selected < photos.size()) {
            CompoundTag photoTag = photos.m_128728_(selected);
            String caption = photoTag.m_128461_("Subject") + " \u2014 Day "
                    + photoTag.m_128454_("Day");
            graphics.m_280056_(f_96547_, caption, leftPos + 14, topPos + IMAGE_HEIGHT - 34, 0x2B1D10, false);
        }
    }

    private void renderAudio(GuiGraphics graphics) {
        ItemStack journal = journal();
        ListTag audio = FieldJournalItem.getList(journal, "Audio");
        int start = page * perPage();
        int y = topPos + 28;
        for (int i = 0; i < perPage(); i++) {
            int index = start + i;
            if (index >= audio.size()) {
                break;
            }
            CompoundTag logTag = audio.m_128728_(index);
            // Tag type 10 is the NBT compound type, so only compound entries in Events are
            // counted.
            int events = logTag.m_128437_("Events", 10).size();
            // Duration divided by 20 gives whole seconds, e.g. 2500 gives 125 s, shown as "2:05".
            long seconds = logTag.m_128454_("Duration") / 20;
            long day = logTag.m_128454_("Day");

            if (index == selected) {
                // Translucent highlight covering the same 16 px band that the mouse handler tests
                // for this row.
                graphics.m_280509_(leftPos + 12, y - 2, leftPos + IMAGE_WIDTH - 12, y + 14, 0x66FFC050);
            }
            String title = "Log " + (index + 1) + " \u2014 Day " + day + " ("
                    + (seconds / 60) + ":" + String.format("%02d", seconds % 60) + ")";
            graphics.m_280056_(f_96547_, title, leftPos + 16, y, 0x2B1D10, false);
            // The detail text is right-aligned 18 px from the background's right edge.
            String detail = events > 0 ? events + " sounds" : "static only";
            graphics.m_280056_(f_96547_, detail,
                    leftPos + IMAGE_WIDTH - 18 - f_96547_.m_92895_(detail), y,
                    events > 0 ? 0x2F6B2F : 0x7A6A55, false);
            y += 18;
        }
    }

    private void renderNotes(GuiGraphics graphics) {
        ItemStack journal = journal();
        ListTag notes = FieldJournalItem.getList(journal, "Notes");
        int start = page * perPage();
        int y = topPos + 28;
        for (int i = 0; i < perPage(); i++) {
            int index = start + i;
            if (index >= notes.size()) {
                break;
            }
            CompoundTag note = notes.m_128728_(index);
            // Builds one line of day, text and block coordinates; the prefix means it is never
            // empty.
            String line = "Day " + note.m_128454_("Day")
                    + " \u2014 " + note.m_128461_("Text")
                    + " @ " + note.m_128451_("X") + ", " + note.m_128451_("Y") + ", " + note.m_128451_("Z");
            // Wrapped at 200 px, but only the first line is drawn, so long notes are cut off.
            List<FormattedCharSequence> wrapped = f_96547_.m_92923_(Component.m_237113_(line), 200);
            graphics.m_280649_(f_96547_, wrapped.get(0), leftPos + 14, y, 0x2B1D10, false);
            y += 14;
        }
    }

    private void renderAssignments(GuiGraphics graphics) {
        List<Quest> quests = Quests.all();
        // The player can be null here, in which case accepted quests show the new status instead
        // of progress.
        LocalPlayer player = f_96541_ != null ? f_96541_.f_91074_ : null;
        int start = page * perPage();
        int y = topPos + 26;
        for (int i = 0; i < perPage(); i++) {
            int index = start + i;
            if (index >= quests.size()) {
                break;
            }
            Quest quest = quests.get(index);
            boolean completed = ClientQuestState.isCompleted(quest.id());
            boolean accepted = ClientQuestState.isAccepted(quest.id());

            // Three title colors: green for completed, dark for accepted, faded for not yet
            // accepted.
            int titleColor = completed ? 0x2F6B2F : (accepted ? 0x2B1D10 : 0x7A6A55);
            graphics.m_280614_(f_96547_, Component.m_237115_(quest.titleKey()),
                    leftPos + 14, y, titleColor, false);

            String status;
            // Completed takes priority over accepted; progress is shown only when accepted, not
            // completed and a player exists.
            if (completed) {
                status = Component.m_237115_("quest.rallavel.status.done").getString();
            } else if (accepted && player != null) {
                status = Quests.progress(player, quest) + "/" + quest.required();
            } else {
                status = Component.m_237115_("quest.rallavel.status.new").getString();
            }
            graphics.m_280056_(f_96547_, status,
                    leftPos + IMAGE_WIDTH - 18 - f_96547_.m_92895_(status), y,
                    completed ? 0x2F6B2F : 0x54442F, false);
            // Six rows at 19 px fill 114 px from topPos + 26.
            y += 19;
        }
    }

    private void renderCasts(GuiGraphics graphics) {
        ItemStack journal = journal();
        int start = page * perPage();

        String header = switch (castPage) {
            case BIGFOOT -> Component.m_237115_("journal.rallavel.subtab.casts.bigfoot").getString();
            case DEER -> Component.m_237115_("journal.rallavel.subtab.casts.deer").getString();
            case ORIGINALS -> Component.m_237115_("journal.rallavel.subtab.casts.originals").getString();
        };
        // Drawn at topPos + 38, just below the sub-tab buttons at topPos + 22 to 34.
        graphics.m_280056_(f_96547_, header, leftPos + 14, topPos + 38, 0x2B1D10, false);

        int yBase = topPos + 50;

        // The deer sub-page is a single column of nine 12 px rows keyed deer_cast_0 to
        // deer_cast_8, which all fit on one page.
        if (castPage == CastPage.DEER) {
            for (int i = 0; i < perPage(); i++) {
                int index = start + i;
                // Redundant with the loop bound on this page (9 per page from start 0), but keeps
                // the index within the nine deer keys.
                if (index >= 9) break;
                String key = "deer_cast_" + index;
                boolean collected = FieldJournalItem.isCastCollected(journal, key);
                Component name = collected
                        ? Component.m_237115_("cast.rallavel.deer_variant." + index)
                        : Component.m_237113_("? ? ?");
                int y = yBase + i * 12;
                graphics.m_280056_(f_96547_, collected ? "✔" : "□",
                        leftPos + 14, y, collected ? 0x2F6B2F : 0x9A8A72, false);
                graphics.m_280614_(f_96547_, name,
                        leftPos + 26, y,
                        collected ? 0x2B1D10 : 0x9A8A72, false);
            }
            return;
        }

        // Same caps as entryCount for these sub-pages.
        int cap = (castPage == CastPage.BIGFOOT) ? 36 : 24;
        for (int i = 0; i < perPage(); i++) {
            int index = start + i;
            if (index >= cap) break;

            // Splits the index into two parts of the key, four ages per color, e.g. index 13 gives
            // color 3, age 1 and key cast_3_1; 36 entries cover colors 0 to 8, 24 cover 0 to 5.
            int color = index / 4;
            int age = index % 4;
            String key = "cast_" + color + "_" + age;
            boolean collected = FieldJournalItem.isCastCollected(journal, key);

            // Two columns 106 px apart, so eight entries per page form four 12 px rows.
            int col = i % 2;
            int row = i / 2;
            int x = leftPos + 14 + col * 106;
            int y = yBase + row * 12;

            // A collected cast's name joins its color and age translations with a space; an
            // uncollected one shows a fixed placeholder.
            Component name = collected
                    ? Component.m_237115_("cast.rallavel.color." + color)
                            .m_130946_(" ")
                            .m_7220_(Component.m_237115_("cast.rallavel.age." + age))
                    : Component.m_237113_("? ? ?");

            graphics.m_280056_(f_96547_, collected ? "✔" : "□",
                    x, y, collected ? 0x2F6B2F : 0x9A8A72, false);
            graphics.m_280614_(f_96547_, name, x + 12, y,
                    collected ? 0x2B1D10 : 0x9A8A72, false);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the primary button selects entries; every other click and every miss fall through
        // to the superclass so the widgets still get it.
        if (button == 0) {
            if (tab == Tab.PHOTOS) {
                int start = page * perPage();
                for (int i = 0; i < perPage(); i++) {
                    int col = i % 4;
                    int row = i / 4;
                    int x = leftPos + 16 + col * 50;
                    int y = topPos + 28 + row * 50;
                    // Hit box matches the drawn border: from x - 2 up to but not including x + 44,
                    // and from y - 2 to y + 48.
                    if (mouseX >= x - 2 && mouseX < x + 44 && mouseY >= y - 2 && mouseY < y + 48) {
                        int index = start + i;
                        // Clicks on empty cells of the last page are ignored and fall through to
                        // the superclass.
                        if (index < entryCount()) {
                            selected = index;
                            return true;
                        }
                    }
                }
            } else if (tab == Tab.AUDIO) {
                int start = page * perPage();
                int y = topPos + 28;
                for (int i = 0; i < perPage(); i++) {
                    int index = start + i;
                    // Rows beyond the last entry are not tested, matching the rows renderAudio
                    // draws.
                    if (index >= entryCount()) {
                        break;
                    }
                    // Same 16 px band as the selection highlight; rows are 18 px apart, so 2 px
                    // gaps between rows do not select.
                    if (mouseX >= leftPos + 12 && mouseX < leftPos + IMAGE_WIDTH - 12
                            && mouseY >= y - 2 && mouseY < y + 14) {
                        selected = index;
                        return true;
                    }
                    y += 18;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Overrides a boolean hook of Screen so it always returns false.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}

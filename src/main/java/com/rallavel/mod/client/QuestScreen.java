/*
 * Shows the Agent's offered quests as a clickable list beside a detail panel with one action
 * button. Display state comes from ClientQuestState (accepted or completed) and Quests.progress on
 * the local player. The screen sends only two things: an accept or turn-in packet when the button
 * is pressed, and a closed packet when the screen is dismissed. The button is created with no
 * label in init. renderDetails, which runs each frame before super draws the widgets, sets its
 * label, visibility and whether it can be pressed.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.network.ModNetwork;
import com.rallavel.mod.network.ServerboundQuestActionPacket;
import com.rallavel.mod.network.ServerboundQuestScreenClosedPacket;
import com.rallavel.mod.quest.Quest;
import com.rallavel.mod.quest.Quests;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * The Agent's assignment list. Lists the quests the Agent is offering the player; selecting one
 * shows its details and an Accept / Turn In button.
 */
public class QuestScreen extends Screen {
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("rallavel", "textures/gui/field_journal.png");
    private static final int IMAGE_WIDTH = 230;
    private static final int IMAGE_HEIGHT = 166;
    private static final int LIST_WIDTH = 92;

    /**
     * Sent with every packet so the server can tell which Agent the action or close refers to.
     */
    private final int agentEntityId;
    /**
     * Only ids that Quests.byId resolves end up here, so unknown ids are dropped and the list may
     * be shorter than the ids sent.
     */
    private final List<Quest> offered;
    /**
     * Index into offered; it is set only by clicks on list rows, so it stays within the list.
     */
    private int selected = 0;

    private int leftPos;
    private int topPos;
    private Button actionButton;

    public QuestScreen(int agentEntityId, List<String> offeredIds) {
        super(Component.m_237115_("screen.rallavel.assignments"));
        this.agentEntityId = agentEntityId;
        this.offered = new ArrayList<>();
        for (String id : offeredIds) {
            Quest quest = Quests.byId(id);
            if (quest != null) offered.add(quest);
        }
    }

    /** Opens the screen for the given Agent and offered quest ids. */
    public static void open(int agentEntityId, List<String> offeredIds) {
        Minecraft.m_91087_().m_91152_(new QuestScreen(agentEntityId, offeredIds));
    }

    @Override
    protected void m_7856_() {
        // Centres the panel; on a 400-wide screen leftPos is (400 - 230) / 2 = 85.
        leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // The button sits 76 px in from the panel's right edge and 22 px up from its bottom, 68 by
        // 16 px. Its empty label is replaced by renderDetails on the first frame.
        actionButton = this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> onAction())
            .m_252987_(leftPos + IMAGE_WIDTH - 76, topPos + IMAGE_HEIGHT - 22, 68, 16)
            .m_253136_());
    }

    private Quest selectedQuest() {
        if (offered.isEmpty()) return null;
        // Clamped to the last entry, e.g. selected 3 with two offered quests returns index 1; an
        // empty list gives null.
        return offered.get(Math.min(selected, offered.size() - 1));
    }

    /** MID quests stay locked in the UI until two starters are done. */
    private boolean midLockedClient(Quest quest) {
        // Only MID-tier quests can be locked; all other tiers return false straight away.
        if (quest.tier() != Quest.Tier.MID) return false;
        List<String> starterIds = new ArrayList<>();
        for (Quest starter : Quests.starters()) starterIds.add(starter.id());
        // This checks the client's own copy of completions, so the lock is only a display rule and
        // the server makes its own decision on any packet.
        return ClientQuestState.completedCount(starterIds) < Quests.MID_UNLOCK_STARTERS;
    }

    private void onAction() {
        Quest quest = selectedQuest();
        if (quest == null) return;
        // A completed quest sends nothing. Otherwise the choice between TURN_IN and ACCEPT follows
        // the client's accepted flag. Locked and unfinished quests never get here because
        // renderDetails hides the button or makes it unpressable.
        if (ClientQuestState.isCompleted(quest.id())) return;
        ServerboundQuestActionPacket.Action action = ClientQuestState.isAccepted(quest.id())
            ? ServerboundQuestActionPacket.Action.TURN_IN
            : ServerboundQuestActionPacket.Action.ACCEPT;
        ModNetwork.sendToServer(new ServerboundQuestActionPacket(agentEntityId, quest.id(), action));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics); // dim the world behind the panel
        graphics.m_280218_(TEXTURE, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        graphics.m_280614_(f_96547_,
            Component.m_237115_("screen.rallavel.assignments").m_130940_(ChatFormatting.BOLD),
            leftPos + 10, topPos + 8, 0x2B1D10, false);

        renderList(graphics);
        renderDetails(graphics);
        // Runs last so the action button is drawn with the label and state that renderDetails set
        // earlier in this same frame.
        super.m_88315_(graphics, mouseX, mouseY, partialTick); // buttons
    }

    private void renderList(GuiGraphics graphics) {
        LocalPlayer player = this.f_96541_ != null ? this.f_96541_.f_91074_ : null;
        // Row i starts at topPos + 24 + 22 * i, the same spacing the click handler uses.
        int y = topPos + 24;
        for (int i = 0; i < offered.size(); i++) {
            Quest quest = offered.get(i);
            boolean completed = ClientQuestState.isCompleted(quest.id());
            boolean accepted = ClientQuestState.isAccepted(quest.id());
            boolean locked = midLockedClient(quest);

            if (i == selected) {
                // Highlight box from y - 2 to y + 18 and from leftPos + 8 to leftPos + 98; m_6375_
                // tests exactly this rectangle, so the two must change together.
                graphics.m_280509_(leftPos + 8, y - 2, leftPos + LIST_WIDTH + 6, y + 18, 0x66FFC050);
            }
            int color = completed ? 0x2F6B2F : (locked ? 0x9A8A72 : 0x2B1D10);
            Component title = Component.m_237115_(quest.titleKey());
            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(title, LIST_WIDTH - 8);
            // Only the first wrapped line of the title is drawn, so a title wider than 84 px is
            // cut off at the wrap.
            graphics.m_280649_(this.f_96547_, lines.get(0), leftPos + 12, y, color, false);

            String status;
            // Precedence is done, then locked, then progress, so a completed MID quest shows done
            // even when the starter count is short.
            if (completed) {
                status = Component.m_237115_("quest.rallavel.status.done").getString();
            } else if (locked) {
                status = Component.m_237115_("quest.rallavel.status.locked").getString();
            } else if (player != null) {
                // Shows as e.g. 3/5, followed by the new label while the quest is not yet
                // accepted.
                status = Quests.progress(player, quest) + "/" + quest.required();
                if (!accepted) {
                    status += " " + Component.m_237115_("quest.rallavel.status.new").getString();
                }
            } else {
                // With no local player there is no progress to show, so the status line stays
                // blank.
                status = "";
            }
            graphics.m_280056_(this.f_96547_, status, leftPos + 12, y + 9, 0x54442F, false);
            y += 22;
        }
    }

    private void renderDetails(GuiGraphics graphics) {
        Quest quest = selectedQuest();
        if (quest == null) {
            // With nothing offered the button is hidden and the panel stays empty.
            actionButton.f_93624_ = false;
            return;
        }
        int x = leftPos + LIST_WIDTH + 14;
        // With x at leftPos + 106, text wraps at 230 - 106 - 12 = 112 px.
        int wrap = IMAGE_WIDTH - (x - leftPos) - 12;
        int y = topPos + 24;

        graphics.m_280614_(this.f_96547_,
            Component.m_237115_(quest.titleKey()).m_130940_(ChatFormatting.BOLD),
            x, y, 0x2B1D10, false);
        y += 12;

        for (FormattedCharSequence line : this.f_96547_.m_92923_(
            Component.m_237115_(quest.descKey()), wrap)) {
            graphics.m_280649_(this.f_96547_, line, x, y, 0x54442F, false);
            y += 9;
        }
        y += 4;

        LocalPlayer player = this.f_96541_ != null ? this.f_96541_.f_91074_ : null;
        // Falls back to 0 with no player, which also leaves the turn-in button inactive.
        int progress = player != null ? Quests.progress(player, quest) : 0;
        graphics.m_280614_(this.f_96547_,
            Component.m_237115_(quest.objectiveKey())
                .m_130946_(" \u2014 " + progress + "/" + quest.required()),
            x, y, 0x2B1D10, false);
        y += 12;

        for (FormattedCharSequence line : this.f_96547_.m_92923_(
            Component.m_237115_("quest.rallavel.reward_label").m_130946_(": ")
                .m_7220_(Component.m_237115_(quest.rewardKey())), wrap)) {
            graphics.m_280649_(this.f_96547_, line, x, y, 0x2F6B2F, false);
            y += 9;
        }

        boolean completed = ClientQuestState.isCompleted(quest.id());
        boolean accepted = ClientQuestState.isAccepted(quest.id());
        boolean locked = midLockedClient(quest);
        if (locked) {
            for (FormattedCharSequence line : this.f_96547_.m_92923_(
                Component.m_237110_("quest.rallavel.locked_hint", Quests.MID_UNLOCK_STARTERS), wrap)) {
                // The hint is drawn 4 px lower than y but y advances by 9 per line only, so the 4
                // px gap is not added to y.
                graphics.m_280649_(this.f_96547_, line, x, y + 4, 0x8A3A2A, false);
                y += 9;
            }
        }

        // Hidden once completed or while locked, and shown in every other case.
        actionButton.f_93624_ = !completed && !locked;
        if (accepted) {
            actionButton.m_93666_(Component.m_237115_("quest.rallavel.turn_in"));
            // Turn-in can be pressed only once progress reaches required, e.g. 5/5 but not 4/5.
            actionButton.f_93623_ = progress >= quest.required();
        } else {
            actionButton.m_93666_(Component.m_237115_("quest.rallavel.accept"));
            // Accept can always be pressed while the button is visible.
            actionButton.f_93623_ = true;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button picks a row; any other click, or a left click outside every row,
        // goes to super so the action button still works.
        if (button == 0) {
            int y = topPos + 24;
            for (int i = 0; i < offered.size(); i++) {
                if (mouseX >= leftPos + 8 && mouseX < leftPos + LIST_WIDTH + 6
                    && mouseY >= y - 2 && mouseY < y + 18) {
                    selected = i;
                    return true;
                }
                y += 22;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the screen is open.
        return false; // don't pause the singleplayer server
    }

    @Override
    public void m_7379_() {
        // Tell the server the screen was closed.
        ModNetwork.sendToServer(new ServerboundQuestScreenClosedPacket(agentEntityId));
        // The closed packet goes out before the screen is torn down.
        super.m_7379_();
    }
}

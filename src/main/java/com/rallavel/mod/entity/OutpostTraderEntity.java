package com.rallavel.mod.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * Shared base for the outpost traders. Handles the trade window, greeting and
 * farewell sounds, periodic restocking, merchant levels and persistence.
 */
public abstract class OutpostTraderEntity extends AgentEntity implements Merchant {

    // XP thresholds per level. Level 1 is the starting offer table. Levels 2..5
    // add entries on threshold crossings.
    private static final int[] LEVEL_XP = { 0, 10, 70, 150, 250 };
    private static final long RESTOCK_INTERVAL = 12000L; // 10 minutes

    @Nullable private Player tradingPlayer;
    @Nullable private MerchantOffers offers;
    private int merchantLevel = 1;
    private int merchantXp = 0;
    /**
     * Starts at 0, so the first open at game time 12000 or later restocks; after a load it comes
     * from LastRestock.
     */
    private long lastRestockTime = 0L;

    protected OutpostTraderEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** Build the offer table for the given merchant level. */
    protected abstract MerchantOffers buildOffers(int level);

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Busy with another player, panicking or failing m_6084_: hand off to super so a second
        // trade window never opens.
        if (!this.m_6084_() || tradingPlayer != null || isPanicking()) return super.m_6071_(player, hand);
        if (m_9236_().f_46443_) return InteractionResult.m_19078_(true);

        // Restocks before the window opens so the player sees refreshed stock.
        maybeRestock();

        // Cooldown-gated greeting on open.
        if (canPlayGreeting()) {
            SoundEvent g = pickGreetingLine(getGreetingLines());
            if (g != null) {
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    g, SoundSource.NEUTRAL, 1f, 1f);
            }
            // Marked even when no sound was picked, so a trader without lines still uses up the
            // cooldown.
            markGreetingPlayed();
        }

        // The trading player is set before opening; that non-null value turns other players away
        // at the guard above.
        this.m_7189_(player);
        this.m_45301_(player, this.m_7755_(), merchantLevel);
        return InteractionResult.m_19078_(false);
    }

    /** Single greeting sound for this trader, or null for none. */
    @Nullable
    protected SoundEvent getGreetingSound() { return null; }

    /** Override with pickable greetings for line-based flows. */
    protected SoundEvent[] getGreetingLines() {
        SoundEvent g = getGreetingSound();
        return g == null ? new SoundEvent[0] : new SoundEvent[]{g};
    }

    private void maybeRestock() {
        long now = m_9236_().m_46467_();
        // Restocking only happens on interaction, so several elapsed intervals still give a single
        // restock, and the timer resets even when offers is null.
        if (now - lastRestockTime >= RESTOCK_INTERVAL) {
            lastRestockTime = now;
            if (offers != null) for (MerchantOffer o : offers) o.m_45372_();
        }
    }

    // ── Merchant plumbing ──
    @Override public void m_7189_(@Nullable Player p) {
        Player prev = tradingPlayer;
        tradingPlayer = p;
        // Closed the window → say thanks.
        if (prev != null && p == null && !m_9236_().f_46443_) {
            SoundEvent farewell = getFarewellSound();
            if (farewell != null) {
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    farewell, SoundSource.NEUTRAL, 1f, 1f);
            }
        }
    }

    @Nullable
    protected SoundEvent getFarewellSound() { return null; }
    @Nullable @Override public Player m_7962_() { return tradingPlayer; }

    @Override
    public MerchantOffers m_6616_() {
        // Built lazily at the current level; this also covers a load that had no Offers tag.
        if (offers == null) offers = buildOffers(merchantLevel);
        return offers;
    }

    @Override public void m_6255_(MerchantOffers incoming) { /* not used — we rebuild */ }

    @Override
    public void m_6996_(MerchantOffer selected) {
        selected.m_45374_();
        this.f_21363_ = -this.m_8100_(); // reset the ambient sound timer
    }

    /**
     * Can climb several levels at once: at level 1 with 75 XP, 75 ≥ 10 gives 2, 75 ≥ 70 gives 3,
     * and 75 < 150 stops at 3. LEVEL_XP[n] is the XP needed to leave level n, and 5 is the cap.
     */
    private void checkLevelUp() {
        int newLevel = merchantLevel;
        while (newLevel < 5 && merchantXp >= LEVEL_XP[newLevel]) newLevel++;
        if (newLevel == merchantLevel) return;
        merchantLevel = newLevel;
        // Rebuild offers to include newly-unlocked entries; preserve existing usage counts
        // on old ones (they're appended fresh for level ups rather than replaced).
        MerchantOffers current = m_6616_();
        MerchantOffers upgrade = buildOffers(merchantLevel);
        // Appends only indices past the current size, so buildOffers(n) must be a prefix of
        // buildOffers(n+1); inserting or reordering earlier entries would skip or duplicate
        // offers.
        for (int i = current.size(); i < upgrade.size(); i++) current.add(upgrade.get(i));
        // Level-up sound.
        m_5496_(SoundEvents.f_12275_, 0.6f, 1.2f);
    }

    /**
     * Plays a yes/no sound when the trade result changes, rate-limited by the
     * ambient sound timer so it doesn't repeat rapidly.
     */
    @Override
    public void m_7713_(ItemStack stack) {
        if (m_9236_().f_46443_ || this.f_21363_ <= -this.m_8100_() + 20) return;
        this.f_21363_ = -this.m_8100_();
        m_5496_(stack.m_41619_() ? SoundEvents.f_12507_ : SoundEvents.f_12509_,
            m_6121_(), m_6100_());
    }

    @Override public int m_7809_() { return merchantXp; }
    /**
     * The result slot calls this after each trade with the trade's XP added, so a trade's XP counts
     * here once; level-ups are counted only where f_46443_ is false.
     */
    @Override public void m_6621_(int xp) {
        this.merchantXp = xp;
        if (!m_9236_().f_46443_) checkLevelUp();
    }
    @Override public boolean m_7826_() { return true; }

    @Override public SoundEvent m_7596_() { return SoundEvents.f_12508_; }
    @Override public boolean m_183595_() { return m_9236_().f_46443_; }

    // ── Persistence ──
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MerchantLevel", merchantLevel);
        tag.m_128405_("MerchantXp", merchantXp);
        tag.m_128356_("LastRestock", lastRestockTime);
        if (offers != null) tag.m_128365_("Offers", offers.m_45388_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0; the max keeps the level at least 1.
        merchantLevel = Math.max(1, tag.m_128451_("MerchantLevel"));
        merchantXp = tag.m_128451_("MerchantXp");
        lastRestockTime = tag.m_128454_("LastRestock");
        // Without an Offers tag, offers keeps its current value and m_6616_ builds from the loaded
        // level.
        if (tag.m_128441_("Offers")) offers = new MerchantOffers(tag.m_128469_("Offers"));
    }
}

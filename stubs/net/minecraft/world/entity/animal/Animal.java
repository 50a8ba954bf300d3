// Plain stand-in for Minecraft 1.20.1 (breedable animal: food, love mode, offspring): written from the mod's call sites.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable private Player loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** isFood: wheat unless the animal says otherwise. */
    public boolean m_6898_(ItemStack stack) { return stack.m_150930_(Items.f_42405_); }

    /** mobInteract: feeding food puts an adult in love or helps a baby grow. */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            int age = m_146764_();
            if (!m_9236_().f_46443_ && age == 0 && m_5957_()) {
                usePlayerItem(player, stack);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (m_6162_()) {
                usePlayerItem(player, stack);
                m_146740_(-age / 10, true);
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            if (m_9236_().f_46443_) return InteractionResult.CONSUME;
        }
        return super.m_6071_(player, hand);
    }

    protected void usePlayerItem(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    /** canFallInLove */
    public boolean m_5957_() { return inLove <= 0; }

    /** setInLove */
    public void m_27595_(@Nullable Player player) {
        // Vanilla stores the cause as a UUID and broadcasts the heart-particle event here; this
        // stub keeps the Player object and broadcasts nothing.
        this.inLove = 600;
        this.loveCause = player;
    }

    /** isInLove */
    public boolean m_27593_() { return inLove > 0; }

    /** resetLove */
    public void m_27594_() { this.inLove = 0; }

    /** getInLoveTime */
    public int m_27591_() { return inLove; }

    /** getLoveCause */
    @Nullable
    public Player m_27592_() { return loveCause; }

    /** canMate: another animal of the same class, both in love. */
    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    /** spawnChildFromBreeding: a baby at this animal's spot; both parents wait 6000 ticks. */
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        if (child == null) return;
        child.m_6863_(true);
        child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
        m_146762_(6000);
        partner.m_146762_(6000);
        m_27594_();
        partner.m_27594_();
        // Unlike vanilla, no experience orbs drop, no breeding stats or Forge baby-spawn event
        // fire, and no hearts show.
        level.m_7967_(child);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public int m_8100_() { return 120; }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only InLove is written; vanilla also saves LoveCause, so a reload loses the cause here.
        tag.m_128405_("InLove", inLove);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
    }
}

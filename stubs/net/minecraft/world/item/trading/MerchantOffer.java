// Plain stand-in for Minecraft 1.20.1 (one trade: costs, result, uses, xp, price multiplier): written from the mod's call sites.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Holds no demand, special price difference or reward-xp flag, all of which the public class keeps
 * alongside these fields.
 */
public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private final float priceMultiplier;
    private final int xp;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, costB, result, 0, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp,
                         float priceMultiplier) {
        this.baseCostA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    /** Reads an offer written by createTag. */
    public MerchantOffer(CompoundTag tag) {
        this.baseCostA = ItemStack.m_41712_(tag.m_128469_("buy"));
        this.costB = ItemStack.m_41712_(tag.m_128469_("buyB"));
        this.result = ItemStack.m_41712_(tag.m_128469_("sell"));
        this.uses = tag.m_128451_("uses");
        this.maxUses = tag.m_128441_("maxUses") ? tag.m_128451_("maxUses") : 4;
        this.xp = tag.m_128441_("xp") ? tag.m_128451_("xp") : 1;
        this.priceMultiplier = tag.m_128441_("priceMultiplier") ? tag.m_128457_("priceMultiplier") : 0.0F;
    }

    /** The first cost (no demand or discounts change prices here). */
    public ItemStack getCostA() { return baseCostA; }

    public ItemStack getCostB() { return costB; }

    public ItemStack getResult() { return result; }

    /** A fresh copy of the result. */
    public ItemStack assemble() { return result.m_41777_(); }

    public int getUses() { return uses; }

    public int getMaxUses() { return maxUses; }

    /** resetUses */
    public void m_45372_() { uses = 0; }

    /** increaseUses */
    public void m_45374_() { uses++; }

    public boolean isOutOfStock() { return uses >= maxUses; }

    /** getXp */
    public int m_45379_() { return xp; }

    public float getPriceMultiplier() { return priceMultiplier; }

    /** Both payments hold the right items in enough numbers. */
    public boolean satisfiedBy(ItemStack paymentA, ItemStack paymentB) {
        return isRequiredItem(paymentA, getCostA()) && paymentA.m_41613_() >= getCostA().m_41613_()
                && isRequiredItem(paymentB, costB) && paymentB.m_41613_() >= costB.m_41613_();
    }

    /**
     * This is stricter than the public class. There, a cost with a non-empty tag matches any
     * payment whose tag holds the cost's entries, with extra keys allowed. Here the two tags must
     * be equal.
     */
    private static boolean isRequiredItem(ItemStack offered, ItemStack cost) {
        if (cost.m_41619_() && offered.m_41619_()) return true;
        if (!offered.m_150930_(cost.m_41720_())) return false;
        // A cost with a tag needs the same tag on the payment.
        return cost.m_41783_() == null || cost.m_41783_().equals(offered.m_41783_());
    }

    /** Pays for one trade out of the two payment stacks. */
    public boolean take(ItemStack paymentA, ItemStack paymentB) {
        if (!satisfiedBy(paymentA, paymentB)) return false;
        paymentA.m_41774_(getCostA().m_41613_());
        if (!costB.m_41619_()) paymentB.m_41774_(costB.m_41613_());
        return true;
    }

    /**
     * Writes no rewardExp, specialPrice or demand keys, which the public class also stores.
     */
    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("buy", baseCostA.m_41739_(new CompoundTag()));
        tag.m_128365_("sell", result.m_41739_(new CompoundTag()));
        tag.m_128365_("buyB", costB.m_41739_(new CompoundTag()));
        tag.m_128405_("uses", uses);
        tag.m_128405_("maxUses", maxUses);
        tag.m_128405_("xp", xp);
        tag.m_128350_("priceMultiplier", priceMultiplier);
        return tag;
    }
}

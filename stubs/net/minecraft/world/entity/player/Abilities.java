// Plain stand-in for Minecraft 1.20.1 (player abilities: creative flags): written from the mod's call sites.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean f_35934_; // invulnerable
    public boolean f_35935_; // flying
    public boolean f_35936_; // may fly
    public boolean f_35937_; // instabuild (creative)
    public boolean f_35938_ = true; // may build

    /** Creative mode turns on everything but flying. */
    public void setCreative(boolean creative) {
        f_35934_ = creative;
        f_35936_ = creative;
        f_35937_ = creative;
        if (!creative) f_35935_ = false;
    }

    /** addSaveData */
    public void m_35945_(CompoundTag tag) {
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", f_35934_);
        a.m_128379_("flying", f_35935_);
        a.m_128379_("mayfly", f_35936_);
        a.m_128379_("instabuild", f_35937_);
        a.m_128379_("mayBuild", f_35938_);
        tag.m_128365_("abilities", a);
    }

    /** loadSaveData */
    public void m_35950_(CompoundTag tag) {
        if (!tag.m_128441_("abilities")) return;
        CompoundTag a = tag.m_128469_("abilities");
        f_35934_ = a.m_128471_("invulnerable");
        f_35935_ = a.m_128471_("flying");
        f_35936_ = a.m_128471_("mayfly");
        f_35937_ = a.m_128471_("instabuild");
        f_35938_ = !a.m_128441_("mayBuild") || a.m_128471_("mayBuild");
    }
}

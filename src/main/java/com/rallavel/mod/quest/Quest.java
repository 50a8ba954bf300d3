package com.rallavel.mod.quest;

/**
 * A CCC field quest: an id (also the lang key suffix), its tier, and the
 * progress needed to hand it in.
 */
public record Quest(String id, Tier tier, int required) {

    public enum Tier { STARTER, MID }

    /**
     * All four keys share this prefix, so renaming an id renames every lang entry and orphans ids
     * already saved in player data.
     */
    public String titleKey() { return "quest.rallavel." + id + ".title"; }

    public String descKey() { return "quest.rallavel." + id + ".desc"; }

    public String objectiveKey() { return "quest.rallavel." + id + ".objective"; }

    public String rewardKey() { return "quest.rallavel." + id + ".reward"; }
}

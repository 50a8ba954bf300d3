package com.rallavel.mod.registry;

import com.rallavel.mod.entity.BigfootEntity;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Custom advancement triggers. This registers one PlayerTrigger instance per
 * criterion under the rallavel namespace; an advancement JSON's "trigger"
 * field naming that id resolves to it.
 */
public final class ModCriteria {
    /**
     * Each constant registers its trigger when this class is first loaded. Ids must be unique
     * among all registered triggers, because registering a duplicate id throws and fails the class
     * initialisation.
     */
    public static final PlayerTrigger BIGFOOT_SIGHTED = trigger("bigfoot_sighted");
    public static final PlayerTrigger SIGHTED_KID = trigger("sighted_kid");
    public static final PlayerTrigger SIGHTED_ELDER = trigger("sighted_elder");
    public static final PlayerTrigger SIGHTED_WHITE = trigger("sighted_white_bigfoot");
    public static final PlayerTrigger DEER_SIGHTED = trigger("deer_sighted");
    public static final PlayerTrigger PHOTOGRAPHED_BIGFOOT = trigger("photographed_bigfoot");
    public static final PlayerTrigger KNOCK_HEARD = trigger("knock_heard");
    public static final PlayerTrigger KNOCK_ANSWERED = trigger("knock_answered");
    public static final PlayerTrigger SHARD_CLAIMED = trigger("shard_claimed");

    /** Optional / milestone advancement criteria. */
    public static final PlayerTrigger PHOTOGRAPHED_KID = trigger("photographed_kid");
    public static final PlayerTrigger HIT_BY_ROCK = trigger("hit_by_rock");
    public static final PlayerTrigger FAMILY_SIGHTED = trigger("family_sighted");
    public static final PlayerTrigger KID_APPROACHED = trigger("kid_approached");
    public static final PlayerTrigger NEST_RESIDENTS_SIGHTED = trigger("nest_residents_sighted");

    /** One "sighted this color" trigger per Bigfoot fur color. Keyed by
     *  FurColor and filled from all its values, so every color gets one. */
    public static final java.util.Map<BigfootEntity.FurColor, PlayerTrigger> SIGHTED_COLOR =
            new java.util.EnumMap<>(BigfootEntity.FurColor.class);
    static {
        // Static initialisers run in source order. This loop must stay below the SIGHTED_COLOR
        // declaration, or put() would hit a null map.
        for (BigfootEntity.FurColor c : BigfootEntity.FurColor.values()) {
            // ResourceLocation paths reject capitals, hence the lowercasing. Locale.ROOT keeps the
            // id the same under every default locale. A constant named FOO_BAR registers
            // "rallavel:sighted_color_foo_bar".
            SIGHTED_COLOR.put(c, trigger("sighted_color_" + c.name().toLowerCase(Locale.ROOT)));
        }
    }

    /**
     * Returns the registered instance, so each field holds the same object the advancement loader
     * resolves by id.
     */
    private static PlayerTrigger trigger(String id) {
        return CriteriaTriggers.m_10595_(new PlayerTrigger(new ResourceLocation("rallavel", id)));
    }

    /** Touches the (static) constants to force registration. Call from mod init. */
    public static void init() { }

    /**
     * Completes, for this player, every tracked criterion that uses this trigger. Server side
     * only, since it needs a ServerPlayer.
     */
    public static void fire(PlayerTrigger trigger, ServerPlayer player) {
        trigger.m_222618_(player);
    }

    private ModCriteria() { }
}

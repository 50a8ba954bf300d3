/*
 * Declares the mod's sound events, each one registered through the private helper so that its
 * registry name and sound id are the same "rallavel" path. The entries fall into groups: creature
 * sounds, item and prop sounds, a greeting and a farewell for each agent, and audio tape
 * recordings. The handles resolve only after SOUND_EVENTS is attached to the mod event bus and
 * registration has run.
 */
package com.rallavel.mod.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** All mod sound events. */
public class ModSounds {

    /**
     * Placed before every entry because each field initialiser calls register, which reads
     * SOUND_EVENTS; declared after them it would still be null and class loading would fail with a
     * NullPointerException.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "rallavel");

    // ── Bigfoot ──────────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> BIGFOOT_HOWL = register("entity.bigfoot.howl");
    public static final RegistryObject<SoundEvent> BIGFOOT_GRUNT = register("entity.bigfoot.grunt");
    public static final RegistryObject<SoundEvent> BIGFOOT_HURT = register("entity.bigfoot.hurt");
    public static final RegistryObject<SoundEvent> BIGFOOT_DEATH = register("entity.bigfoot.death");
    public static final RegistryObject<SoundEvent> BIGFOOT_STEP = register("entity.bigfoot.step");
    public static final RegistryObject<SoundEvent> BIGFOOT_KNOCK = register("entity.bigfoot.knock");
    public static final RegistryObject<SoundEvent> BIGFOOT_THROW = register("entity.bigfoot.throw");
    public static final RegistryObject<SoundEvent> BIGFOOT_DRAG = register("entity.bigfoot.drag");

    // ── Wildlife ─────────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> DEER_AMBIENT = register("entity.deer.ambient");
    public static final RegistryObject<SoundEvent> DEER_HURT = register("entity.deer.hurt");
    public static final RegistryObject<SoundEvent> DEER_DEATH = register("entity.deer.death");

    // ── Items / props ────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> FLASHLIGHT_CLICK = register("item.flashlight.click");
    public static final RegistryObject<SoundEvent> CAMERA_SHUTTER = register("item.camera.shutter");
    public static final RegistryObject<SoundEvent> CAMERA_RAISE = register("item.camera.raise");
    public static final RegistryObject<SoundEvent> RECORDER_BEEP = register("item.recorder.beep");
    /**
     * The field name differs from its id, so the sounds.json key is item.recorder.static, not
     * anything based on STATIC_HISS.
     */
    public static final RegistryObject<SoundEvent> STATIC_HISS = register("item.recorder.static");

    // ── Agent greetings ──────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> AGENT_X_HELLO = register("entity.agent_x.hello");
    public static final RegistryObject<SoundEvent> AGENT_ROPO_HELLO = register("entity.agent_ropo.hello");
    public static final RegistryObject<SoundEvent> FIELD_AGENT_HELLO = register("entity.field_agent.hello");
    public static final RegistryObject<SoundEvent> AGENT_T_HELLO = register("entity.agent_t.hello");
    public static final RegistryObject<SoundEvent> AGENT_J_HELLO = register("entity.agent_j.hello");
    public static final RegistryObject<SoundEvent> AGENT_N_HELLO = register("entity.agent_n.hello");

    // ── Agent farewells ──────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> AGENT_X_FAREWELL = register("entity.agent_x.farewell");
    /**
     * Farewells are listed in a different order than the greetings, but each field still maps to
     * its own id; the order only changes registration sequence.
     */
    public static final RegistryObject<SoundEvent> AGENT_T_FAREWELL = register("entity.agent_t.farewell");
    public static final RegistryObject<SoundEvent> AGENT_J_FAREWELL = register("entity.agent_j.farewell");
    public static final RegistryObject<SoundEvent> AGENT_N_FAREWELL = register("entity.agent_n.farewell");
    public static final RegistryObject<SoundEvent> AGENT_ROPO_FAREWELL = register("entity.agent_ropo.farewell");
    public static final RegistryObject<SoundEvent> FIELD_AGENT_FAREWELL = register("entity.field_agent.farewell");

    // ── Audio tapes ──────────────────────────────────────────────────
    public static final RegistryObject<SoundEvent> TAPE_L_LOG_47 = register("item.audio_tape.l_field_log_47");
    /**
     * Tape ids all use the item.audio_tape prefix, so TAPE_L_LOG_47 resolves to
     * rallavel:item.audio_tape.l_field_log_47.
     */
    public static final RegistryObject<SoundEvent> TAPE_L_RADIO = register("item.audio_tape.l_radio_to_base");
    public static final RegistryObject<SoundEvent> TAPE_L_WARNING = register("item.audio_tape.l_warning");
    public static final RegistryObject<SoundEvent> TAPE_L_FOR_X = register("item.audio_tape.l_for_x");


    /**
     * The registry name and the sound id are the same string, so "entity.bigfoot.howl" gives
     * rallavel:entity.bigfoot.howl. Each name needs a matching key in the mod's sounds.json to
     * play anything.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        // The same name builds both the registry key and the SoundEvent's location, so both are
        // rallavel:<name>. The key is built inside register before the supplier runs, so a name
        // that ResourceLocation rejects fails while this class initialises.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("rallavel", name)));
    }

}

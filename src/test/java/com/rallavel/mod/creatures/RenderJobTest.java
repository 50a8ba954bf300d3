/*
 * Renders creatures through mc().m_91290_() into MultiBufferSource.Recording objects and reads
 * back textures, vertex positions and model part state. draw makes one recording per call;
 * textures reads the texture of each buffer key; vertices and height work from every recorded
 * vertex. root reaches the model behind a LivingEntityRenderer so tests can inspect part
 * visibility and rotation after a draw has posed it. Because the model parts are shared objects,
 * each check sees the pose from the latest draw or tick.
 */
package com.rallavel.mod.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.rallavel.mod.client.BigfootModel;
import com.rallavel.mod.entity.AgentEntity;
import com.rallavel.mod.entity.BigfootEntity;
import com.rallavel.mod.entity.BigfootEntity.AgeClass;
import com.rallavel.mod.entity.BigfootEntity.FurColor;
import com.rallavel.mod.entity.DeerEntity;
import com.rallavel.mod.entity.DeerEntity.Variant;
import com.rallavel.mod.entity.RockProjectileEntity;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Client rendering of Bigfoot, White Bigfoot, deer, agents and the rock through the renderers the start registers. */
class RenderJobTest {

    static Minecraft mc() { return Minecraft.m_91087_(); }

    /** Draws one entity through the registered renderer into a fresh recording. */
    static MultiBufferSource.Recording draw(Entity e) {
        // Each draw gets a fresh recording, so its buffers hold only this entity.
        MultiBufferSource.Recording rec = new MultiBufferSource.Recording();
        mc().m_91290_().render(e, 1f, new PoseStack(), rec, 0xF000F0);
        return rec;
    }

    static Set<String> textures(MultiBufferSource.Recording rec) {
        // Buffer keys are render types; the set keeps each texture name once.
        return rec.buffers.keySet().stream().map(t -> t.texture.toString()).collect(Collectors.toSet());
    }

    static String texture(Entity e) {
        // Takes whichever name the set yields first, so callers use it on entities drawn with a
        // single texture.
        return textures(draw(e)).iterator().next();
    }

    static List<VertexConsumer.Recorder.Vertex> vertices(Entity e) {
        return draw(e).buffers.values().stream().flatMap(r -> r.vertices.stream()).toList();
    }

    static float height(Entity e) {
        List<VertexConsumer.Recorder.Vertex> v = vertices(e);
        // Height is the spread of vertex y values, so vertices at y 0.2 and 2.3 give 2.1. It
        // throws if nothing was drawn.
        return (float) (v.stream().mapToDouble(x -> x.pos().y()).max().orElseThrow()
                - v.stream().mapToDouble(x -> x.pos().y()).min().orElseThrow());
    }

    /** The model part tree of the entity's renderer, as last posed. */
    static ModelPart root(Entity e) {
        // The cast accepts only living-entity renderers. Any model that is not a BigfootModel is
        // cast to DeerModel.
        var model = ((LivingEntityRenderer<?, ?>) mc().m_91290_().m_114382_(e)).m_7200_();
        return model instanceof BigfootModel<?> b ? b.m_142109_() : ((com.rallavel.mod.client.DeerModel) model).m_142109_();
    }

    static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(Host.level);
        // Placed at y 64, the height the booted worlds spawn on, before it is added to the level.
        e.m_6034_(x, 64, z);
        Host.level.m_7967_(e);
        return e;
    }

    @Test
    void aFrameDrawsEachCreatureWithItsTextureAndTheRockAsItsItem() {
        BigfootWorld.boot(10);
        BigfootEntity bigfoot = BigfootWorld.egg(ModItems.BIGFOOT_SPAWN_EGG.get(), 3, 3);
        bigfoot.setColor(FurColor.BLACK);
        bigfoot.setMuddy(false);
        BigfootWorld.egg(ModItems.WHITE_BIGFOOT_SPAWN_EGG.get(), -3, 3).setMuddy(false);
        DeerEntity deer = DeerJobTest.egg(3, -3);
        spawn(ModEntities.AGENT_X.get(), -3.5, -3.5);
        Host.level.m_7967_(new RockProjectileEntity(Host.level, bigfoot));
        // Clears the item record so it holds only what the next tick draws.
        mc().m_91291_().rendered.clear();
        Host.tick(1);

        // lastBuffers holds the frame drawn by that one tick, so all four textures must appear in
        // the same frame.
        Set<String> drawn = textures(mc().lastBuffers);
        assertTrue(drawn.containsAll(Set.of("rallavel:textures/entity/bigfoot/black.png",
                "rallavel:textures/entity/bigfoot/white.png", "rallavel:textures/entity/deer.png",
                "rallavel:textures/entity/agent_x.png")), drawn.toString());
        assertTrue(mc().m_91291_().rendered.stream().anyMatch(r -> r.stack().m_150930_(Items.f_42594_)), "the rock");
        // Confirms the deer drawn with deer.png is a WHITETAIL; another variant uses its own
        // texture, as the deer render test shows.
        assertEquals(Variant.WHITETAIL, deer.getVariant());
    }

    @Test
    void bigfootTextureFollowsColourAndMudAndSizeFollowsRenderScaleForBothKinds() {
        BigfootWorld.boot(10);
        BigfootEntity brown = BigfootWorld.adult(ModItems.BIGFOOT_SPAWN_EGG.get(), 0, 0, AgeClass.ADULT);
        brown.setColor(FurColor.CINNAMON);
        BigfootEntity white = BigfootWorld.adult(ModItems.WHITE_BIGFOOT_SPAWN_EGG.get(), 0, 0, AgeClass.ADULT);
        for (BigfootEntity b : List.of(brown, white)) {
            // The white kind is expected to use the white fur whatever its colour field; the brown
            // kind uses the CINNAMON set above.
            String fur = "rallavel:textures/entity/bigfoot/" + (b == white ? "white" : "cinnamon");
            b.setMuddy(false);
            assertEquals(fur + ".png", texture(b));
            b.setMuddy(true);
            assertEquals(fur + "_muddy.png", texture(b));
            // Both measurements use the same sex and age change. The kid is checked as female, so
            // the expected height multiplies a kid scale and a female scale.
            b.setFemale(false);
            float adult = height(b);
            b.setAgeClass(AgeClass.KID);
            b.setFemale(true);
            // For an adult 3.0 high, this expects 3.0 × 0.667 × 0.94 ≈ 1.881, within 1% of the
            // adult height.
            assertEquals(adult * 0.667f * 0.94f, height(b), adult * 0.01f, fur);
        }
    }

    @Test
    void optionalPartsShowByAgeSexAndColourAndTheCarriedShardIsDrawnInHand() {
        BigfootWorld.boot(10);
        BigfootEntity b = BigfootWorld.adult(ModItems.BIGFOOT_SPAWN_EGG.get(), 0, 0, AgeClass.ADULT);
        b.setFemale(true);
        b.setColor(FurColor.JUNGLE);
        draw(b);
        // The parts are looked up once after a draw. Later draws repose these same objects, so the
        // checks below read the state from the most recent draw.
        ModelPart root = root(b), head = root.m_171324_("head"), body = root.m_171324_("body");
        assertTrue(body.m_171324_("bust").f_104207_ && body.m_171324_("vines_chest").f_104207_);
        assertTrue(head.m_171324_("vines_head").f_104207_ && !head.m_171324_("petals").f_104207_);
        b.setAgeClass(AgeClass.ELDER);
        b.setColor(FurColor.CHERRY);
        draw(b);
        // Elders keep the bust, and a CHERRY coat shows petals and hides the arm vines.
        assertTrue(body.m_171324_("bust").f_104207_ && head.m_171324_("petals").f_104207_);
        assertFalse(root.m_171324_("right_arm").m_171324_("vines_right").f_104207_);
        b.setColor(FurColor.JUNGLE);
        draw(b);
        assertFalse(head.m_171324_("vines_head").f_104207_, "elders lose the vines");
        b.setAgeClass(AgeClass.YOUNG_ADULT);
        draw(b);
        // A YOUNG_ADULT female shows no bust.
        assertFalse(body.m_171324_("bust").f_104207_);

        List<?> items = mc().m_91291_().rendered;
        // -1 and one past the last index of CRYSTAL_SHARD_ITEMS both sit outside the array's
        // range, and neither may draw any item.
        for (int type : new int[] {-1, ModItems.CRYSTAL_SHARD_ITEMS.length}) {
            b.setCarriedCrystal(type);
            items.clear();
            draw(b);
            assertTrue(items.isEmpty(), "no shard for " + type);
        }
        // Index 3 must draw exactly one item, the BLACK_TOURMALINE_SHARD.
        b.setCarriedCrystal(3);
        draw(b);
        assertEquals(1, items.size());
        assertTrue(mc().m_91291_().rendered.get(0).stack().m_150930_(ModItems.BLACK_TOURMALINE_SHARD.get()));
    }

    @Test
    void bigfootModelPosesWalkIdleCarryAngryAndThrow() {
        BigfootWorld.boot(30);
        BigfootEntity b = BigfootWorld.adult(ModItems.BIGFOOT_SPAWN_EGG.get(), 0, 12, AgeClass.ELDER);
        b.setColor(FurColor.BROWN);
        @SuppressWarnings("unchecked")
        var model = (BigfootModel<BigfootEntity>) ((LivingEntityRenderer<?, ?>) mc().m_91290_().m_114382_(b)).m_7200_();
        ModelPart root = model.m_142109_();
        ModelPart body = root.m_171324_("body"), rArm = root.m_171324_("right_arm"), lArm = root.m_171324_("left_arm");
        ModelPart rLeg = root.m_171324_("right_leg"), lLeg = root.m_171324_("left_leg");

        // Walk: each arm swings with the opposite leg; idle: limbs hang, the chest breathes.
        model.m_6973_(b, 2f, 1f, 10f, 0f, 0f);
        assertTrue(Math.abs(rArm.f_104203_) > 0.3f);
        // These three checks together require each arm to match the opposite leg and the two arms
        // to mirror each other.
        assertEquals(rArm.f_104203_, lLeg.f_104203_, 1e-5);
        assertEquals(lArm.f_104203_, rLeg.f_104203_, 1e-5);
        assertEquals(-rArm.f_104203_, lArm.f_104203_, 1e-5);
        model.m_6973_(b, 2f, 0f, 10f, 0f, 0f);
        assertEquals(0f, rArm.f_104203_ + lLeg.f_104203_, 1e-6);
        // At the same age value, the idle body tilt must lie between 0.015 and 0.045.
        assertTrue(body.f_104203_ > 0.015f && body.f_104203_ < 0.045f);

        // Carrying prey: both arms forward, legs still walk.
        b.setCarryingPrey(true);
        model.m_6973_(b, 2f, 1f, 10f, 0f, 0f);
        // Both arms must sit near -0.55, within 0.06, while the legs still swing.
        assertEquals(-0.55f, rArm.f_104203_, 0.06f);
        assertEquals(-0.55f, lArm.f_104203_, 0.06f);
        assertTrue(Math.abs(rLeg.f_104203_) > 0.3f);
        b.setCarryingPrey(false);

        // Angry (hurt by the player 12 blocks off): chest puffed, arms out; then the elder throws.
        b.m_6469_(b.m_269291_().m_269333_(Host.player), 1f);
        assertTrue(b.isAngry());
        model.m_6973_(b, 0f, 0f, 10f, 0f, 0f);
        assertEquals(0.10f, body.f_104203_, 1e-6);
        // Anger spreads the arms: positive z rotation on the right arm and negative on the left,
        // each beyond 0.19.
        assertTrue(rArm.f_104205_ > 0.19f && lArm.f_104205_ < -0.19f);
        // The client's own copy knows his anger only from the synced data: after a tick it stands angry too.
        Host.tick(1);
        model.m_6973_(Host.clientCopy(b), 0f, 0f, 10f, 0f, 0f);
        assertTrue(lArm.f_104205_ < -0.19f, "angry on the client");
        float low = 0f, high = 0f;
        // Runs for up to 200 ticks and stops once a forward swing above 1 has been seen and the
        // throw animation has ended. Each tick redraws and reposes the shared model.
        for (int i = 0; i < 200 && (high < 1f || b.getThrowAnimTicks() > 0); i++) {
            Host.tick(1);
            if (b.getThrowAnimTicks() > 0) {
                // Extremes are recorded only while the throw animation runs, so idle poses do not
                // count.
                low = Math.min(low, rArm.f_104203_);
                high = Math.max(high, rArm.f_104203_);
            }
        }
        // The wind-up must reach below -1.0 and the swing above 1.8.
        assertTrue(low < -1.0f && high > 1.8f, "wind-up back, swing forward: " + low + " " + high);
        assertTrue(rArm.f_104203_ < 1.0f, "recovered after the throw");
    }

    @Test
    void deerTextureByVariantOrFawnSizeByVariantAndAntlersOnlyOnBucks() {
        BigfootWorld.boot(10);
        DeerEntity d = DeerJobTest.egg(0, 0);
        Set<String> seen = new HashSet<>();
        for (Variant v : Variant.values()) {
            d.setVariant(v);
            seen.add(texture(d));
        }
        assertEquals(Variant.values().length, seen.size(), "one texture a variant");
        assertTrue(seen.contains("rallavel:textures/entity/deer_moose.png"));
        // Measured as a doe so no antler vertices enter the moose height.
        d.setBuck(false);
        float moose = height(d);
        d.m_6863_(true);
        // Every variant's fawn shares one texture.
        assertEquals("rallavel:textures/entity/deer_fawn.png", texture(d));
        assertEquals(moose * 0.5f, height(d), moose * 0.01f, "a fawn is half its variant");
        d.setVariant(Variant.WHITETAIL);
        d.m_6863_(false);
        // A whitetail adult must be the moose height divided by 1.5, which matches the 1.35 moose
        // width in the deer tests.
        assertEquals(moose / 1.5f, height(d), moose * 0.01f);

        // The head part is taken once; each draw below reposes it before its children are read.
        ModelPart head = root(d).m_171324_("head");
        String[] knobs = {"left_antler", "right_antler"}, blades = {"moose_left_antler", "moose_right_antler"};
        for (Variant v : List.of(Variant.WHITETAIL, Variant.MOOSE)) {
            d.setVariant(v);
            for (boolean buck : new boolean[] {true, false}) {
                d.setBuck(buck);
                draw(d);
                // Small antlers show only on non-moose bucks and blade antlers only on moose
                // bucks. Does show neither.
                for (String k : knobs) assertEquals(buck && v != Variant.MOOSE, head.m_171324_(k).f_104207_, v + k + buck);
                for (String k : blades) assertEquals(buck && v == Variant.MOOSE, head.m_171324_(k).f_104207_, v + k + buck);
            }
        }
    }

    @Test
    void agentsAreDrawnWithThePlayerModelInTheirOwnSkin() {
        BigfootWorld.boot(3);
        Set<String> skins = new HashSet<>();
        for (EntityType<? extends AgentEntity> type : List.of(ModEntities.AGENT_X.get(), ModEntities.AGENT_ROPO.get(),
                ModEntities.FIELD_AGENT.get(), ModEntities.AGENT_T.get(), ModEntities.AGENT_J.get(), ModEntities.AGENT_N.get())) {
            AgentEntity a = spawn(type, 0.5, 2.5);
            var model = ((LivingEntityRenderer<?, ?>) mc().m_91290_().m_114382_(a)).m_7200_();
            // The pattern variable p lets slim be checked in the same expression; every agent must
            // use the non-slim PlayerModel.
            assertTrue(model instanceof net.minecraft.client.model.PlayerModel<?> p && !p.slim);
            skins.add(texture(a));
            // Head, hat, body, jacket, two arms, two sleeves, two legs, two trousers: 12 boxes of 24 corners.
            assertEquals(12 * 24, vertices(a).size());
        }
        // Six distinct skin names prove that no two agent types share a texture.
        assertEquals(6, skins.size(), skins.toString());
        assertTrue(skins.contains("rallavel:textures/entity/agent_ropo.png"));
    }
}

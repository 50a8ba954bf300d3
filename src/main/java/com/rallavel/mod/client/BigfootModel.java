/*
 * Builds and animates a blocky Bigfoot. createBodyLayer defines a tree of named boxes on a 128×128
 * texture, the constructor looks those parts up by the same names, and the animation method poses
 * them each frame. Posing runs in layers that write to shared part rotations: walk swing,
 * breathing and fidget come first, then the carry, anger and throw overrides, so a later step
 * replaces what an earlier one set. Optional parts are shown or hidden each frame from the
 * entity's age class, sex and fur color, and the right arm is exposed for a render layer to attach
 * to.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.entity.BigfootEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/** Procedural Bigfoot model. */
public class BigfootModel<T extends BigfootEntity> extends HierarchicalModel<T> {

    // Bust, petals and vines are optional parts, shown per age and color
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart bust;
    private final ModelPart petals;
    private final ModelPart vinesRight;
    private final ModelPart vinesLeft;
    private final ModelPart vinesChest;
    private final ModelPart vinesHead;
    // Exposed so CarriedCrystalLayer can attach the held crystal to the right arm
    public ModelPart rightArm() { return rightArm; }

    /**
     * Each name must match one given in createBodyLayer, or construction breaks. Bust, petals and
     * vines are fetched from the part they were added under, not from the root.
     */
    public BigfootModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.bust = body.m_171324_("bust");
        this.petals = head.m_171324_("petals");
        this.vinesRight = rightArm.m_171324_("vines_right");
        this.vinesLeft = leftArm.m_171324_("vines_left");
        this.vinesChest = body.m_171324_("vines_chest");
        this.vinesHead = head.m_171324_("vines_head");
    }

    /**
     * Each box is given as its minimum corner and then its size, after its texture offset. Child
     * parts move with their parent, so brow, petals and head vines follow head rotation, while
     * bust, coat and chest vines follow the body's breathing and throw coil.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // — Head (7x7x6, UV block at 0,0) —
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-3.5f, -7f, -3f, 7f, 7f, 6f),
                PartPose.m_171419_(0, -1f, 0));
        // Heavy brow ridge
        head.m_171599_("brow", CubeListBuilder.m_171558_()
                .m_171514_(26, 0).m_171481_(-3.5f, -5.6f, -3.8f, 7f, 1.5f, 1f),
                PartPose.f_171404_);
        // Cherry accent — 3 tiny square petals
        head.m_171599_("petals", CubeListBuilder.m_171558_()
                .m_171514_(92, 24).m_171481_(-2.8f, -7.7f, -1.5f, 2f, 1f, 2f)
                .m_171514_(101, 24).m_171481_(0.6f, -7.6f, 0.2f, 2f, 1f, 2f)
                .m_171514_(110, 24).m_171481_(-0.9f, -7.8f, -2.6f, 2f, 1f, 2f),
                PartPose.m_171430_(0, 0.35f, 0));
        // The head vine band crosses the top of the head with a slight roll. Whether it is visible
        // is decided per frame, not here.
        head.m_171599_("vines_head", CubeListBuilder.m_171558_()
                .m_171514_(78, 70).m_171481_(-3.5f, -7.6f, -2.9f, 7f, 1f, 1f),
                PartPose.m_171430_(0, 0, -0.08f));
        // — Body: chest 16x6x7 (UV 0,14) + belly (UV 0,28) —
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 14).m_171481_(-8f, 0f, -3.5f, 16f, 6f, 7f)
                .m_171514_(0, 28).m_171481_(-6f, 6f, -3f, 12f, 7f, 6f),
                PartPose.m_171419_(0, -1f, 0));
        // Thick pelt — slightly inflated copy of the chest
        body.m_171599_("coat", CubeListBuilder.m_171558_()
                .m_171514_(46, 14).m_171488_(-8f, 0f, -3.5f, 16f, 6f, 7f, new CubeDeformation(0.75f)),
                PartPose.f_171404_);
        // Bust — 8x3x2 panel on the chest, tilted slightly
        body.m_171599_("bust", CubeListBuilder.m_171558_()
                .m_171514_(92, 14).m_171481_(-4f, 2.2f, -4.6f, 8f, 3f, 2f),
                PartPose.m_171430_(-0.12f, 0, 0));
        // The chest vine lies just in front of the chest face, at z −4.1 against the chest's −3.5,
        // and is rolled by 0.15.
        body.m_171599_("vines_chest", CubeListBuilder.m_171558_()
                .m_171514_(64, 70).m_171481_(-6f, 1f, -4.1f, 12f, 1f, 1f),
                PartPose.m_171430_(0, 0, 0.15f));

        // — Arms: 4x17x4 (UV 50,42 right / 67,42 left) —
        PartDefinition ra = root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(50, 42).m_171481_(-2f, -1f, -2f, 4f, 17f, 4f),
                PartPose.m_171419_(-9f, 0f, 0));
        // The tuft sits one unit above the arm pivot. The left tuft uses the opposite roll sign,
        // so the pair is symmetric.
        ra.m_171599_("right_shoulder_tuft", CubeListBuilder.m_171558_()
                .m_171514_(84, 42).m_171481_(-2.5f, -1f, -2.5f, 5f, 2f, 5f),
                PartPose.m_171423_(0, -1f, 0, 0, 0, -0.15f));
        ra.m_171599_("vines_right", CubeListBuilder.m_171558_()
                .m_171514_(52, 70).m_171481_(-3.1f, -1f, -0.6f, 1f, 10f, 1f),
                PartPose.f_171404_);
        // The left arm reuses the right arm's box at x +9 instead of −9. The extra builder step
        // before the box mirrors its texture.
        PartDefinition la = root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(67, 42).m_171480_().m_171481_(-2f, -1f, -2f, 4f, 17f, 4f),
                PartPose.m_171419_(9f, 0f, 0));
        la.m_171599_("left_shoulder_tuft", CubeListBuilder.m_171558_()
                .m_171514_(84, 42).m_171480_().m_171481_(-2.5f, -1f, -2.5f, 5f, 2f, 5f),
                PartPose.m_171423_(0, -1f, 0, 0, 0, 0.15f));
        // Each vine strip is one unit wide, spanning −3.1 to −2.1 on the right arm and 2.1 to 3.1
        // on the left, so the two are mirror images.
        la.m_171599_("vines_left", CubeListBuilder.m_171558_()
                .m_171514_(58, 70).m_171481_(2.1f, -1f, -0.6f, 1f, 10f, 1f),
                PartPose.f_171404_);

        // — Legs: 6x12x6 (right UV 0,42 / left UV 25,42) —
        PartDefinition rl = root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 42).m_171481_(-3f, 0f, -3f, 6f, 12f, 6f),
                PartPose.m_171419_(-3.5f, 12f, 0));
        // Both thigh tufts reuse the shoulder tuft's texture block and size, sitting half a unit
        // below the hip pivot.
        rl.m_171599_("right_thigh_tuft", CubeListBuilder.m_171558_()
                .m_171514_(84, 42).m_171481_(-2.5f, -1f, -2.5f, 5f, 2f, 5f),
                PartPose.m_171419_(0, 0.5f, 0));
        PartDefinition ll = root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(25, 42).m_171480_().m_171481_(-3f, 0f, -3f, 6f, 12f, 6f),
                PartPose.m_171419_(3.5f, 12f, 0));
        ll.m_171599_("left_thigh_tuft", CubeListBuilder.m_171558_()
                .m_171514_(84, 42).m_171480_().m_171481_(-2.5f, -1f, -2.5f, 5f, 2f, 5f),
                PartPose.m_171419_(0, 0.5f, 0));

        // Texture offsets used above reach x 110 and y 70, so the 128×128 sheet size must match
        // the texture files.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * HierarchicalModel poses and draws from this root, so every part must hang beneath it.
     */
    @Override
    public ModelPart m_142109_() { return root; }

    /**
     * The steps run in a fixed order: visibility, then head, walk swing, idle, carry, anger and
     * throw. Each later block overwrites only the rotations it sets; for example, a throw replaces
     * the right arm while the left arm keeps its carry or idle pose.
     */
    @Override
    public void m_6973_(T e, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Optional parts: bust on mature females, petals on cherry, vines on non-elder jungle
        BigfootEntity.AgeClass age = e.getAgeClass();
        // ADULT and ELDER both count as mature. An elder jungle Bigfoot shows the bust if female,
        // but never vines.
        boolean mature = age == BigfootEntity.AgeClass.ADULT || age == BigfootEntity.AgeClass.ELDER;
        bust.f_104207_ = mature && e.isFemale();
        petals.f_104207_ = e.getColor() == BigfootEntity.FurColor.CHERRY;
        boolean jungleWithVines = e.getColor() == BigfootEntity.FurColor.JUNGLE && age != BigfootEntity.AgeClass.ELDER;
        vinesRight.f_104207_ = jungleWithVines; vinesLeft.f_104207_ = jungleWithVines;
        vinesChest.f_104207_ = jungleWithVines; vinesHead.f_104207_ = jungleWithVines;

        // Head follows the look direction, softened
        head.f_104204_ = netHeadYaw * 0.017453292f * 0.85f;
        // 0.017453292 is π/180, turning degrees into radians, and 0.85 damps the result. For
        // example, a 40° turn gives about 0.59 rad instead of 0.70.
        head.f_104203_ = headPitch * 0.017453292f * 0.85f;

        float swing = 0.55f;
        float amp = 1.15f * limbSwingAmount;
        // Adding π puts the right arm and left leg opposite the left arm and right leg, so
        // diagonal limbs swing together. amp follows limbSwingAmount, so a standing Bigfoot has
        // all four at zero.
        rightArm.f_104203_ = Mth.m_14089_(limbSwing * swing + (float) Math.PI) * amp;
        leftArm.f_104203_ = Mth.m_14089_(limbSwing * swing) * amp;
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * swing) * amp;
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * swing + (float) Math.PI) * amp;

        // "Alive" idle — subtle breathing + occasional fidget so they never stand frozen
        float breathe = Mth.m_14031_(ageInTicks * 0.06f);
        // The pitch stays between 0.018 and 0.042 rad around a 0.03 base.
        body.f_104203_ = 0.03f + breathe * 0.012f;          // gentle chest rise, on top of the stoop
        // A tiny lateral bob keeps the torso from feeling pinned to a rail.
        body.f_104205_ = Mth.m_14031_(ageInTicks * 0.021f) * 0.015f;
        // idle spans ±0.05, so the arms' roll varies between 0.03 and 0.13 rad in size, with
        // mirrored signs on the two arms.
        float idle = Mth.m_14031_(ageInTicks * 0.067f) * 0.05f;       // slow arm fidget
        rightArm.f_104205_ = 0.08f + idle;
        leftArm.f_104205_ = -0.08f - idle;
        // This scales with limbSwingAmount, so the head roll vanishes when the Bigfoot stands
        // still.
        head.f_104205_ = Mth.m_14089_(limbSwing * swing) * 0.03f * limbSwingAmount;

        // Prey carry pose — both arms raised forward
        if (e.isCarryingPrey()) {
            // This replaces the walk swing with arms held at −0.55. The arms sway ±0.05 in
            // opposite directions, while the idle roll set above is kept.
            rightArm.f_104203_ = -0.55f + Mth.m_14031_(ageInTicks * 0.10f) * 0.05f;
            leftArm.f_104203_  = -0.55f - Mth.m_14031_(ageInTicks * 0.10f) * 0.05f;
        }

        // Angry override — chest puff + arms out wide
        if (e.isAngry()) {
            // A fixed 0.10 pitch replaces breathing, and the roll base widens from 0.08 to 0.25
            // while keeping the fidget. Because only roll changes on the arms, a carrying Bigfoot
            // keeps its raised pitch.
            body.f_104203_ = 0.10f;
            rightArm.f_104205_ = 0.25f + idle;
            leftArm.f_104205_ = -0.25f - idle;
        }

        // Crystal-throw wind-up / throw / recovery over a 20-tick timeline.
        int throwTicks = e.getThrowAnimTicks();
        // elapsed runs 0 to 19 as throwTicks counts down from 20. Ticks up to 14 cover wind-up and
        // throw, and the rest is recovery; only the body and right arm are driven.
        if (throwTicks > 0) {
            int elapsed = 20 - throwTicks;
            if (elapsed <= 14) {
                // For example, throwTicks 17 gives elapsed 3, p ≈ 0.214 and q ≈ 0.43, which puts
                // body pitch at about 0.29 and arm pitch at about −0.56.
                float p = elapsed / 14f;
                if (p < 0.5f) {
                    // Wind up: chest coils and the arm pulls back.
                    float q = p / 0.5f;
                    // Each lerp blends from the first value at q = 0 to the second at q = 1. The
                    // wind-up always starts from body 0.10, whatever anger or breathing set.
                    body.f_104203_ = Mth.m_14179_(q, 0.10f, 0.55f);
                    rightArm.f_104203_ = Mth.m_14179_(q, 0.0f, -1.30f);
                    rightArm.f_104205_ = Mth.m_14179_(q, 0.08f, 0.0f);
                } else {
                    // Throw: the arm swings forward.
                    float q = (p - 0.5f) / 0.5f;
                    // From elapsed 7 to 14, the arm sweeps from −1.30 to 2.10, which is 3.40 rad
                    // in seven ticks.
                    body.f_104203_ = Mth.m_14179_(q, 0.55f, 0.15f);
                    rightArm.f_104203_ = Mth.m_14179_(q, -1.30f, 2.10f);
                    rightArm.f_104205_ = Mth.m_14179_(q, 0.0f, -0.15f);
                }
            } else {
                // Recovery: body and arm settle back.
                float q = (elapsed - 14) / 6f;
                // At throwTicks 3, elapsed is 17 and q is 0.5, so arm pitch is 2.10 − 1.30 = 0.80.
                body.f_104203_ = Mth.m_14179_(q, 0.15f, 0.05f);
                rightArm.f_104203_ = Mth.m_14179_(q, 2.10f, -0.50f);
                // Doubling q and capping it at 1 makes the roll reach 0.08 by elapsed 17 and hold
                // there.
                rightArm.f_104205_ = Mth.m_14179_(Math.min(1.0f, q * 2.0f), -0.15f, 0.08f);
            }
        }
    }
}

package com.rallavel.mod.client;

import com.rallavel.mod.entity.DeerEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Four-legged deer model. One class serves every deer species — species are distinguished by
 * the scale and texture supplied by {@link DeerRenderer}. The {@code "body"} part is laid out
 * along Z (head at -Z, tail at +Z).
 *
 * <p>The {@code head} carries whitetail-style {@code left_antler}/{@code right_antler} knobs
 * <em>and</em> a pair of moose-style {@code moose_left_antler}/{@code moose_right_antler} blades.
 * The two sets are mutually exclusive — {@link #m_6973_} shows at most one set, and only on bucks:
 * a moose buck wears only its blades, every other buck only its knobs.
 */
public class DeerModel extends HierarchicalModel<DeerEntity> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart frontRightLeg;
    private final ModelPart frontLeftLeg;
    private final ModelPart backRightLeg;
    private final ModelPart backLeftLeg;
    // Whitetail antlers — visible on bucks whose variant is anything but MOOSE.
    private final ModelPart leftAntler;
    private final ModelPart rightAntler;
    // Moose palmation — visible only on bucks whose variant is MOOSE.
    private final ModelPart mooseLeftAntler;
    private final ModelPart mooseRightAntler;

    /**
     * Part names must match those registered in createBodyLayer. The four antler parts are looked
     * up under head, not root, so they must stay children of head.
     */
    public DeerModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.frontRightLeg = root.m_171324_("front_right_leg");
        this.frontLeftLeg = root.m_171324_("front_left_leg");
        this.backRightLeg = root.m_171324_("back_right_leg");
        this.backLeftLeg = root.m_171324_("back_left_leg");
        this.leftAntler = head.m_171324_("left_antler");
        this.rightAntler = head.m_171324_("right_antler");
        this.mooseLeftAntler = head.m_171324_("moose_left_antler");
        this.mooseRightAntler = head.m_171324_("moose_right_antler");
    }

    /**
     * Units are 1/16 block and y grows downward. The body spans y 8 to 15 and the legs y 15 to 24.
     * The head pivot at z -5 sits just inside the body's front face at z -5.5, so the neck joins
     * the body.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body: 6 wide × 7 tall × 11 long (head at -Z, tail at +Z).
        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.0F, 0.0F, -5.5F, 6.0F, 7.0F, 11.0F),
                PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // Head: a short neck going up + a head box forward. 3×7×3 neck + 4×4×5 head.
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 0).m_171481_(-1.5F, -6.0F, -1.5F, 3.0F, 7.0F, 3.0F)         // neck
                        .m_171514_(46, 0).m_171481_(-2.0F, -9.5F, -4.5F, 4.0F, 4.0F, 5.0F),         // head
                PartPose.m_171419_(0.0F, 9.5F, -5.0F));
        head.m_171599_("left_ear",
                CubeListBuilder.m_171558_().m_171514_(34, 10)
                        .m_171481_(0.0F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F),
                PartPose.m_171419_(2.0F, -9.0F, -1.0F));
        head.m_171599_("right_ear",
                CubeListBuilder.m_171558_().m_171514_(34, 13).m_171480_()
                        .m_171481_(-2.0F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F),
                PartPose.m_171419_(-2.0F, -9.0F, -1.0F));
        // Whitetail antler knobs — bucks use these only when variant is not MOOSE.
        head.m_171599_("left_antler",
                CubeListBuilder.m_171558_().m_171514_(40, 10)
                        .m_171481_(0.0F, -4.0F, 0.0F, 1.0F, 4.0F, 1.0F),
                PartPose.m_171419_(1.0F, -9.5F, -2.0F));
        // Mirrors the left knob: the box runs toward -X from a pivot at x -1, so the pair sits
        // symmetrically either side of the head's centre line.
        head.m_171599_("right_antler",
                CubeListBuilder.m_171558_().m_171514_(44, 10).m_171480_()
                        .m_171481_(-1.0F, -4.0F, 0.0F, 1.0F, 4.0F, 1.0F),
                PartPose.m_171419_(-1.0F, -9.5F, -2.0F));
        // Moose palmation — paired flat 4×1×5 blades reaching outward, each tilted about Z.
        head.m_171599_("moose_left_antler",
                CubeListBuilder.m_171558_().m_171514_(32, 32)
                        .m_171481_(0.0F, -1.0F, -2.5F, 4.0F, 1.0F, 5.0F),
                PartPose.m_171423_(1.0F, -9.0F, -1.5F, 0.0F, 0.0F, -0.35F));
        // Mirrors the left blade: the box runs toward -X, and the tilt is +0.35 rad (about 20°)
        // against the left's -0.35, keeping the pair symmetric.
        head.m_171599_("moose_right_antler",
                CubeListBuilder.m_171558_().m_171514_(32, 40).m_171480_()
                        .m_171481_(-4.0F, -1.0F, -2.5F, 4.0F, 1.0F, 5.0F),
                PartPose.m_171423_(-1.0F, -9.0F, -1.5F, 0.0F, 0.0F, 0.35F));

        // Stub tail along +Z.
        root.m_171599_("tail",
                CubeListBuilder.m_171558_().m_171514_(0, 18)
                        .m_171481_(-1.0F, 0.0F, 0.0F, 2.0F, 3.0F, 1.0F),
                PartPose.m_171419_(0.0F, 8.5F, 5.5F));

        // Four legs hanging from the body bottom (y 15) down to the ground (y 24).
        root.m_171599_("front_right_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 22)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F),
                PartPose.m_171419_(-2.0F, 15.0F, -4.0F));
        root.m_171599_("front_left_leg",
                CubeListBuilder.m_171558_().m_171514_(8, 22).m_171480_()
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F),
                PartPose.m_171419_(2.0F, 15.0F, -4.0F));
        root.m_171599_("back_right_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 22)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F),
                PartPose.m_171419_(-2.0F, 15.0F, 4.0F));
        root.m_171599_("back_left_leg",
                CubeListBuilder.m_171558_().m_171514_(24, 22).m_171480_()
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F),
                PartPose.m_171419_(2.0F, 15.0F, 4.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /** Turns the head, swings the legs, and toggles antler visibility by variant + buck flag. */
    @Override
    public void m_6973_(DeerEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees are converted to radians, then damped to 60%. A 30° look turns the head 18°
        // (about 0.31 rad). Ears and both antler sets are children of head, so they turn with it.
        this.head.f_104204_ = netHeadYaw * (float) (Math.PI / 180.0) * 0.6F;
        this.head.f_104203_ = headPitch * (float) (Math.PI / 180.0) * 0.6F;

        // Swing amplitude scales with movement. At limbSwingAmount 1 the legs reach ±1.2 rad
        // (about 69°); at 0 they hang straight.
        float swing = 1.2F * limbSwingAmount;
        // Diagonal legs share a phase: front-right with back-left, and front-left with back-right
        // offset by π, which gives a trot. The 0.7 factor slows the stride relative to limbSwing.
        this.frontRightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.7F) * swing;
        this.frontLeftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.7F + (float) Math.PI) * swing;
        this.backRightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.7F + (float) Math.PI) * swing;
        this.backLeftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.7F) * swing;

        // At most one antler set shows, and only on bucks — whitetail knobs for non-moose, blades for MOOSE.
        // Deterministic function of variant + isBuck, so cheap to recompute every frame.
        boolean moose = entity.getVariant() == DeerEntity.Variant.MOOSE;
        boolean buck = entity.isBuck();
        // All four flags are written on every call, true or false. The renderer holds a single
        // model for every deer, so writing only the visible set would leave the previous deer's
        // antlers showing.
        leftAntler.f_104207_ = buck && !moose;
        rightAntler.f_104207_ = buck && !moose;
        mooseLeftAntler.f_104207_ = buck && moose;
        mooseRightAntler.f_104207_ = buck && moose;
    }
}

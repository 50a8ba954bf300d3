// Plain stand-in for Minecraft 1.20.1 (player model): written from the mod's call sites.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** A human: head, body, arms and legs, with the outer skin layer over each; slim skins have 3 px arms. */
public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;
    public final ModelPart head, hat, body, jacket, rightArm, leftArm, rightSleeve, leftSleeve,
            rightLeg, leftLeg, rightPants, leftPants;
    public final boolean slim;
    private static final float DEG = (float) (Math.PI / 180.0);

    public PlayerModel(ModelPart root, boolean slim) {
        this.root = root;
        this.slim = slim;
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        jacket = root.m_171324_("jacket");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightSleeve = root.m_171324_("right_sleeve");
        leftSleeve = root.m_171324_("left_sleeve");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
        rightPants = root.m_171324_("right_pants");
        leftPants = root.m_171324_("left_pants");
    }

    /** createMesh */
    public static MeshDefinition m_170825_(CubeDeformation def, boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation outer = new CubeDeformation(def.grow + 0.25f);
        CubeDeformation hatDef = new CubeDeformation(def.grow + 0.5f);
        int armW = slim ? 3 : 4;
        float armY = slim ? 2.5f : 2f;
        // Minecraft's mesh also has ear and cloak parts, which this stub leaves out.
        root.m_171599_("head", box(0, 0, -4, -8, -4, 8, 8, 8, def), PartPose.f_171404_);
        root.m_171599_("hat", box(32, 0, -4, -8, -4, 8, 8, 8, hatDef), PartPose.f_171404_);
        root.m_171599_("body", box(16, 16, -4, 0, -2, 8, 12, 4, def), PartPose.f_171404_);
        root.m_171599_("jacket", box(16, 32, -4, 0, -2, 8, 12, 4, outer), PartPose.f_171404_);
        root.m_171599_("right_arm", box(40, 16, 1 - armW, -2, -2, armW, 12, 4, def), PartPose.m_171419_(-5, armY, 0));
        root.m_171599_("right_sleeve", box(40, 32, 1 - armW, -2, -2, armW, 12, 4, outer), PartPose.m_171419_(-5, armY, 0));
        root.m_171599_("left_arm", box(32, 48, -1, -2, -2, armW, 12, 4, def), PartPose.m_171419_(5, armY, 0));
        root.m_171599_("left_sleeve", box(48, 48, -1, -2, -2, armW, 12, 4, outer), PartPose.m_171419_(5, armY, 0));
        root.m_171599_("right_leg", box(0, 16, -2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(-1.9f, 12, 0));
        root.m_171599_("right_pants", box(0, 32, -2, 0, -2, 4, 12, 4, outer), PartPose.m_171419_(-1.9f, 12, 0));
        root.m_171599_("left_leg", box(16, 48, -2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(1.9f, 12, 0));
        root.m_171599_("left_pants", box(0, 48, -2, 0, -2, 4, 12, 4, outer), PartPose.m_171419_(1.9f, 12, 0));
        return mesh;
    }

    private static CubeListBuilder box(int u, int v, float x, float y, float z, float w, float h, float d,
                                       CubeDeformation def) {
        return CubeListBuilder.m_171558_().m_171514_(u, v).m_171488_(x, y, z, w, h, d, def);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the head turn and the walking swing of arms and legs are set here; Minecraft also
        // poses crouching, riding, attack swings, swimming and arm bobbing.
        head.f_104204_ = netHeadYaw * DEG;
        head.f_104203_ = headPitch * DEG;
        // Arms swing against the legs on the same side.
        rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + (float) Math.PI) * 2f * limbSwingAmount * 0.5f;
        leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * 2f * limbSwingAmount * 0.5f;
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f) * 1.4f * limbSwingAmount;
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662f + (float) Math.PI) * 1.4f * limbSwingAmount;
        // Only rotations reach the outer layers here; Minecraft's copyFrom also copies the x, y
        // and z offsets.
        copy(head, hat);
        copy(body, jacket);
        copy(rightArm, rightSleeve);
        copy(leftArm, leftSleeve);
        copy(rightLeg, rightPants);
        copy(leftLeg, leftPants);
    }

    private static void copy(ModelPart from, ModelPart to) {
        to.f_104203_ = from.f_104203_;
        to.f_104204_ = from.f_104204_;
        to.f_104205_ = from.f_104205_;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        root.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }
}

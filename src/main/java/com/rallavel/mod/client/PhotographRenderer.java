/*
 * Renders a photograph item stack as a small card: a half-unit translation places it, first-person
 * hands get a 15-degree tilt, and then the white paper quad and, if available, the photo image are
 * drawn. The stack's photo id and bytes go to ClientPhotoCache, which returns the texture to draw,
 * or null. Without an id or a texture only the paper is drawn. drawQuad emits each quad twice,
 * front and back, through vertex, so the card shows from either side.
 */
package com.rallavel.mod.client;

import com.rallavel.mod.item.PhotographItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws a stored photo as an item. Two textured quads: the white photo paper,
 * and the captured image on top when the item has one.
 */
public class PhotographRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Built when the class loads, and the constructor reads the client Minecraft instance, so this
     * class needs a running client before it is first touched.
     */
    public static final PhotographRenderer INSTANCE = new PhotographRenderer();

    private static final ResourceLocation BLANK_TEXTURE =
        new ResourceLocation("rallavel", "textures/item/photograph_blank.png");

    public PhotographRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
            Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                             MultiBufferSource buffers, int light, int overlay) {
        // Matched by the pop at the end of the method; any early return added between them would
        // leave the pose stack unbalanced for later renderers.
        poseStack.m_85836_();
        poseStack.m_252880_(0.5f, 0.5f, 0.5f);
        // Tilt the paper slightly in first person.
        if (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
            || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(15f));
        }

        // A stack without an id skips the cache lookup entirely, so getPhotoBytes is only read
        // when there is an id to key it by.
        String photoId = PhotographItem.getPhotoId(stack);
        ResourceLocation photoTexture = photoId == null ? null
            : ClientPhotoCache.get(photoId, PhotographItem.getPhotoBytes(stack));

        // Photo paper, slightly behind the image so it does not hide it.
        VertexConsumer paper = buffers.m_6299_(RenderType.m_110458_(BLANK_TEXTURE));
        // The paper spans x -0.42..0.42 and y -0.5..0.44, so it is taller at the bottom. Its z of
        // -0.001 puts it just behind the image at z 0, which keeps the two from fighting for the
        // same depth.
        drawQuad(poseStack, paper, -0.42f, -0.5f, 0.42f, 0.44f, -0.001f, 0f, 0f, 1f, 1f, 255, 255, 255, light, overlay);

        // Image, inset from the paper's edges.
        if (photoTexture != null) {
            VertexConsumer photo = buffers.m_6299_(RenderType.m_110458_(photoTexture));
            // Inset 0.06 from the paper's sides (0.36 against 0.42), with 0.14 of paper left below
            // the image and 0.08 above.
            drawQuad(poseStack, photo, -0.36f, -0.36f, 0.36f, 0.36f, 0f, 0f, 0f, 1f, 1f, 255, 255, 255, light, overlay);
        }

        poseStack.m_85849_();
    }

    /** A flat quad facing +z (v flipped: v2 at y1). Rendered double-sided. */
    private static void drawQuad(PoseStack poseStack, VertexConsumer buffer,
                                 float x1, float y1, float x2, float y2, float z,
                                 float u1, float v1, float u2, float v2,
                                 int r, int g, int b, int light, int overlay) {
        // Positions go through the pose matrix and normals through its normal matrix, so the
        // 15-degree tilt also rotates the lighting normal.
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        // Front face (+z).
        vertex(buffer, matrix, normal, x1, y1, z, u1, v2, r, g, b, light, overlay, 1f);
        // Texture v2 goes with the lower edge y1 and v1 with y2, so the image's top row lands at
        // the quad's top rather than upside down.
        vertex(buffer, matrix, normal, x2, y1, z, u2, v2, r, g, b, light, overlay, 1f);
        vertex(buffer, matrix, normal, x2, y2, z, u2, v1, r, g, b, light, overlay, 1f);
        vertex(buffer, matrix, normal, x1, y2, z, u1, v1, r, g, b, light, overlay, 1f);
        // Back face (-z), winding reversed.
        vertex(buffer, matrix, normal, x1, y2, z, u1, v1, r, g, b, light, overlay, -1f);
        // The same four corners in reverse order with a -z normal, so the back face winds the
        // other way and still draws when seen from behind.
        vertex(buffer, matrix, normal, x2, y2, z, u2, v1, r, g, b, light, overlay, -1f);
        vertex(buffer, matrix, normal, x2, y1, z, u2, v2, r, g, b, light, overlay, -1f);
        vertex(buffer, matrix, normal, x1, y1, z, u1, v2, r, g, b, light, overlay, -1f);
    }

    private static void vertex(VertexConsumer buffer, Matrix4f matrix, Matrix3f normal,
                               float x, float y, float z, float u, float v,
                               int r, int g, int b, int light, int overlay, float normalZ) {
        // Every vertex is fully opaque, whatever r, g and b are passed.
        buffer.m_252986_(matrix, x, y, z)
            .m_6122_(r, g, b, 255)
            .m_7421_(u, v)
            .m_86008_(overlay)
            .m_85969_(light)
            .m_252939_(normal, 0f, 0f, normalZ)
            .m_5752_();
    }
}

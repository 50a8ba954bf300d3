// Plain stand-in for Minecraft 1.20.1 (client main class): written from the mod's call sites.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The client: player, level, open screen, and the parts that draw. */
public class Minecraft {
    private static Minecraft instance;

    /** player */
    @Nullable public LocalPlayer f_91074_;
    /** level */
    @Nullable public ClientLevel f_91073_;
    /** screen */
    @Nullable public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    /** gui */
    public final ForgeGui f_91065_ = new ForgeGui(this);

    private final Window window = new Window(854, 480, 2);
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final TextureManager textureManager = new TextureManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, entityModels);

    /** What the last frame drew: the GUI calls and the world's vertices. */
    public GuiGraphics lastGui;
    public MultiBufferSource.Recording lastBuffers;

    /** getInstance */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** setScreen: the old screen is told it was removed, the new one is built for the window. */
    public void m_91152_(@Nullable Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (old != null && old != screen) old.m_7861_();
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** getMainRenderTarget */
    public RenderTarget m_91385_() { return mainRenderTarget; }

    /** getWindow */
    public Window m_91268_() { return window; }

    /** getTextureManager */
    public TextureManager m_91097_() { return textureManager; }

    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** getEntityModels */
    public EntityModelSet m_167973_() { return entityModels; }

    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    /**
     * One frame as the client draws it: render tick START, the world's entities through their
     * renderers, the player's hands (each can be canceled by RenderHandEvent), the HUD overlays
     * unless the GUI is hidden, the open screen, then render tick END.
     */
    public void renderFrame(float partialTick) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTick));
        GuiGraphics gui = new GuiGraphics();
        MultiBufferSource.Recording buffers = new MultiBufferSource.Recording();
        if (f_91073_ != null && f_91074_ != null) {
            for (Entity e : f_91073_.entities()) {
                if (e != f_91074_ && entityRenderDispatcher.hasRenderer(e)) {
                    entityRenderDispatcher.render(e, partialTick, new PoseStack(), buffers, LIGHT);
                }
            }
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = f_91074_.m_21120_(hand);
                if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, stack, partialTick))) continue;
                itemRenderer.m_269128_(stack, hand == InteractionHand.MAIN_HAND
                                ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                        LIGHT, OverlayTexture.f_118083_, new PoseStack(), buffers, f_91073_, f_91074_.m_19879_());
            }
            if (!f_91066_.f_92062_) f_91065_.render(gui, partialTick);
        }
        if (f_91080_ != null) f_91080_.m_88315_(gui, -1, -1, partialTick);
        lastGui = gui;
        lastBuffers = buffers;
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTick));
    }

    /** Full sky and block light, packed. */
    private static final int LIGHT = 0xF000F0;
}

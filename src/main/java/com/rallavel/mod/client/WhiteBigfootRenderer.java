package com.rallavel.mod.client;

import com.rallavel.mod.entity.WhiteBigfootEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Draws the white Bigfoot as any other: texture by colour and mud, size by renderScale, carried crystal. */
public class WhiteBigfootRenderer extends BigfootRenderer<WhiteBigfootEntity> {

    public WhiteBigfootRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}

package com.rallavel.mod.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Model layer locations for the mod's creature models.
 */
public class ModModelLayers {
    /**
     * Each creature has its own id under the "rallavel" namespace with the single layer name
     * "main". The ids must stay distinct.
     */
    public static final ModelLayerLocation BIGFOOT = new ModelLayerLocation(new ResourceLocation("rallavel", "bigfoot"), "main");
    public static final ModelLayerLocation DEER = new ModelLayerLocation(new ResourceLocation("rallavel", "deer"), "main");
    public static final ModelLayerLocation AGENT = new ModelLayerLocation(new ResourceLocation("rallavel", "agent"), "main");
}

/*
 * Boots the mod once through Host and checks in a single test what the start-up left behind. Every
 * public static RegistryObject field of the listed registry holders must resolve. The network
 * channel, the world-gen region, the criterion trigger and the Bigfoot spawn placement must be in
 * place. On the client side, entities need attributes and renderers, and model layers, menu
 * screens and overlays must exist. The private entries helper collects those fields by reflection,
 * so the counts asserted here follow the fields declared in the holder classes.
 */
package com.rallavel.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallavel.mod.client.ModModelLayers;
import com.rallavel.mod.registry.ModBlockEntities;
import com.rallavel.mod.registry.ModBlocks;
import com.rallavel.mod.registry.ModCreativeTabs;
import com.rallavel.mod.registry.ModCriteria;
import com.rallavel.mod.registry.ModEntities;
import com.rallavel.mod.registry.ModFeatures;
import com.rallavel.mod.registry.ModItems;
import com.rallavel.mod.registry.ModMenus;
import com.rallavel.mod.registry.ModSounds;
import com.rallavel.mod.registry.ModStructures;
import com.rallavel.mod.worldgen.RallaVelRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;
import terrablender.api.Regions;

/** Boots the mod through its @Mod class on the stand-in and checks that the start did its work. */
class BootTest {

    @Test
    void bootFillsEveryRegisterAndRunsTheSetup() {
        // Host.boot must run before any entry is read, because every assertion below reads what
        // the boot registered.
        Host.boot();
        assertTrue(Host.mod instanceof RallaVelMod);
        for (Class<?> holder : List.of(ModBlocks.class, ModItems.class, ModBlockEntities.class,
                ModMenus.class, ModEntities.class, ModSounds.class, ModCreativeTabs.class,
                ModFeatures.class, ModStructures.class)) {
            List<RegistryObject<?>> entries = entries(holder);
            // An empty holder fails with its simple name as the message. A holder whose fields are
            // not public static RegistryObject cannot pass unnoticed.
            assertTrue(entries.size() > 0, holder.getSimpleName());
            for (RegistryObject<?> entry : entries) {
                assertTrue(entry.isPresent(), entry.getId() + " was not registered");
            }
        }
        // These are exact counts: adding an entity type or a network message means changing 10 or
        // 7 here.
        assertEquals(10, entries(ModEntities.class).size());
        assertEquals(7, Host.channel().messageCount());
        assertTrue(Regions.all().stream().anyMatch(r -> r instanceof RallaVelRegion));
        // Looking the trigger up again through CriteriaTriggers, by the value the trigger itself
        // returns, must give back the very same object.
        assertEquals(ModCriteria.BIGFOOT_SIGHTED, CriteriaTriggers.m_10597_(ModCriteria.BIGFOOT_SIGHTED.m_7295_()));
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(ModEntities.BIGFOOT.get()));

        Minecraft mc = Minecraft.m_91087_();
        for (RegistryObject<?> type : entries(ModEntities.class)) {
            // Each type creates an entity in Host.level so the renderer lookup below has a real
            // entity to check. Only living entities are checked for default attributes.
            Entity entity = ((EntityType<?>) type.get()).m_20615_(Host.level);
            if (entity instanceof LivingEntity) {
                assertTrue(DefaultAttributes.m_22301_((EntityType<?>) type.get()), type.getId() + " has no attributes");
            }
            assertNotNull(mc.m_91290_().m_114382_(entity), type.getId() + " has no renderer");
        }
        // Each of the three mod model layers must resolve to a non-null entry.
        for (var layer : List.of(ModModelLayers.BIGFOOT, ModModelLayers.DEER, ModModelLayers.AGENT)) {
            assertNotNull(mc.m_167973_().m_171103_(layer));
        }
        for (RegistryObject<?> menu : entries(ModMenus.class)) {
            // A null title and container id 0 are enough here, because only the existence of a
            // screen factory is checked, not the screen it would build.
            assertTrue(MenuScreens.getScreenFactory((MenuType<?>) menu.get(), mc, 0, null).isPresent(),
                    menu.getId() + " has no screen");
        }
        // Exactly two overlays are expected on f_91065_ after boot.
        assertEquals(2, mc.f_91065_.overlays.size());
    }

    /** The RegistryObject fields a registry class declares. */
    private static List<RegistryObject<?>> entries(Class<?> holder) {
        List<RegistryObject<?>> out = new ArrayList<>();
        // getFields returns public fields only, including inherited ones, so a private or
        // protected RegistryObject is never counted.
        for (Field field : holder.getFields()) {
            // The exact-type test skips fields declared with any other type, even a related one.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryObject.class) {
                try {
                    // Static fields are read with a null receiver.
                    out.add((RegistryObject<?>) field.get(null));
                } catch (IllegalAccessException e) {
                    // An inaccessible field becomes a test failure, so the helper need not declare
                    // a checked exception.
                    throw new AssertionError(e);
                }
            }
        }
        return out;
    }
}

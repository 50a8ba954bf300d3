/*
 * Registers three menu types under "rallavel", each made by IForgeMenuType.create from a menu
 * constructor reference, so the client can build its menu from the extra data in the network
 * buffer sent when the menu is opened.
 */
package com.rallavel.mod.registry;

import com.rallavel.mod.menu.DryingRackMenu;
import com.rallavel.mod.menu.TrailCameraMenu;
import com.rallavel.mod.menu.TrailMixStationMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** All custom {@link MenuType}s registered with Forge's deferred register. */
public class ModMenus {

    /**
     * Must stay above the entries, since their initialisers call MENUS.register; the menu types
     * can be read only after this register is attached to the mod event bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "rallavel");

    /** The trail camera's inventory menu. */
    public static final RegistryObject<MenuType<TrailCameraMenu>> TRAIL_CAMERA =
            MENUS.register("trail_camera",
                    () -> IForgeMenuType.create(TrailCameraMenu::new));

    /** Drying rack menu. */
    public static final RegistryObject<MenuType<DryingRackMenu>> DRYING_RACK =
            MENUS.register("drying_rack",
                    () -> IForgeMenuType.create(DryingRackMenu::new));

    /** Trail-mix station menu. */
    public static final RegistryObject<MenuType<TrailMixStationMenu>> TRAIL_MIX_STATION =
            MENUS.register("trail_mix_station",
                    () -> IForgeMenuType.create(TrailMixStationMenu::new));

}

// Plain stand-in for Minecraft 1.20.1 (vanilla items the mod names): written from the mod's call sites.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod uses, each registered under its vanilla id.
 * Ids are read from how the mod uses each field (see the comments).
 */
public class Items {

    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** Chest supplies next to bread. */
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    /** Deer food and temptation. */
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties()));
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties()));
    /** CCC armour repair material. */
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    public static final Item f_42461_ = register("clay_ball", new Item(new Item.Properties()));
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42522_ = register("compass", new Item(new Item.Properties()));
    public static final Item f_42523_ = register("fishing_rod", new Item(new Item.Properties().m_41503_(64)));
    public static final Item f_42526_ = register("cod", new Item(new Item.Properties()));
    /** Raw beef: the drying rack turns it into beef jerky. */
    public static final Item f_42579_ = register("beef", new Item(new Item.Properties()));
    /** The thrown rock's item: the rock places cobblestone where it lands. */
    public static final Item f_42594_ = register("cobblestone", new BlockItem(Blocks.f_50652_, new Item.Properties()));
    public static final Item f_42614_ = register("writable_book", new Item(new Item.Properties().m_41487_(1)));
    /** Signed book with title, author and pages. */
    public static final Item f_42615_ = register("written_book", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    /** Empty map, the second cost of the cartographer's explorer map. */
    public static final Item f_42676_ = register("map", new Item(new Item.Properties()));
    /** Filled map made by MapItem. */
    public static final Item f_42573_ = register("filled_map", new MapItem(new Item.Properties()));
    public static final Item f_42778_ = register("sweet_berries", new Item(new Item.Properties()));
    /** Bone meal: the berry bushes let it through to the item unless ripe. */
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_151059_ = register("spyglass", new Item(new Item.Properties().m_41487_(1)));
    /** The tool the tests mine the mod's ores with. */
    public static final Item f_42385_ = register("iron_pickaxe", new PickaxeItem(new Item.Properties().m_41503_(250)));

    private Items() {}

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}

// Plain stand-in for Minecraft 1.20.1 (item type): written from the mod's call sites.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable private final FoodProperties foodProperties;
    @Nullable private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** The registry id, null before registration. */
    @Nullable
    public ResourceLocation registryId() {
        return ForgeRegistries.ITEMS.getKey(this);
    }

    // ---- properties --------------------------------------------------------

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** getMaxDamage */
    public int m_41462_() { return maxDamage; }

    /** getFoodProperties */
    @Nullable
    public FoodProperties m_41473_() { return foodProperties; }

    // ---- behaviour hooks (overridden by the mod's items) --------------------

    /** use: right click in the air; passes unless an item overrides it. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn: right click on a block. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** interactLivingEntity: right click on a living entity. */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** isCorrectToolForDrops */
    public boolean m_8096_(BlockState state) {
        return false;
    }

    /** inventoryTick: each tick while in an entity's inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** isBarVisible: shown for damaged items. */
    public boolean m_142522_(ItemStack stack) {
        return stack.m_41768_();
    }

    /** getBarWidth: 13 pixels at full durability. */
    public int m_142158_(ItemStack stack) {
        if (maxDamage <= 0) return 13;
        return Math.round(13.0F - stack.m_41773_() * 13.0F / maxDamage);
    }

    /** getBarColor: green at full, red when worn out. */
    public int m_142159_(ItemStack stack) {
        float left = maxDamage <= 0 ? 1.0F : Math.max(0.0F, (maxDamage - stack.m_41773_()) / (float) maxDamage);
        int red = Math.round(255 * (1.0F - left));
        int green = Math.round(255 * left);
        return (red << 16) | (green << 8);
    }

    /** isFoil: enchantment glint. */
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    /** getDescriptionId: "item.<namespace>.<path>". */
    public String m_5524_() {
        return m_41467_();
    }

    /** getOrCreateDescriptionId: the item's own key. */
    protected String m_41467_() {
        if (descriptionId == null) {
            ResourceLocation id = registryId();
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescriptionId(stack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName: the translated name of a stack of this item. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** Forge: client-side extensions such as a custom item renderer. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation id = registryId();
        return id == null ? "unregistered item" : id.toString();
    }

    /** Item settings, chained at registration. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable FoodProperties foodProperties;

        /** stacksTo */
        public Properties m_41487_(int size) {
            if (maxDamage > 0) throw new IllegalStateException("An item with durability cannot stack");
            this.maxStackSize = size;
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        /** durability: also limits the stack to one. */
        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }
    }
}

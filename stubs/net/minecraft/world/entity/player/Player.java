// Plain stand-in for Minecraft 1.20.1 (player: inventory, abilities, cooldowns, messages, menus): written from the mod's call sites.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    /** Forge: the key inside getPersistentData() whose contents are kept across death and respawn. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    /** A sound played only to this player (m_6330_). */
    public record NotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {}

    private final String name;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** The player's own inventory screen menu; f_36096_ points here when no other menu is open. */
    public final AbstractContainerMenu f_36095_;
    public AbstractContainerMenu f_36096_; // open menu
    /** Every message shown to this player (chat, system and action bar), in order. */
    public final List<Component> receivedMessages = new ArrayList<>();
    /** The messages that went to the action bar. */
    public final List<Component> actionBarMessages = new ArrayList<>();
    /** Sounds played to this player only. */
    public final List<NotifySound> notifySounds = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, String name) {
        this(level, pos, yRot, name, null);
    }

    /** With a shared inventory (the single-player client player uses the server player's). */
    public Player(Level level, BlockPos pos, float yRot, String name, @Nullable Inventory sharedInventory) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.inventory = sharedInventory != null ? sharedInventory : new Inventory(this);
        this.f_36095_ = new AbstractContainerMenu(null, 0) {
            @Override
            public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

            @Override
            public boolean m_6875_(Player player) { return true; }
        };
        this.f_36096_ = f_36095_;
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_);
    }

    @Override
    protected AttributeSupplier defaultSupplier() { return m_36340_().m_22265_(); }

    // ---- identity ----

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    /** getScoreboardName */
    public String m_6302_() { return name; }

    @Override
    public float m_20192_() { return 1.62F; }

    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    // ---- inventory, abilities, cooldowns ----

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }

    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }

    /** isCreative */
    public boolean m_7500_() { return abilities.f_35937_; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** drop: throws a stack from the eyes; the thrower cannot pick it up for 40 ticks. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        return m_7197_(stack, false, includeThrowerName);
    }

    /** drop */
    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack.m_41777_());
        item.m_32010_(40);
        if (includeThrowerName) item.setThrower(m_20148_());
        item.m_20256_(m_20154_().m_82490_(0.3D));
        stack.m_41764_(0);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    /** interactOn: right-click an entity; the entity handles it first. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        return entity.m_6096_(this, hand);
    }

    // ---- messages and sounds ----

    /** displayClientMessage: chat or action bar text for this player. */
    public void m_5661_(Component message, boolean actionBar) {
        receivedMessages.add(message);
        if (actionBar) actionBarMessages.add(message);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        receivedMessages.add(message);
    }

    /** playNotifySound: a sound only this player hears. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        notifySounds.add(new NotifySound(sound, source, volume, pitch));
    }

    // ---- menus ----

    /** openMenu: the plain player cannot open menus (the server player can). */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) { return OptionalInt.empty(); }

    /** closeContainer: back to the player's own inventory menu. */
    public void m_6915_() {
        if (f_36096_ != f_36095_) f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** isSecondaryUseActive: sneaking */
    public boolean m_36341_() { return m_6144_(); }

    /** hasCorrectToolForDrops */
    public boolean m_36298_(BlockState state) {
        return !state.m_60834_() || m_21205_().m_41735_(state);
    }

    // ---- damage ----

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_) return false;
        return super.m_6469_(source, amount);
    }

    /** A dead player stays in the world (there is no respawn screen in the stand-in). */
    @Override
    protected void m_6153_() {
        f_20919_++;
    }

    // ---- ticking ----

    /** tick, with Forge's player tick events around it. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        if (!m_9236_().f_46443_) inventory.m_36068_();
        if (!m_9236_().f_46443_ && f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // ---- save / load ----

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        abilities.m_35945_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        abilities.m_35950_(tag);
    }
}

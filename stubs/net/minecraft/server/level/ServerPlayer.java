// Plain stand-in for Minecraft 1.20.1 (server side of a player): written from the mod's call sites.
package net.minecraft.server.level;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/** The player as the server sees it. There is no network connection: packets to it go through Forge's channel. */
public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements;

    public ServerPlayer(ServerLevel level) {
        this(level, "Player");
    }

    public ServerPlayer(ServerLevel level, String name) {
        super(level, new BlockPos(0, 64, 0), 0.0F, name);
        this.advancements = new PlayerAdvancements(this);
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() { return advancements; }

    /** openMenu: as Forge does it, through NetworkHooks (server menu, then the client's menu and screen). */
    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        AbstractContainerMenu before = f_36096_;
        NetworkHooks.openScreen(this, provider);
        if (f_36096_ == f_36095_ || f_36096_ == before) return OptionalInt.empty();
        return OptionalInt.of(f_36096_.f_38840_);
    }

    /** restoreFrom: this respawned player takes over from the dead one; Forge carries its PlayerPersisted data over. */
    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        CompoundTag old = that.getPersistentData();
        if (old.m_128441_(PERSISTED_NBT_TAG)) getPersistentData().m_128365_(PERSISTED_NBT_TAG, old.m_128469_(PERSISTED_NBT_TAG).m_6426_());
    }

    /** setLevel after a dimension change */
    public void m_143425_(ServerLevel level) { m_284535_((Level) level); }
}

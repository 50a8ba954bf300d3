// Plain stand-in for Minecraft 1.20.1 (body for the vanilla animals the mod only names: fox, bee, rabbit, chicken, cow): written from the mod's call sites.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PlainAnimal extends Animal {

    public PlainAnimal(EntityType<? extends PlainAnimal> type, Level level) {
        super(type, level);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return ((EntityType<PlainAnimal>) m_6095_()).m_20615_(level);
    }
}

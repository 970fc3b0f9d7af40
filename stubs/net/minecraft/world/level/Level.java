// Stands in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Level {
    private final ResourceKey<Level> dimension;

    protected Level(String id) { dimension = new ResourceKey<>(new ResourceLocation(id)); }

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
}

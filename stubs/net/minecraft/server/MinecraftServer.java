// Stands in for Minecraft's MinecraftServer: a world folder with one level, the overworld.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.io.File;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(File worldFolder) {
        overworld = new ServerLevel(this, new DimensionDataStorage(new File(worldFolder, "data")));
    }

    public ServerLevel m_129783_() { return overworld; } // overworld
}

// Stands in for Minecraft's MinecraftServer: a world folder with two levels, the overworld and the nether.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.io.File;
import java.util.List;

public class MinecraftServer {
    private final ServerLevel overworld;
    public final ServerLevel nether;

    public MinecraftServer(File worldFolder) {
        overworld = new ServerLevel(this, "minecraft:overworld", new DimensionDataStorage(new File(worldFolder, "data")));
        nether = new ServerLevel(this, "minecraft:the_nether", new DimensionDataStorage(new File(worldFolder, "DIM-1/data")));
    }

    public ServerLevel m_129783_() { return overworld; } // overworld
    /**
     * There is no End level here, unlike in Minecraft.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld, nether); } // getAllLevels
}

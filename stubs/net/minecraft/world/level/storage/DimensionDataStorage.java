// Stands in for Minecraft's DimensionDataStorage: the saved data of a level, as files in its data folder.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final File dataFolder;

    public DimensionDataStorage(File dataFolder) { this.dataFolder = dataFolder; }

    /** computeIfAbsent: the cached data, else the one loaded from its file, else a new one */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            File file = new File(dataFolder, name + ".dat");
            if (!file.exists()) return create.get();
            // An unreadable file throws here, while Minecraft logs it and starts with new data.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    public void save() throws IOException {
        dataFolder.mkdirs();
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            entry.getValue().save(new File(dataFolder, entry.getKey() + ".dat"));
        }
    }
}

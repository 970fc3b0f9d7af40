// Stands in for Minecraft's SavedData: data a storage writes to its file when marked dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public abstract class SavedData {
    private boolean dirty;

    public void m_77762_() { dirty = true; } // setDirty

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public void save(File file) throws IOException {
        if (!dirty) return;
        // This uses Java serialization, while Minecraft writes compressed NBT.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(m_7176_(new CompoundTag()));
        }
        dirty = false;
    }
}

// Stands in for Minecraft's Tag.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
}

// Stands in for Minecraft's ResourceLocation: an id such as minecraft:overworld.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    @Override
    public String toString() { return id; }
}

// Stands in for Minecraft's ServerPlayer: a player's id, place, rotation and the chat it was sent.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ServerPlayer {
    public final List<Component> messages = new ArrayList<>();
    private final UUID uuid;
    private ServerLevel level;
    private Vec3 position;
    private float yRot, xRot;

    public ServerPlayer(ServerLevel level, UUID uuid, Vec3 position) {
        this.level = level;
        this.uuid = uuid;
        this.position = position;
    }

    public Level m_9236_() { return level; } // level
    public ServerLevel m_284548_() { return level; } // serverLevel
    public UUID m_20148_() { return uuid; } // getUUID
    public Vec3 m_20182_() { return position; } // position
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot

    /** teleportTo */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.position = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * The message is stored in messages instead of being sent to a client as Minecraft does.
     */
    public void m_213846_(Component message) { messages.add(message); } // sendSystemMessage
}

// Stands in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    /** A null player is the server console. */
    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer m_230896_() { return player; } // getPlayer
}

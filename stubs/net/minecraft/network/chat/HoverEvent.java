// Stands in for Minecraft's HoverEvent.
package net.minecraft.network.chat;

public class HoverEvent {
    public static class Action {
        public static final Action f_130831_ = new Action(); // SHOW_TEXT
    }

    public final Component value;

    public HoverEvent(Action action, Component value) { this.value = value; }
}

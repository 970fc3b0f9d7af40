// Stands in for Minecraft's ClickEvent.
package net.minecraft.network.chat;

public class ClickEvent {
    public enum Action { RUN_COMMAND }

    public final String value;

    public ClickEvent(Action action, String value) { this.value = value; }
}

// Stands in for Minecraft's Style: the click and hover events of a text; each change makes a copy.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null, null); // EMPTY

    public final ClickEvent clickEvent;
    public final HoverEvent hoverEvent;

    private Style(ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public Style m_131142_(ClickEvent event) { return new Style(event, hoverEvent); } // withClickEvent
    public Style m_131144_(HoverEvent event) { return new Style(clickEvent, event); } // withHoverEvent
}

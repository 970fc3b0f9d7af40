// Stands in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    public final String text;
    public final List<Component> siblings = new ArrayList<>();
    public Style style = Style.f_131099_;

    public MutableComponent(String text) { this.text = text; }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** setStyle */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }
}

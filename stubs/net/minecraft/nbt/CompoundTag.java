// Stands in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128365_(String key, Tag value) { values.put(key, value); } // put
    public void m_128359_(String key, String value) { values.put(key, value); } // putString
    public void m_128347_(String key, double value) { values.put(key, value); } // putDouble
    public void m_128362_(String key, UUID value) { values.put(key, value); } // putUUID
    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; } // getString
    public double m_128459_(String key) { return values.get(key) instanceof Double value ? value : 0; } // getDouble
    public UUID m_128342_(String key) { return (UUID) values.get(key); } // getUUID

    /**
     * The element type is ignored, unlike Minecraft, which returns an empty list when the types
     * differ.
     */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag list ? list : new ListTag(); } // getList
}

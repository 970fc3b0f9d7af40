/*
 * Holds every player's homes in one SavedData object and converts it to and from NBT for the world
 * save. ExampleMod obtains the instance through get and edits the nested map from getPlayerHomes
 * directly. It then calls markAsDirty so the storage writes the data through m_7176_. load
 * rebuilds the same map from the tags that method writes.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;

public class HomeSavedData extends SavedData {
    
    // UUID -> (HomeName -> HomeData)
    private final Map<UUID, Map<String, HomeData>> playerHomes = new HashMap<>();

    /**
     * One saved home; category is left non-final because editHomeCategory reassigns it.
     */
    public static class HomeData {
        public final Vec3 pos;
        public String category;
        /** The id of the home's level; empty for homes saved without one. */
        public final String dimension;

        public HomeData(Vec3 pos, String category, String dimension) {
            this.pos = pos;
            this.category = category;
            this.dimension = dimension;
        }
    }

    /**
     * Returns the live map, not a copy; callers mutate it directly and must call markAsDirty
     * afterwards.
     */
    public Map<UUID, Map<String, HomeData>> getPlayerHomes() { return playerHomes; }

    /**
     * On a server level this loads the stored entry named teleport77_homes with load, or creates
     * an empty one, so every level shares one instance. Any other Level gets a new empty object
     * that is never registered, so changes to it are not saved.
     */
    public static HomeSavedData get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            // Homes are always stored in the overworld's data storage
            return serverLevel.m_7654_().m_129783_()
                    .m_8895_().m_164861_(HomeSavedData::load, HomeSavedData::new, "teleport77_homes");
        }
        return new HomeSavedData();
    }

    /**
     * Wraps the inherited dirty-flag call; every mutation in ExampleMod goes through it so the
     * data is written on the next save.
     */
    public void markAsDirty() { this.m_77762_(); }

    /**
     * Reverses m_7176_ by reading each Players entry's UUID and Homes list back into nested maps.
     * Repeated names or UUIDs in the tags overwrite earlier ones, since put keeps the last.
     */
    public static HomeSavedData load(CompoundTag nbt) {
        HomeSavedData data = new HomeSavedData();
        ListTag playerList = nbt.m_128437_("Players", 10);
        
        for (int i = 0; i < playerList.size(); i++) {
            CompoundTag playerTag = playerList.m_128728_(i);
            UUID uuid = playerTag.m_128342_("UUID");
            
            ListTag homesList = playerTag.m_128437_("Homes", 10);
            Map<String, HomeData> homes = new HashMap<>();
            
            for (int j = 0; j < homesList.size(); j++) {
                CompoundTag homeTag = homesList.m_128728_(j);
                String name = homeTag.m_128461_("Name");
                double x = homeTag.m_128459_("X");
                double y = homeTag.m_128459_("Y");
                double z = homeTag.m_128459_("Z");
                String category = homeTag.m_128461_("Category");
                homes.put(name, new HomeData(new Vec3(x, y, z), category, homeTag.m_128461_("Dimension")));
            }
            data.playerHomes.put(uuid, homes);
        }
        return data;
    }

    /**
     * Writes one compound per player holding its UUID and a Homes list of Name, X, Y, Z, Category
     * and Dimension; these keys must match the ones load reads. Players whose maps are empty are
     * still written, with an empty list.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        ListTag playerList = new ListTag();
        
        for (Map.Entry<UUID, Map<String, HomeData>> playerEntry : playerHomes.entrySet()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("UUID", playerEntry.getKey());
            
            ListTag homesList = new ListTag();
            for (Map.Entry<String, HomeData> homeEntry : playerEntry.getValue().entrySet()) {
                CompoundTag homeTag = new CompoundTag();
                homeTag.m_128359_("Name", homeEntry.getKey());
                homeTag.m_128347_("X", homeEntry.getValue().pos.f_82479_);
                homeTag.m_128347_("Y", homeEntry.getValue().pos.f_82480_);
                homeTag.m_128347_("Z", homeEntry.getValue().pos.f_82481_);
                homeTag.m_128359_("Category", homeEntry.getValue().category);
                homeTag.m_128359_("Dimension", homeEntry.getValue().dimension);
                homesList.add(homeTag);
            }
            
            playerTag.m_128365_("Homes", homesList);
            playerList.add(playerTag);
        }
        
        nbt.m_128365_("Players", playerList);
        return nbt;
    }
}

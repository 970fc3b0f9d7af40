/*
 * Registers the /sethome, /home, /homes, /delhome and /delcategory commands and carries them out
 * against the per-player home map held in HomeSavedData. Each handler resolves the calling player
 * and fetches the shared HomeSavedData through HomeSavedData.get. It then reads or edits the inner
 * map keyed by the player's UUID, calls markAsDirty after any change so the edit is persisted, and
 * replies with a chat message. Home names are kept exactly as typed, while categories are
 * lowercased whenever a command writes or matches them. Tab completion for names and categories is
 * computed from the same map.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod(ExampleMod.MOD_ID)
public class ExampleMod {
    public static final String MOD_ID = "teleport77";

    public ExampleMod() {
        // Registering the instance on the Forge event bus is what gets onRegisterCommands called;
        // without it none of the commands exist.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Builds each command tree with Brigadier. Both forms of sethome reach setHome, the
     * one-argument form passing the category general. StringArgumentType.string() reads one word
     * or a quoted phrase, so names with spaces must be typed in quotes.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // /sethome <name> [category]
        dispatcher.register(Commands.m_82127_("sethome")
            .then(Commands.m_82129_("name", StringArgumentType.string())
                .executes(ctx -> setHome(ctx, "general")) 
                .then(Commands.m_82129_("category", StringArgumentType.string())
                    .suggests((ctx, builder) -> suggestCategories(ctx.getSource(), builder)) 
                    .executes(ctx -> setHome(ctx, StringArgumentType.getString(ctx, "category"))))));

        // /home <name> and /home editcategory <name> <new_category>
        dispatcher.register(Commands.m_82127_("home")
            .then(Commands.m_82127_("editcategory")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                    .suggests((ctx, builder) -> suggestHomes(ctx.getSource(), builder))
                    .then(Commands.m_82129_("new_category", StringArgumentType.string())
                        .suggests((ctx, builder) -> suggestCategories(ctx.getSource(), builder))
                        .executes(this::editHomeCategory))))
            .then(Commands.m_82129_("name", StringArgumentType.string())
                .suggests((ctx, builder) -> suggestHomes(ctx.getSource(), builder))
                .executes(this::teleportToHome)));

        // /homes takes no arguments and goes straight to listHomes.
        dispatcher.register(Commands.m_82127_("homes").executes(this::listHomes));
        
        dispatcher.register(Commands.m_82127_("delhome")
            .then(Commands.m_82129_("name", StringArgumentType.string())
                .suggests((ctx, builder) -> suggestHomes(ctx.getSource(), builder))
                .executes(this::deleteHome)));

        dispatcher.register(Commands.m_82127_("delcategory")
            .then(Commands.m_82129_("category", StringArgumentType.string())
                .suggests((ctx, builder) -> suggestCategories(ctx.getSource(), builder))
                .executes(this::deleteCategory)));
    }

    /**
     * Saves the player's current position and level id under the typed name in the given category,
     * replacing any home of the same name because put overwrites. The category is lowercased, so
     * /sethome base Mining files it under mining. Returns 0 when the source has no player, else 1.
     */
    private int setHome(CommandContext<CommandSourceStack> context, String category) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        String homeName = StringArgumentType.getString(context, "name");
        String catClean = category.toLowerCase();
        
        HomeSavedData data = HomeSavedData.get(player.m_9236_());
        // computeIfAbsent creates the player's inner map on their first home; the other handlers
        // only read it with get and must cope with null.
        Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().computeIfAbsent(player.m_20148_(), k -> new HashMap<>());
        
        // The level id is kept as a string so teleportToHome can find the level again by comparing
        // ids built the same way.
        homes.put(homeName, new HomeSavedData.HomeData(player.m_20182_(), catClean, player.m_9236_().m_46472_().m_135782_().toString()));
        // Without marking dirty the change stays in memory and is not written when the world
        // saves.
        data.markAsDirty();

        player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §aHome §e" + homeName + " §aset in category §b" + catClean + "§a!"));
        return 1;
    }

    /**
     * Looks up the named home for the calling player and moves them to its saved coordinates.
     * Returns 1 whether or not the home exists; only a source without a player yields 0.
     */
    private int teleportToHome(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        String homeName = StringArgumentType.getString(context, "name");
        
        HomeSavedData data = HomeSavedData.get(player.m_9236_());
        Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
        
        if (homes != null && homes.containsKey(homeName)) {
            Vec3 targetPos = homes.get(homeName).pos;
            // Warps into the home's own level; a home saved without one, or whose level is gone,
            // warps within the player's current level. The player keeps their current rotation.
            ServerLevel targetLevel = player.m_284548_();
            // If several levels had the same id string the last one in the scan would win; a match
            // needs the exact text stored by setHome.
            for (ServerLevel level : targetLevel.m_7654_().m_129785_()) {
                if (level.m_46472_().m_135782_().toString().equals(homes.get(homeName).dimension)) targetLevel = level;
            }
            player.m_8999_(targetLevel, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, player.m_146908_(), player.m_146909_());
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §eWarped to §6" + homeName + "§e."));
        } else {
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §cHome not found!"));
        }
        return 1;
    }

    /**
     * Reassigns the category of an existing home in place, which is why category is the only
     * non-final field of HomeData; position and level stay as they were. The new category is
     * lowercased as in setHome.
     */
    private int editHomeCategory(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        String homeName = StringArgumentType.getString(context, "name");
        String newCategory = StringArgumentType.getString(context, "new_category").toLowerCase();
        
        HomeSavedData data = HomeSavedData.get(player.m_9236_());
        Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
        
        if (homes != null && homes.containsKey(homeName)) {
            homes.get(homeName).category = newCategory;
            data.markAsDirty();
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §aMoved §e" + homeName + " §ato category §b" + newCategory + "§a!"));
        } else {
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §cHome not found!"));
        }
        return 1;
    }

    /**
     * Removes one home by exact, case-sensitive name. The player's inner map is kept even when it
     * becomes empty, which is why listHomes and deleteCategory also check isEmpty.
     */
    private int deleteHome(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        String homeName = StringArgumentType.getString(context, "name");
        
        HomeSavedData data = HomeSavedData.get(player.m_9236_());
        Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
        
        if (homes != null && homes.containsKey(homeName)) {
            homes.remove(homeName);
            data.markAsDirty();
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §aHome §e" + homeName + " §adeleted."));
        } else {
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §cHome not found!"));
        }
        return 1;
    }

    /**
     * Removes every home of the player whose category equals the lowercased argument, and reports
     * how many were removed.
     */
    private int deleteCategory(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        String category = StringArgumentType.getString(context, "category").toLowerCase();
        
        HomeSavedData data = HomeSavedData.get(player.m_9236_());
        Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
        
        // A player with no map or an empty one gets this message instead of the category-not-found
        // reply.
        if (homes == null || homes.isEmpty()) {
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §cYou don't have any homes!"));
            return 1;
        }

        int initialSize = homes.size();
        // Deleting a category removes every home in it
        homes.entrySet().removeIf(entry -> entry.getValue().category.equals(category));
        // Counted by size difference: with 5 homes of which 2 are in mining, removeIf leaves 3 and
        // removedCount is 2. When nothing is removed the data is not marked dirty and the category
        // is reported as not found.
        int removedCount = initialSize - homes.size();

        if (removedCount > 0) {
            data.markAsDirty();
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §aDeleted category §b" + category + " §aalong with §e" + removedCount + " §ahome(s)."));
        } else {
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §cCategory not found!"));
        }
        return 1;
    }

    /**
     * Prints the player's homes under one heading per category, each line ending in a clickable
     * [TP] button that runs /home for that name.
     */
    private int listHomes(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;
        
        HomeSavedData data = HomeSavedData.get(player.m_9236_());
        Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
        
        if (homes == null || homes.isEmpty()) {
            player.m_213846_(Component.m_237113_("§7[§bTeleport77§7] §cYou don't have any homes yet!"));
            return 1;
        }

        // Grouping goes through HashMaps, so neither categories nor names are printed in any fixed
        // order.
        Map<String, Map<String, HomeSavedData.HomeData>> groupedHomes = new HashMap<>();
        for (Map.Entry<String, HomeSavedData.HomeData> entry : homes.entrySet()) {
            groupedHomes.computeIfAbsent(entry.getValue().category, k -> new HashMap<>()).put(entry.getKey(), entry.getValue());
        }

        player.m_213846_(Component.m_237113_("§b--- Teleport77 Homes ---"));
        for (Map.Entry<String, Map<String, HomeSavedData.HomeData>> catEntry : groupedHomes.entrySet()) {
            player.m_213846_(Component.m_237113_("§b" + catEntry.getKey() + ":"));
            for (String homeName : catEntry.getValue().keySet()) {
                // escapeIfRequired quotes names the string argument could not read bare, e.g. my
                // base becomes "my base", so the clicked command parses back to the same name.
                Style clickStyle = Style.f_131099_
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/home " + StringArgumentType.escapeIfRequired(homeName)))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("§eWarp to " + homeName)));

                // Only the [TP] part carries the click and hover style; the bullet and the name
                // are plain text.
                Component line = Component.m_237113_(" §7• " + homeName + " ")
                        .m_7220_(Component.m_237113_("§6§l[TP]").m_130948_(clickStyle));
                
                player.m_213846_(line);
            }
        }
        return 1;
    }

    /**
     * Suggests the player's home names through the shared suggestion helper; with no player or no
     * homes it returns an empty suggestion set.
     */
    private CompletableFuture<Suggestions> suggestHomes(CommandSourceStack source, SuggestionsBuilder builder) {
        ServerPlayer player = source.m_230896_();
        if (player != null) {
            HomeSavedData data = HomeSavedData.get(player.m_9236_());
            Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
            if (homes != null) return SharedSuggestionProvider.m_82970_(homes.keySet(), builder);
        }
        return builder.buildFuture();
    }

    /**
     * Suggests only categories that are in use among the player's homes; with no player or no
     * homes the result is empty, as in suggestHomes.
     */
    private CompletableFuture<Suggestions> suggestCategories(CommandSourceStack source, SuggestionsBuilder builder) {
        ServerPlayer player = source.m_230896_();
        if (player != null) {
            HomeSavedData data = HomeSavedData.get(player.m_9236_());
            Map<String, HomeSavedData.HomeData> homes = data.getPlayerHomes().get(player.m_20148_());
            if (homes != null) {
                // Collecting into a set lists each category once, however many homes share it.
                Set<String> categories = homes.values().stream().map(h -> h.category).collect(Collectors.toSet());
                return SharedSuggestionProvider.m_82970_(categories, builder);
            }
        }
        return builder.buildFuture();
    }
}

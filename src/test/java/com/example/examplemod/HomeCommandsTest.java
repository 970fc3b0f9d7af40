/*
 * Checks the mod's home commands end to end against the stub dispatcher, chat and saved-data
 * classes. The static block registers the mod's commands once into a shared dispatcher. Each test
 * then gets a fresh server over a new temporary world folder and two players standing at 0, 64, 0
 * in the overworld. Tests act through run, which returns a command's chat replies as plain text,
 * and inspect stored homes through homes, which reads the overworld's saved data.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HomeCommandsTest {
    static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    static {
        // The mod is built before the post because EventBus.post only reaches handlers on objects
        // already registered with the bus.
        new ExampleMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }
    /**
     * JUnit gives a new folder to each test, and the restart test reads that folder back with a
     * second server.
     */
    @TempDir File world;
    MinecraftServer server;
    ServerPlayer alex, steve;

    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
        alex = new ServerPlayer(server.m_129783_(), UUID.randomUUID(), new Vec3(0, 64, 0));
        steve = new ServerPlayer(server.m_129783_(), UUID.randomUUID(), new Vec3(0, 64, 0));
    }

    String run(ServerPlayer player, String command) throws CommandSyntaxException {
        // The list is cleared first so only this command's replies are returned; a line that fails
        // to parse throws out of the test.
        player.messages.clear();
        dispatcher.execute(command, new CommandSourceStack(player));
        // plain writes a click part as its command and hover text in parentheses, which is the
        // form the listing test expects.
        return player.messages.stream().map(Main::plain).collect(Collectors.joining("\n"));
    }

    Map<String, HomeSavedData.HomeData> homes(MinecraftServer on, ServerPlayer player) {
        return HomeSavedData.get(on.m_129783_()).getPlayerHomes().get(player.m_20148_());
    }

    @Test
    void setHomeThenWarpBack() throws Exception {
        assertEquals("[Teleport77] Home base set in category general!", run(alex, "sethome base"));
        alex.m_8999_(server.nether, 10, 70, -5, 0, 0);
        // The category is typed as Farm and checked below as farm, so category names are expected
        // in lower case.
        run(alex, "sethome Mine Farm");
        assertEquals("[Teleport77] Warped to base.", run(alex, "home base"));
        Vec3 at = alex.m_20182_();
        assertEquals(List.of(0.0, 64.0, 0.0, "farm", server.m_129783_()), List.of(at.f_82479_, at.f_82480_, at.f_82481_, homes(server, alex).get("Mine").category, alex.m_9236_()));
    }

    @Test
    void editCategoryMovesHome() throws Exception {
        run(alex, "sethome base");
        assertEquals("[Teleport77] Moved base to category mines!", run(alex, "home editcategory base Mines"));
    }

    @Test
    void homesListsByCategoryWithClickToWarp() throws Exception {
        run(alex, "sethome base");
        run(alex, "sethome Mine farm");
        run(alex, "sethome Barn farm");
        List<String> lines = List.of(run(alex, "homes").split("\n"));
        // If farm: were absent, indexOf would give -1 and subList(0, 2) would compare the first
        // two lines, so the check would fail on their content.
        int farm = lines.indexOf("farm:");
        assertEquals(Set.of(" • Mine [TP] (click: /home Mine, hover: Warp to Mine)", " • Barn [TP] (click: /home Barn, hover: Warp to Barn)"),
                Set.copyOf(lines.subList(farm + 1, farm + 3)));
        // Six lines in all leaves room for one line besides the two category headers and the three
        // homes.
        assertEquals(List.of(" • base [TP] (click: /home base, hover: Warp to base)", 6), List.of(lines.get(lines.indexOf("general:") + 1), lines.size()));
    }

    @Test
    void delHomeRemovesOne() throws Exception {
        run(alex, "sethome base");
        assertEquals("[Teleport77] Home base deleted.", run(alex, "delhome base"));
    }

    @Test
    void delCategoryRemovesItsHomes() throws Exception {
        run(alex, "sethome a farm");
        run(alex, "sethome b Farm");
        run(alex, "sethome c");
        // FARM matches both farm and Farm, so a and b are deleted while c, in the default
        // category, stays.
        assertEquals("[Teleport77] Deleted category farm along with 2 home(s).", run(alex, "delcategory FARM"));
        assertEquals(Set.of("c"), homes(server, alex).keySet());
    }

    @Test
    void suggestsOwnHomesAndEachCategoryOnce() throws Exception {
        run(alex, "sethome base");
        run(alex, "sethome Mine farm");
        run(alex, "sethome Barn farm");
        // The trailing space asks about the next word, whose empty prefix matches every category;
        // a size of 2 shows that farm, shared by two homes, is offered once.
        List<String> categories = dispatcher.getCompletionSuggestions("sethome x ", new CommandSourceStack(alex));
        assertEquals(List.of(2, Set.of("general", "farm")), List.of(categories.size(), Set.copyOf(categories)));
        // The prefix b matches base and Barn regardless of case, but not Mine.
        assertEquals(Set.of("base", "Barn"), Set.copyOf(dispatcher.getCompletionSuggestions("delhome b", new CommandSourceStack(alex))));
    }

    @Test
    void homesSurviveRestartEachPlayerApart() throws Exception {
        alex.m_8999_(server.nether, 10, 70, -5, 0, 0);
        run(alex, "sethome base");
        run(alex, "sethome Mine");
        run(steve, "sethome tower");
        server.m_129783_().m_8895_().save();
        run(alex, "home editcategory base Farm");
        run(alex, "delhome Mine");
        // SavedData.save writes only after setDirty, so this check needs editcategory and delhome
        // to mark the data dirty; otherwise the restart would read the first save, with Mine and
        // the old category.
        server.m_129783_().m_8895_().save();

        // A new server over the same folder starts with empty storage caches, so homes are read
        // from the .dat files.
        MinecraftServer restarted = new MinecraftServer(world);
        HomeSavedData.HomeData base = homes(restarted, alex).get("base");
        assertEquals(List.of(10.0, 70.0, -5.0, "farm", "minecraft:the_nether"), List.of(base.pos.f_82479_, base.pos.f_82480_, base.pos.f_82481_, base.category, base.dimension));
        assertEquals(List.of(Set.of("base"), Set.of("tower")), List.of(homes(restarted, alex).keySet(), homes(restarted, steve).keySet()));
    }

    @Test
    void errorPaths() throws Exception {
        assertEquals("[Teleport77] You don't have any homes yet!", run(steve, "homes"));
        assertEquals("[Teleport77] You don't have any homes!", run(steve, "delcategory farm"));
        assertEquals("[Teleport77] Home not found!", run(steve, "home base"));
        run(alex, "sethome base");
        for (String command : List.of("home nowhere", "home editcategory nowhere farm", "delhome nowhere")) {
            assertEquals("[Teleport77] Home not found!", run(alex, command), command);
        }
        assertEquals("[Teleport77] Category not found!", run(alex, "delcategory nowhere"));
        assertEquals(Set.of("base"), homes(server, alex).keySet());
        for (String command : List.of("sethome x", "home x", "home editcategory x y", "homes", "delhome x", "delcategory x")) {
            // A null player is the console, and each command is expected to return 0 there rather
            // than throw.
            assertEquals(0, dispatcher.execute(command, new CommandSourceStack(null)), command);
        }
    }
}

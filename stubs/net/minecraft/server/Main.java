// Stands in for the dedicated server: loads the mod as Forge does and runs typed lines as one player.
package net.minecraft.server;

import com.example.examplemod.ExampleMod;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

public class Main {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(new File(args[0]));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        new ExampleMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[1]).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server.m_129783_(), uuid, new Vec3(0, 64, 0));

        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            // Unlike Minecraft's server console, which runs every line as the server, a line
            // starting with / runs here as the one player named by the second argument.
            boolean console = !line.startsWith("/");
            String input = console ? line : line.substring(1);
            CommandSourceStack source = new CommandSourceStack(console ? null : player);
            Vec3 before = player.m_20182_();
            try {
                if (input.endsWith("\t")) {
                    System.out.println(dispatcher.getCompletionSuggestions(input.substring(0, input.length() - 1), source));
                } else if (!console && input.startsWith("tp ")) {
                    String[] xyz = input.split(" ");
                    player.m_8999_(player.m_284548_(), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]), Double.parseDouble(xyz[3]), player.m_146908_(), player.m_146909_());
                } else {
                    int result = dispatcher.execute(input, source);
                    if (console) System.out.println(result);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            Vec3 now = player.m_20182_();
            if (now != before) System.out.println("Now at " + now.f_82479_ + ", " + now.f_82480_ + ", " + now.f_82481_);
            player.messages.forEach(message -> System.out.println(plain(message)));
            player.messages.clear();
        }
        // Only the overworld's data is saved when input ends, not every level as Minecraft saves
        // on shutdown.
        server.m_129783_().m_8895_().save();
    }

    /** The text as the chat shows it, without colour codes; a click and its hover follow their part. */
    public static String plain(Component component) {
        MutableComponent text = (MutableComponent) component;
        StringBuilder line = new StringBuilder(text.text.replaceAll("§.", ""));
        if (text.style.clickEvent != null) line.append(" (click: " + text.style.clickEvent.value + ", hover: " + plain(text.style.hoverEvent.value) + ")");
        text.siblings.forEach(sibling -> line.append(plain(sibling)));
        return line.toString();
    }
}

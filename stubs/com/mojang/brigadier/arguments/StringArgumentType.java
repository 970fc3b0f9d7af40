// Stands in for Brigadier's StringArgumentType: one word, or a phrase in double quotes.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType string() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return (String) context.arguments.get(name); }

    /** One plain word as it is, else in double quotes with " and \ escaped. */
    public static String escapeIfRequired(String input) {
        return input.matches("[0-9A-Za-z_.+-]*") ? input : "\"" + input.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

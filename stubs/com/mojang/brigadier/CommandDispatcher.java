// Stands in for Brigadier's CommandDispatcher: keeps the command trees, runs input and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    /**
     * Quoted phrases end at the next quote and take no escapes, unlike Brigadier, whose quoted
     * strings accept backslash escapes.
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"(?= |$)|[^ \"]+(?= |$)");
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.literal, command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input, context);
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(context);
    }

    /** The texts offered for the last, partly typed word of the input. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input.substring(0, Math.max(start - 1, 0)), context);
        List<String> suggestions = new ArrayList<>();
        // Only argument nodes with a provider suggest here; Brigadier also offers the matching
        // literal children.
        for (ArgumentBuilder<S, ?> child : children(node)) {
            if (child.suggestionProvider != null) {
                suggestions.addAll(child.suggestionProvider.getSuggestions(context, new SuggestionsBuilder(input, start)).join().list);
            }
        }
        return suggestions;
    }

    /** Follows the input one word or quoted phrase a node; returns the node where it ends, null for none. */
    private ArgumentBuilder<S, ?> walk(String input, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = null;
        Matcher word = WORD.matcher(input);
        for (int at = 0; at < input.length(); at = word.end() + 1) {
            if (!word.region(at, input.length()).lookingAt()) throw unknown(input, at);
            node = child(children(node), word.group(1) != null ? word.group(1) : word.group(), context);
            if (node == null) throw unknown(input, at);
        }
        return node;
    }

    private ArgumentBuilder<S, ?> child(Collection<? extends ArgumentBuilder<S, ?>> children, String word, CommandContext<S> context) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.literal.equals(word)) return child;
        }
        // The first argument child takes the word as raw text, while Brigadier parses it by type
        // and tries every branch.
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                context.arguments.put(argument.name, word);
                return child;
            }
        }
        return null;
    }

    private static CommandSyntaxException unknown(String input, int at) {
        return new CommandSyntaxException("Unknown or incorrect argument at position " + at + ": " + input.substring(at));
    }

    private Collection<? extends ArgumentBuilder<S, ?>> children(ArgumentBuilder<S, ?> node) {
        return node == null ? roots.values() : node.children;
    }
}

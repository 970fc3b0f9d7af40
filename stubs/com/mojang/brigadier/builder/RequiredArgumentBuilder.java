// Stands in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    public final String name;

    /**
     * The type is ignored, unlike Brigadier, which parses arguments with it.
     */
    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionProvider = provider;
        return this;
    }
}

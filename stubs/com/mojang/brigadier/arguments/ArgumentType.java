// Stands in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** The value of one typed word, or of a phrase that was in double quotes. */
    T parse(String word);
}

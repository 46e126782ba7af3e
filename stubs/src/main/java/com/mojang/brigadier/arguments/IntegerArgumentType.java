// Small replacement for Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.SyntaxException;
import java.util.Map;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer() {
        return integer(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(Map<String, Integer> context, String name) {
        return context.get(name);
    }

    public int parse(String token) throws SyntaxException {
        int value;
        try {
            value = Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new SyntaxException("Expected an integer, found '" + token + "'");
        }
        // One combined range message is used here, whereas Brigadier reports the lower and the
        // upper bound as separate errors.
        if (value < min || value > max) {
            throw new SyntaxException("Integer must be from " + min + " to " + max + ", found " + value);
        }
        return value;
    }
}

// Stand-in for Brigadier's IntegerArgumentType (com.mojang.brigadier.arguments): an int argument within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {

    private final int min, max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int ans = reader.readInt();
        // One message covers both bounds here; Brigadier throws separate too-low and too-high
        // errors.
        if (ans < min || ans > max) throw new CommandSyntaxException("Integer must be within " + min + " and " + max + ", found " + ans);
        return ans;
    }

}

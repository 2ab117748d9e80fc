// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier): the command tree; runs a command line, word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Keeps the builder itself and returns it; Brigadier's register builds a command node and
     * returns that node.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /**
     * Walks the tree along the space-separated words (the first child that takes a word wins; a
     * literal is tried before an argument only by order of registration) and runs the command
     * of the node the last word reaches.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> level = roots;
        ArgumentBuilder<S, ?> node = null;
        // Splitting on spaces means an argument never takes more than one word, unlike Brigadier's
        // readers for quoted and greedy strings.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> found = null;
            for (ArgumentBuilder<S, ?> child : level) {
                if (!child.canUse(source)) continue;
                Map<String, Object> tried = new HashMap<>(arguments);
                try {
                    if (child.accept(new StringReader(word), tried)) {
                        found = child;
                        arguments = tried;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    if (level.size() == 1) throw e;
                }
            }
            if (found == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            node = found;
            level = found.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

}

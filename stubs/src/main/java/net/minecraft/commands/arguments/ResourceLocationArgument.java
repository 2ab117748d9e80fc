// Stand-in for Minecraft's ResourceLocationArgument (net.minecraft.commands.arguments): a resource id argument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {

    /** id */
    public static ResourceLocationArgument m_106984_() {
        return new ResourceLocationArgument();
    }

    /** getId */
    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        // Reads one unquoted word, unlike Minecraft, which reads every character allowed in an id.
        String s = reader.readUnquotedString();
        return ResourceLocation.f_135803_.parse(com.mojang.serialization.JsonOps.INSTANCE, new com.google.gson.JsonPrimitive(s))
                .result().orElseThrow(() -> new CommandSyntaxException("Invalid id '" + s + "'"));
    }

}

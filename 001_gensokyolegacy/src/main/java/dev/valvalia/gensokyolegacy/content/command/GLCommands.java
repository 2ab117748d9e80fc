/*
 * Registers the gensokyolegacy command tree when commands are registered, gated by the permission
 * check m_6761_(2). The structure_scan branch reads a structure id, a radius from 0 to 256 and a
 * first or all mode, then hands them to StructureScan.start.
 */
package dev.valvalia.gensokyolegacy.content.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.LocatableStructure;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Operator commands: "/gensokyolegacy structure_scan [structure] [radius] first|all" searches the
 * structure's spacing regions up to radius rings around the source, for the nearest start or all.
 */
@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public final class GLCommands {

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("gensokyolegacy").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("structure_scan")
						.then(Commands.m_82129_("structure", ResourceLocationArgument.m_106984_())
								.then(Commands.m_82129_("radius", IntegerArgumentType.integer(0, 256))
										.then(Commands.m_82127_("first").executes(ctx -> scan(ctx, true)))
										.then(Commands.m_82127_("all").executes(ctx -> scan(ctx, false)))))));
	}

	/**
	 * Fails when the id names no structure that can be located by region, or a scan is running.
	 */
	private static int scan(CommandContext<CommandSourceStack> ctx, boolean first) {
		var source = ctx.getSource();
		var id = ResourceLocationArgument.m_107011_(ctx, "structure");
		// A missing registry or unknown id leaves null here, which fails the LocatableStructure
		// check below.
		var structure = source.m_81372_().m_9598_().m_6632_(Registries.f_256944_).map(r -> r.m_7745_(id)).orElse(null);
		// A LocatableStructure with spacing 0 or less is rejected too, since the scan walks
		// spacing regions.
		if (!(structure instanceof LocatableStructure loc) || loc.spacing() <= 0) {
			source.m_81352_(Component.m_237113_("Not a structure that can be scanned: " + id));
			return 0;
		}
		// start returns false while a scan is running, so only one scan runs at a time.
		if (!StructureScan.start(source, loc, id, IntegerArgumentType.getInteger(ctx, "radius"), first)) {
			source.m_81352_(Component.m_237113_("A structure scan is already running"));
			return 0;
		}
		source.m_288197_(() -> Component.m_237113_("Scanning for " + id), false);
		// Returns 1 once the scan has started; results come from StructureScan, not from this
		// command.
		return 1;
	}

}

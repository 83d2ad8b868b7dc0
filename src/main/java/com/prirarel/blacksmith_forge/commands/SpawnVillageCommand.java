/*
 * Registers a "village" command on a Brigadier dispatcher that takes one string argument named
 * "structureName" and, when run, builds a VillageMaker and spawns at a BlockPos taken from the
 * command source. The argument's tab suggestions come from the keys in the static VILLAGES list. A
 * single suggestion provider turns those keys into short names the first time they are requested
 * and reuses that list afterwards.
 */
package com.prirarel.blacksmith_forge.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.prirarel.blacksmith_forge.advanced.villages.VillageMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SpawnVillageCommand {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Public and mutable, and filled once by the static block below. The suggestion provider
     * copies it on its first request, so entries added after that point are never suggested.
     */
    public static List<ResourceKey<Structure>> VILLAGES = new ArrayList<>();

    static {
        VILLAGES.add(BuiltinStructures.f_209864_);
        VILLAGES.add(BuiltinStructures.f_209866_);
        VILLAGES.add(BuiltinStructures.f_209867_);
        VILLAGES.add(BuiltinStructures.f_209868_);
        VILLAGES.add(BuiltinStructures.f_209865_);
        VILLAGES.add(BuiltinStructures.f_226492_);
        VILLAGES.add(BuiltinStructures.f_209845_);
        VILLAGES.add(BuiltinStructures.f_209852_);
        VILLAGES.add(BuiltinStructures.f_209861_);
        VILLAGES.add(BuiltinStructures.f_209859_);
    }

    /**
     * Only sources that pass the requires predicate can run the command. The spawn position is
     * built from the source through BlockPos.m_274446_, and the parsed argument is passed along to
     * spawnStructure.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("village")
                .requires(cs -> cs.m_6761_(2))
                .then(Commands.m_82129_("structureName", StringArgumentType.string())
                        .suggests(new StructureSuggestionProvider())
                        .executes(ctx -> spawnStructure(ctx.getSource(), StringArgumentType.getString(ctx, "structureName"), BlockPos.m_274446_(ctx.getSource().m_81371_())))
                )
        );
    }

    /**
     * Lists the suggested names on the first request and suggests that same list on the builder
     * of every later call.
     */
    private static class StructureSuggestionProvider implements SuggestionProvider<CommandSourceStack> {
        /**
         * Stays null until the first getSuggestions call, then holds the cached names. register
         * creates one provider, so that single cache serves every later request.
         */
        List<String> suggestions = null;

        @Override
        public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
            if (suggestions == null) {
                suggestions = new ArrayList<>();
                VILLAGES.forEach(location -> {
                    // Suggests only the text after the last "/" of each key's location path, so
                    // "ns:x/y" is offered as "y"; a path without "/" is offered whole, without "ns:".
                    String[] parts = location.m_135782_().m_135815_().split("/");
                    suggestions.add(parts[parts.length - 1]);
                });
            }
            suggestions.forEach(builder::suggest);
            return builder.buildFuture();
        }
    }

    /**
     * The command always reports 0 to the dispatcher, even after the spawn runs.
     */
    private static int spawnStructure(CommandSourceStack source, String structureName, BlockPos pos) {
        new VillageMaker().spawn(source.m_81372_(), pos);

        return 0;

    }
}

/*
 * Adds a "village" command whose name argument is suggested from the last path segments of the
 * VILLAGES structure keys. Running it builds a new VillageMaker and spawns a village at the
 * source's block position in the source's level.
 */
package com.prirarel.blacksmith_forge.advanced;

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

    @SuppressWarnings("unused")
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Holds ten built-in structure keys in this order. The list is public and mutable, but each
     * suggestion provider copies its names once, so entries added after the first request are not
     * suggested.
     */
    static public List<ResourceKey<Structure>> VILLAGES = new ArrayList<>();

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

    static public void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(Commands.m_82127_("village")
                .requires((cs) -> cs.m_6761_(2))
                .then(Commands.m_82129_("structureName", StringArgumentType.string())
                        .suggests(new StructureSuggestionProvider())
                        .executes(cmd -> {
                            // Only a name is taken; the position is always the source's own,
                            // converted to a block position.
                            return spawnStructure(cmd.getSource(),
                                    StringArgumentType.getString(cmd, "structureName"),
                                    BlockPos.m_274446_(cmd.getSource().m_81371_()));
                        })));
    }

    /**
     * Each call uses a fresh VillageMaker, so nothing carries over between runs through this
     * class; the result is 0 however the spawn goes.
     */
    private static int spawnStructure(CommandSourceStack source, String structureName, BlockPos pos) {
        // create the village maker
        new VillageMaker().spawn(source.m_81372_(), pos);

        return 0;
    }

    private static class StructureSuggestionProvider implements SuggestionProvider<CommandSourceStack> {
        List<String> suggestions = null;

        @Override
        public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> context,
                SuggestionsBuilder builder) {

            // cache the suggestions: listed once per provider and reused, so later changes to
            // VILLAGES are not reflected. Each request suggests them on its own builder, so they
            // cover the text typed for it.
            if (suggestions == null) {
                suggestions = new ArrayList<>();
                VILLAGES.forEach(location -> {
                    // A key's location path is split on "/" as in SpawnStructureCommand, so a path
                    // with no "/" is suggested whole.
                    String[] parts = location.m_135782_().m_135815_().split("/");
                    suggestions.add(parts[parts.length - 1]);
                });
            }

            suggestions.forEach(builder::suggest);
            return builder.buildFuture();
        }
    }
}

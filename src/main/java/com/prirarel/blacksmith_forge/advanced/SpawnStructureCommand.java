/*
 * Adds a "struct" command that looks up a structure template by the end of its id and places it in
 * the source's ServerLevel, either at a given block position or at the source's own position. Both
 * registrations go through spawnStructure, which resolves the name with getStructureTemplate and
 * reports the outcome to the source and to the log. Name suggestions come from a cache, one per
 * provider, of the last path segment of each template id. listAllResources is a separate
 * diagnostic that logs template ids and every resource in each namespace.
 */
package com.prirarel.blacksmith_forge.advanced;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SpawnStructureCommand {

    private static final Logger LOGGER = LogManager.getLogger();

    // fetch blueprint from nbt files
    static public void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // main
        dispatcher.register(Commands.m_82127_("struct")
                .requires((cs) -> cs.m_6761_(2))
                .then(Commands.m_82129_("structureName", StringArgumentType.string())
                        .suggests(new StructureSuggestionProvider())
                        .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                                .executes(cmd -> {
                                    // Runs only when a name and a position are both given.
                                    return spawnStructure(cmd.getSource(),
                                            StringArgumentType.getString(cmd, "structureName"),
                                            BlockPosArgument.m_118242_(cmd, "pos"));
                                }))));

        // version without a position, spawns at the source's position
        dispatcher.register(Commands.m_82127_("struct")
                .requires((cs) -> cs.m_6761_(2))
                .then(Commands.m_82129_("structureName", StringArgumentType.string())
                        .suggests(new StructureSuggestionProvider())
                        .executes(cmd -> {
                            // Registering the same "struct" literal again merges into the node
                            // from the first call in Brigadier, so this adds an executes at the
                            // name argument and the position becomes optional.
                            return spawnStructure(cmd.getSource(),
                                    StringArgumentType.getString(cmd, "structureName"),
                                    BlockPos.m_274446_(cmd.getSource().m_81371_()));
                        })));
    }

    /**
     * Returns the first template whose full id, namespace included, ends with structureName, or
     * null when nothing matches or loading fails; each failure is logged, not thrown.
     */
    static public StructureTemplate getStructureTemplate(ServerLevel world, String structureName) {
        Stream<ResourceLocation> structureLocations = world.m_7654_().m_236738_().m_230355_();

        // The suffix test runs on the whole id, so "corner_01" matches
        // "minecraft:village/desert/streets/corner_01" and any other id ending that way. findFirst
        // keeps whichever one the stream yields first, so a short or shared name can pick an
        // unexpected template.
        Optional<ResourceLocation> firstLocation = structureLocations
                .filter(loc -> loc.toString().endsWith(structureName))
                .findFirst();

        if (firstLocation.isEmpty()) {
            LOGGER.error("Structure not found: {}", structureName);
            return null;
        }

        ResourceLocation structureLocation = firstLocation.get();

        try {
            // Any exception from this lookup, including one from get(), lands in the catch below
            // and gives null, so callers only need a null check.
            StructureTemplate template = world.m_7654_().m_236738_().m_230407_(structureLocation).get();
            if (template != null) {
                return template;
            } else {
                LOGGER.error("Failed to load structure template: {}", structureLocation);
                return null;
            }
        } catch (Exception e) {
            LOGGER.error("Error retrieving structure template: {}", structureLocation, e);
            return null;
        }
    }

    /**
     * Returns 1 after a successful placement and 0 otherwise, and that value becomes the command's
     * result; feedback goes to the source either way.
     */
    private static int spawnStructure(CommandSourceStack source, String structureName, BlockPos pos) {
        ServerLevel world = source.m_81372_();
        LOGGER.info("Attempting to spawn structure: {}", structureName);
        LOGGER.info("Position: {}", pos);

        // Get the structure template
        StructureTemplate template = SpawnStructureCommand.getStructureTemplate(world, structureName);
        if (template == null) {
            source.m_81352_(Component.m_237113_("Failed to spawn structure: " + structureName));
            return 0;
        }
        LOGGER.info("Structure template loaded: {}", structureName);

        // Place the structure at the specified position
        boolean success = template.m_230328_(world, pos, pos, new StructurePlaceSettings(), world.f_46441_, 2);
        if (success) {
            LOGGER.info("Structure spawned successfully: {}", structureName);
            source.m_81354_(Component.m_237113_("Structure spawned: " + structureName), true);
            return 1;
        } else {
            LOGGER.error("Failed to spawn structure: {}", structureName);
            source.m_81352_(Component.m_237113_("Failed to spawn structure: " + structureName));
            return 0;
        }
    }

    /**
     * Diagnostic dump only: logs each template id, then each namespace the resource manager
     * reports with its resource count and every location and resource.
     */
    public static void listAllResources(ServerLevel world, String namespace) {
        Stream<ResourceLocation> locations = world.m_7654_().m_236738_().m_230355_();
        locations.forEach(loc -> LOGGER.info(loc));

        ResourceManager resourceManager = world.m_7654_().m_177941_();
        Set<String> namespaces = resourceManager.m_7187_();

        for (String ns : namespaces) {
            LOGGER.info("Namespace: {}", ns);
            try {
                // The path filter accepts everything, so every resource in the namespace is
                // listed; an exception here skips only this namespace and the loop goes on.
                Map<ResourceLocation, Resource> resources = resourceManager.m_214159_(ns, path -> true);

                LOGGER.info("Resources in namespace: {}", resources.size());

                resources.forEach((loc, resource) -> {
                    LOGGER.info("Found location:  {}", loc);
                    LOGGER.info("Found resource:  {}", resource);
                });
            } catch (Exception e) {
                LOGGER.error("Failed to list resources in namespace: {}", namespace, e);
            }
        }
    }

    /**
     * Suggests the last path segment of each known template id, e.g.
     * "minecraft:village/desert/streets/corner_01" gives "corner_01", which getStructureTemplate
     * then matches by suffix. An id without "/" is suggested by its path, e.g.
     * "blacksmith_forge:n_hut_1" gives "n_hut_1": the string argument takes no ":".
     */
    private static class StructureSuggestionProvider implements SuggestionProvider<CommandSourceStack> {
        /**
         * Stays null until the first request fills it and is never cleared, so templates added
         * later are not offered by this instance.
         */
        List<String> suggestions = null;

        @Override
        public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSourceStack> context,
                SuggestionsBuilder builder) {

            // cache the suggestions: the names listed on the first request are kept by this
            // instance and suggested again on each later request's own builder, so they cover the
            // text typed then. Each register call creates its own provider, so each one holds a
            // separate cache.
            if (suggestions == null) {
                ServerLevel world = context.getSource().m_81372_();
                Stream<ResourceLocation> structures = world.m_7654_().m_236738_().m_230355_();
                suggestions = new ArrayList<>();
                structures.forEach(location -> {
                    String[] parts = location.m_135815_().split("/");
                    suggestions.add(parts[parts.length - 1]);
                });
            }

            suggestions.forEach(builder::suggest);
            return builder.buildFuture();
        }
    }
}

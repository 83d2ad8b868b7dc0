// Stand-in for Minecraft 1.19.4: the "x y z" block position argument; "~" and "~n" are relative to
// the source's position.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<Coordinates> {
    /** blockPos */
    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    /** getLoadedBlockPos: the resolved position (every position of the stand-in world is loaded) */
    public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Coordinates.class).m_119568_(context.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        boolean[] relative = new boolean[3];
        double[] values = new double[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", reader.getString(), start);
                }
                reader.skip();
            }
            // A leading ^ is refused here, whereas Minecraft accepts local coordinates, measured
            // along the source's facing, when all three use ^.
            if (reader.canRead() && reader.peek() == '^') {
                throw new CommandSyntaxException("Local coordinates are not supported here", reader.getString(), reader.getCursor());
            }
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                relative[i] = true;
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
            } else {
                if (!reader.canRead() || reader.peek() == ' ') {
                    throw new CommandSyntaxException("Expected integer", reader.getString(), reader.getCursor());
                }
                values[i] = reader.readInt();
            }
        }
        return new Coordinates(relative, values);
    }

    /** Suggests "~ ~ ~" for an empty argument. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Only an empty argument gets a suggestion; Minecraft also offers coordinates, such as the
        // targeted block's, that match partly typed input.
        return builder.getRemaining().isEmpty() ? builder.suggest("~ ~ ~").buildFuture() : Suggestions.empty();
    }
}

// Stand-in for Brigadier: the command tree: registers literal/argument nodes (merging same names),
// parses a command line (literals before arguments, best full parse wins), executes it and lists
// completion suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Unlike Brigadier's dispatcher, this one has no redirects, forks, result consumers or usage
 * listing, so execute runs exactly one command and returns that command's own result.
 */
public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this.root = new RootCommandNode<>();
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            if (parse.getContext().getNodes().isEmpty()) {
                throw new CommandSyntaxException("Unknown command", reader.getString(), reader.getCursor());
            }
            throw new CommandSyntaxException("Incorrect argument for command", reader.getString(), reader.getCursor());
        }
        CommandContext<S> context = parse.getContext().build(reader.getString());
        if (context.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", reader.getString(), reader.getCursor());
        }
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(source, command.getCursor());
        return parseNodes(root, command, context);
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        int cursor = originalReader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
            if (!child.canUse(source)) {
                continue;
            }
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                            reader.getString(), reader.getCursor());
                }
            } catch (CommandSyntaxException ex) {
                errors.put(child, ex);
                continue;
            }
            context.withCommand(child.getCommand());
            context.withNode(child, cursor, reader.getCursor());
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (!potentials.isEmpty()) {
            potentials.sort((a, b) -> {
                if (!a.getReader().canRead() && b.getReader().canRead()) {
                    return -1;
                }
                if (a.getReader().canRead() && !b.getReader().canRead()) {
                    return 1;
                }
                if (a.getExceptions().isEmpty() && !b.getExceptions().isEmpty()) {
                    return -1;
                }
                if (!a.getExceptions().isEmpty() && b.getExceptions().isEmpty()) {
                    return 1;
                }
                return 0;
            });
            return potentials.get(0);
        }
        return new ParseResults<>(contextSoFar, originalReader, errors);
    }

    /** Suggestions for the last (partial) word of the parsed line. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContextBuilder<S> context = parse.getContext();
        CommandNode<S> parent = root;
        int start = context.getStart();
        boolean found = false;
        for (CommandContextBuilder.ParsedNode<S> parsed : context.getNodes()) {
            if (parsed.start() <= cursor && cursor <= parsed.end()) {
                start = parsed.start();
                found = true;
                break;
            }
            parent = parsed.node();
            start = parsed.end() + 1;
        }
        if (!found && context.getNodes().isEmpty()) {
            start = context.getStart();
        }
        String fullInput = parse.getReader().getString();
        // A cursor past the end of the input is clamped here, where Brigadier's substring would
        // throw.
        String truncated = fullInput.substring(0, Math.min(cursor, fullInput.length()));
        int from = Math.min(start, truncated.length());
        CommandContext<S> built = context.build(truncated);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> node : parent.getChildren()) {
            if (!node.canUse(context.getSource())) {
                continue;
            }
            try {
                futures.add(node.listSuggestions(built, new SuggestionsBuilder(truncated, from)));
            } catch (CommandSyntaxException ignored) {
                // a provider that fails contributes nothing
            }
        }
        List<Suggestions> all = new ArrayList<>();
        for (CompletableFuture<Suggestions> f : futures) {
            // Each provider's future is joined in turn, so this call blocks until every provider
            // finishes and then returns an already completed future, whereas Brigadier completes
            // its result asynchronously once all the futures are done.
            all.add(f.join());
        }
        return CompletableFuture.completedFuture(Suggestions.merge(fullInput, all));
    }
}

// Stand-in for Brigadier: collects the source, parsed arguments, parsed nodes and the command while a
// line is parsed; build() makes the CommandContext.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Arguments are kept as bare values rather than Brigadier's ParsedArgument with its input range,
 * and there is no child context, redirect modifier, fork flag or overall range.
 */
public class CommandContextBuilder<S> {
    private final S source;
    private final int start;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final List<ParsedNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContextBuilder(S source, int start) {
        this.source = source;
        this.start = start;
    }

    public S getSource() {
        return source;
    }

    public int getStart() {
        return start;
    }

    public List<ParsedNode<S>> getNodes() {
        return nodes;
    }

    public CommandContextBuilder<S> withArgument(String name, Object value) {
        arguments.put(name, value);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, int from, int to) {
        nodes.add(new ParsedNode<>(node, from, to));
        return this;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, start);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.command = command;
        return copy;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command);
    }

    /** A node of the parsed line and the range of input it read. */
    public record ParsedNode<S>(CommandNode<S> node, int start, int end) {
    }
}

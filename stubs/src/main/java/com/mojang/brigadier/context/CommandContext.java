// Stand-in for Brigadier: what a running command sees: its source, the input line and the parsed
// arguments by name.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;
    private final Command<S> command;
    private final CommandNode<S> rootNode;
    private final List<CommandContextBuilder.ParsedNode<S>> nodes;

    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command, CommandNode<S> rootNode,
            List<CommandContextBuilder.ParsedNode<S>> nodes) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
        this.rootNode = rootNode;
        this.nodes = nodes;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getRootNode() {
        return rootNode;
    }

    public List<CommandContextBuilder.ParsedNode<S>> getNodes() {
        return nodes;
    }

    /** The parsed value of the named argument; IllegalArgumentException when missing or of another type. */
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object value = arguments.get(name);
        Class<?> boxed = box(clazz);
        if (!boxed.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName()
                    + ", not " + clazz);
        }
        @SuppressWarnings("unchecked")
        V v = (V) value;
        return v;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    public boolean hasNodes() {
        return !nodes.isEmpty();
    }
}

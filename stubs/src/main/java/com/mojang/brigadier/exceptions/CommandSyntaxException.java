// Stand-in for Brigadier: a command line that does not parse or a command that refuses its input;
// the message says what and where.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;
    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? rawMessage : rawMessage + " at position " + cursor + ": " + context;
    }

    /** The input just before the error, marked with <--[HERE]; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int c = Math.min(input.length(), cursor);
        StringBuilder sb = new StringBuilder();
        if (c > CONTEXT_AMOUNT) {
            sb.append("...");
        }
        sb.append(input, Math.max(0, c - CONTEXT_AMOUNT), c);
        return sb.append("<--[HERE]").toString();
    }
}

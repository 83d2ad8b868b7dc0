// Stand-in for Brigadier: one suggested text and where in the input it starts.
package com.mojang.brigadier.suggestion;

public class Suggestion implements Comparable<Suggestion> {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    @Override
    public int compareTo(Suggestion o) {
        // Case is ignored here, while Brigadier's compareTo is case-sensitive and keeps
        // compareToIgnoreCase as a separate method.
        return text.compareToIgnoreCase(o.text);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion s && s.start == start && s.text.equals(text);
    }

    @Override
    public int hashCode() {
        return 31 * start + text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}

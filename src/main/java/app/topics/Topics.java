/*
 * Wraps a list of topics whose comparison and hashing treat it as a set.
 */
package app.topics;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import n2.A_2;

public final class Topics {
    public final List topics;

    public Topics(List topics) {
        A_2.k(topics, "topics");
        this.topics = topics;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Topics)) return false;

        Topics that = (Topics) other;
        // The list sizes are compared first. The sets compared next drop order and duplicates.
        return (this.topics.size() == that.topics.size()) && A_2.b(new HashSet(this.topics), new HashSet(that.topics));
    }

    @Override
    public int hashCode() {
        // Hashes the set, so [a, b] and [b, a] give the same value.
        return Objects.hash(new HashSet(topics));
    }

    @Override
    public String toString() {
        return "Topics=" + topics;
    }
}

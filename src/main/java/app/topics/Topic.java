/*
 * Immutable value naming one topic by its code within a taxonomy version and a model version.
 */
package app.topics;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    /**
     * Topics are equal only when all three fields match: code 10 under model 2 differs from code
     * 10 under model 3.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Topic)) return false;

        Topic that = (Topic) other;

        if (this.taxonomyVersion != that.taxonomyVersion) return false;
        if (this.modelVersion != that.modelVersion) return false;

        return this.topicCode == that.topicCode;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal topics hash alike.
        int result = Long.hashCode(taxonomyVersion);
        result = 31 * result + Long.hashCode(modelVersion);
        result = 31 * result + Integer.hashCode(topicCode);
        return result;
    }

    @Override
    public String toString() {
        return "Topic { TaxonomyVersion=" + taxonomyVersion + ", ModelVersion=" + modelVersion + ", TopicCode=" + topicCode + " }";
    }
}

/*
 * Immutable pair of an ads SDK name and a record-observation flag, with value equality and
 * hashing.
 */
package app.topics;

import n2.A_2;

public final class TopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        A_2.k(adsSdkName, "adsSdkName");
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TopicsRequest)) return false;

        TopicsRequest that = (TopicsRequest) other;
        // Two requests are equal only when both the name and the flag match; ("x", true) differs
        // from ("x", false).
        return A_2.b(this.adsSdkName, that.adsSdkName) && this.shouldRecordObservation == that.shouldRecordObservation;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal requests hash alike. adsSdkName must be
        // non-null here.
        int result = adsSdkName.hashCode();
        result = 31 * result + Boolean.hashCode(shouldRecordObservation);
        return result;
    }

    @Override
    public String toString() {
        // The text names the platform type GetTopicsRequest rather than this class.
        return "GetTopicsRequest: adsSdkName=" + adsSdkName + ", shouldRecordObservation=" + shouldRecordObservation;
    }
}

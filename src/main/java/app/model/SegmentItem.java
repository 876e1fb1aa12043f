package app.model;

/** A loan segment of a bank on the top-up screen (BTBankSegment row). */
public class SegmentItem {
    public int id;
    public String name;

    /**
     * Adapters that display toString, such as ArrayAdapter, show the segment's name.
     */
    @Override
    public String toString() {
        return name;
    }
}

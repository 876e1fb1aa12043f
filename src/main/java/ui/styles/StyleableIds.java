/*
 * An abstract holder for one static array of integer attribute resource ids.
 */
package ui.styles;

public abstract class StyleableIds {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969049, 2130969050, 2130969051, 2130969052,
            2130969053, 2130969206, 2130969531, 2130969589, 2130969600};
}

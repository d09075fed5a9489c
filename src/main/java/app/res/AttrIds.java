package app.res;

/**
 * Holds attribute resource ids in a fixed order; code reading a styled attribute by index depends
 * on this order.
 */
public final class AttrIds {
    // Attribute resource ids of a styleable.
    public static final int[] attrIds = {
            2130903568,
            2130903572,
            2130903769,
            2130903770,
            2130903781,
            2130903782,
    };
}

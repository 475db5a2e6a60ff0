/*
 * Exposes one shared constant array of three ids and nothing else.
 */
package app.styles;

public final class StyleableAttrs
{

    // attribute resource ids
    public static final int[] ATTRS = new int[]{ 16842948, 2130968627, 2130969216 };
}

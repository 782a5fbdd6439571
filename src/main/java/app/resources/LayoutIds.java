/*
 * Holds one layout resource id in a mutable, non-final static int field.
 */
package app.resources;

public abstract class LayoutIds {

    public static int brvah_quick_view_load_more = 0x7f0b0026;
}

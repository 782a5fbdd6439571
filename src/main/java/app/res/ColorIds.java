/*
 * Holds color resource ids as public static int fields of an abstract class, which can't be
 * instantiated directly. The fields aren't final, so they aren't constant expressions: they can't
 * label switch cases, and any reassignment is seen by every later reader. Every value shares the
 * high part 0x7f05, and values rise with the alphabetical order of the names.
 */
package app.res;

public abstract class ColorIds {

    public static int accent = 0x7f050019;
    public static int accent_dark = 0x7f05001a;
    public static int background = 0x7f05001f;
    public static int black = 0x7f050024;
    public static int border_gray = 0x7f050028;
    public static int border_light = 0x7f050029;
    public static int card_background = 0x7f050033;
    /**
     * The five category ids are consecutive, 0x7f050038 to 0x7f05003c, in alphabetical order from
     * dairy to vegetable.
     */
    public static int category_dairy = 0x7f050038;
    public static int category_fruit = 0x7f050039;
    public static int category_meat = 0x7f05003a;
    public static int category_other = 0x7f05003b;
    public static int category_vegetable = 0x7f05003c;
    public static int chef_card_bg = 0x7f05003e;
    public static int circle_bg = 0x7f05003f;
    public static int content4_text_color = 0x7f050047;
    public static int divider = 0x7f050073;
    public static int empty_text = 0x7f05008b;
    public static int error = 0x7f05008c;
    public static int gold = 0x7f050096;
    /**
     * Because ids follow name order, gradient_end (0x7f050097) is lower than gradient_start
     * (0x7f05009b), and the three orange stops sit between them.
     */
    public static int gradient_end = 0x7f050097;
    public static int gradient_orange_end = 0x7f050098;
    public static int gradient_orange_mid = 0x7f050099;
    public static int gradient_orange_start = 0x7f05009a;
    public static int gradient_start = 0x7f05009b;
    public static int info = 0x7f0500a2;
    public static int main_color = 0x7f0500a5;
    public static int main_grey = 0x7f0500a6;
    /**
     * The eight nutrition text ids are contiguous, 0x7f050106 to 0x7f05010d.
     */
    public static int nutrition_calcium_text = 0x7f050106;
    public static int nutrition_carb_text = 0x7f050107;
    public static int nutrition_fat_text = 0x7f050108;
    public static int nutrition_fiber_text = 0x7f050109;
    public static int nutrition_iron_text = 0x7f05010a;
    public static int nutrition_protein_text = 0x7f05010b;
    public static int nutrition_sodium_text = 0x7f05010c;
    public static int nutrition_vitamin_c_text = 0x7f05010d;
    public static int overlay = 0x7f05010f;
    public static int placeholder = 0x7f050119;
    public static int primary = 0x7f05011d;
    public static int primary_dark = 0x7f05011e;
    public static int primary_light = 0x7f050121;
    public static int purple_500 = 0x7f050128;
    public static int purple_700 = 0x7f050129;
    public static int success = 0x7f050134;
    public static int surface = 0x7f050135;
    public static int tab_selected = 0x7f05013c;
    public static int tab_unselected = 0x7f05013d;
    public static int teal_200 = 0x7f05013e;
    public static int teal_700 = 0x7f05013f;
    /**
     * Gaps such as 0x7f050144, between text_color and text_disabled, belong to no field here, so
     * an id can't be found by adding an offset to a neighbor.
     */
    public static int text_brown = 0x7f050142;
    public static int text_color = 0x7f050143;
    public static int text_disabled = 0x7f050145;
    public static int text_hint = 0x7f050146;
    public static int text_primary = 0x7f050147;
    public static int text_secondary = 0x7f050148;
    public static int title_brown = 0x7f050149;
    public static int transparent = 0x7f05014d;
    public static int warning = 0x7f05014e;
    public static int white = 0x7f05014f;
}

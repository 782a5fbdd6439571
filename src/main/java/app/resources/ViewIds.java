/*
 * Holds view ids as non-final static ints that rise with name order; the four BaseQuickAdapter_
 * entries sit far below the load-more ids, which start at 0x7f0801ce.
 */
package app.resources;

public abstract class ViewIds {

    public static int BaseQuickAdapter_databinding_support = 0x7f080006;
    public static int BaseQuickAdapter_dragging_support = 0x7f080007;
    public static int BaseQuickAdapter_swiping_support = 0x7f080008;
    public static int BaseQuickAdapter_viewholder_support = 0x7f080009;
    public static int load_more_load_end_view = 0x7f0801ce;
    public static int load_more_load_fail_view = 0x7f0801cf;
    public static int load_more_loading_view = 0x7f0801d0;
    public static int loading_progress = 0x7f0801d1;
    public static int loading_text = 0x7f0801d2;
    public static int tv_prompt = 0x7f080379;
}

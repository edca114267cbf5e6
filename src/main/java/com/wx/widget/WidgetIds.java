/*
 * Holds the fixed resource ids and styleable attribute indexes used by the widgets in this
 * package, kept apart from the generated R class. ListItem uses the view ids, the layout ids and
 * the ListItem_* indexes to inflate and read its row.
 */
package com.wx.widget;

import com.math.kidsgame.counting.multiplicationtables.R;

/*
 * 控件使用的资源id与styleable索引
 */

public final class WidgetIds {

    /**
     * Child view ids looked up by ListItem after inflating; each must equal the id given to that
     * view in the inflated layout, or the lookup returns null.
     */
    public static final class ViewIds {
        public static final int wx_list_item_arrow = 2131231224;

        public static final int wx_list_item_checkable = 2131231225;

        public static final int wx_list_item_icon = 2131231226;

        public static final int wx_list_item_red_point = 2131231227;
        public static final int wx_list_item_summary = 2131231228;
        public static final int wx_list_item_title = 2131231229;
    }

    /**
     * Row layouts that can be given to li_layout; ListItem falls back to wx_default_list_item when
     * the attribute is absent.
     */
    public static final class Layouts {

        public static final int wx_default_list_item = 2131361936;
        public static final int wx_default_list_item_check = 2131361937;
        public static final int wx_default_list_item_large_icon = 2131361938;
        public static final int wx_default_list_item_switch = 2131361939;

    }

    /**
     * Each *_name constant is a position in the matching attribute array, not a resource id;
     * TypedArray getters take these positions.
     */
    public static final class Styleable {
        /**
         * It is the first SwitchButton index, matching the first entry of the SwitchButton array
         * below; the rest of the SwitchButton indexes continue from 1 after the ListItem group.
         */
        public static final int SwitchButton_clickable = 0;

        /**
         * A TypedArray from obtainStyledAttributes is indexed by position in this array. The
         * ListItem_li_* constants below must equal those positions, 0 to 14 for these 15 entries.
         * Attributes cannot keep fixed numbers (aapt puts them first, in type 0x01), so the array
         * is the generated one; its order is that of the constants.
         */
        public static final int[] ListItem = R.styleable.ListItem;
        public static final int ListItem_li_arrow = 0;
        public static final int ListItem_li_arrow_visible = 1;
        public static final int ListItem_li_checked = 2;
        public static final int ListItem_li_clickable = 3;
        public static final int ListItem_li_divider_align_with_text_area = 4;
        public static final int ListItem_li_divider_color = 5;
        public static final int ListItem_li_divider_margin_end = 6;
        public static final int ListItem_li_divider_margin_start = 7;
        public static final int ListItem_li_divider_thickness = 8;
        public static final int ListItem_li_icon = 9;
        public static final int ListItem_li_icon_visible = 10;

        public static final int ListItem_li_layout = 11;

        public static final int ListItem_li_summary = 12;
        public static final int ListItem_li_summary_visible = 13;
        public static final int ListItem_li_title = 14;

        /**
         * Indexes 1 to 21 run on from SwitchButton_clickable, so the SwitchButton group covers
         * positions 0 to 21.
         */
        public static final int SwitchButton_kswAnimationDuration = 1;

        public static final int SwitchButton_kswAutoAdjustTextPosition = 2;
        public static final int SwitchButton_kswBackColor = 3;
        public static final int SwitchButton_kswBackDrawable = 4;
        public static final int SwitchButton_kswBackMeasureRatio = 5;
        public static final int SwitchButton_kswBackRadius = 6;
        public static final int SwitchButton_kswFadeBack = 7;
        public static final int SwitchButton_kswTextMarginH = 8;
        public static final int SwitchButton_kswTextOff = 9;
        public static final int SwitchButton_kswTextOn = 10;
        public static final int SwitchButton_kswThumbColor = 11;
        public static final int SwitchButton_kswThumbDrawable = 12;
        public static final int SwitchButton_kswThumbHeight = 13;
        public static final int SwitchButton_kswThumbMargin = 14;
        public static final int SwitchButton_kswThumbMarginBottom = 15;
        public static final int SwitchButton_kswThumbMarginLeft = 16;
        public static final int SwitchButton_kswThumbMarginRight = 17;
        public static final int SwitchButton_kswThumbMarginTop = 18;
        public static final int SwitchButton_kswThumbRadius = 19;
        public static final int SwitchButton_kswThumbWidth = 20;
        public static final int SwitchButton_kswTintColor = 21;

        /**
         * Unlike ListItem, this array is written out by hand with 22 entries, one per SwitchButton
         * index, so adding, removing or reordering an entry shifts every index after it.
         */
        public static final int[] SwitchButton = {
                2130903134, 2130903236, 2130903237,
                2130903238, 2130903239, 2130903240,
                2130903241, 2130903242, 2130903243,
                2130903244, 2130903245, 2130903246,
                2130903247, 2130903248, 2130903249,
                2130903250, 2130903251,
                2130903252, 2130903253,
                2130903254, 2130903255, 2130903256
        };

    }
}

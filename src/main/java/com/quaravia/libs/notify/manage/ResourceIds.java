/*
 * Groups, in nested classes by resource type, the R values that the notification box's code uses,
 * so that code can refer to ResourceIds instead of R. Each field holds the value of the R entry
 * with the same name, spelled exactly as in R.
 */
package com.quaravia.libs.notify.manage;

/**
 * Short names for the resources of the notification box, all taken from R.
 */
public final class ResourceIds {
    /**
     * View ids. Because they equal the R.id values, findViewById with one of them finds the view
     * declared with the same android:id in a layout.
     */
    public static final class Id {
        public static final int title = R.id.title;
        public static final int back_icon = R.id.back_icon;
        public static final int right_icon = R.id.right_icon;
        public static final int clean_all_item = R.id.clean_all_item;
        public static final int notification_emptyview = R.id.notification_emptyview;
        public static final int notification_open_guide = R.id.notification_open_guide;
        public static final int apps_listview = R.id.apps_listview;
        public static final int loading_anim = R.id.loading_anim;
        public static final int nitification_time = R.id.nitification_time;
        public static final int notification_item_large_icon = R.id.notification_item_large_icon;
        public static final int notification_item_title = R.id.notification_item_title;
        public static final int notification_item_description = R.id.notification_item_description;
        public static final int notification_item_smmary = R.id.notification_item_smmary;
        public static final int iv_banner = R.id.iv_banner;
        public static final int tv_notification_title = R.id.tv_notification_title;
        public static final int tv_notification_smmary = R.id.tv_notification_smmary;
        public static final int tag_1 = R.id.tag_1;
        public static final int wx_list_item_checkable = R.id.wx_list_item_checkable;
        public static final int summary = R.id.summary;
        public static final int switch1 = R.id.switch1;
        public static final int right_arrow = R.id.right_arrow;
        public static final int icon = R.id.icon;
        public static final int divider = R.id.divider;
        public static final int spinner = R.id.spinner;
        public static final int count = R.id.count;
        public static final int left_layout = R.id.left_layout;
        public static final int ll_preference = R.id.ll_preference;
    }

    /**
     * Layout resource ids, to pass to setContentView or to a LayoutInflater.
     */
    public static final class Layouts {
        public static final int notification_manage_activity = R.layout.notification_manage_activity;
        public static final int notification_result_activity = R.layout.notification_result_activity;
        public static final int notification_list_item_normal = R.layout.notification_list_item_normal;
        public static final int notification_list_item_multi = R.layout.notification_list_item_multi;
        public static final int notification_list_item_mixed = R.layout.notification_list_item_mixed;
        public static final int widget_list_item_switch = R.layout.widget_list_item_switch;
        public static final int preference = R.layout.preference;
    }

    /**
     * String resource ids. The text itself comes from getString, or setText(int) can take the id
     * directly.
     */
    public static final class Strings {
        public static final int notice_has_opened = R.string.notice_has_opened;
        public static final int notification_manage = R.string.notification_manage;
    }

    /**
     * Drawable resource ids. Each field is the id, not a loaded drawable.
     */
    public static final class Drawables {
        public static final int notification_setting = R.drawable.notification_setting;
        public static final int selector_preference_bg = R.drawable.selector_preference_bg;
    }

    /**
     * Color resource ids. The actual ARGB value has to be resolved through a Context or Resources,
     * since the field holds only the id.
     */
    public static final class Colors {
        public static final int text_444444 = R.color.text_444444;
        public static final int preference_title = R.color.preference_title;
        public static final int preference_summary = R.color.preference_summary;
    }

    /**
     * Animation resource id, which can be loaded with AnimationUtils.loadAnimation.
     */
    public static final class Anim {
        public static final int icon_alpha_show = R.anim.icon_alpha_show;
    }

    /**
     * Attribute arrays and indexes of the custom declare-styleables, for reading XML attributes in
     * a custom view's constructor.
     */
    public static final class Styleable {
        /**
         * R.styleable.Preference is the int array of attribute ids that is passed to
         * obtainStyledAttributes. Each Preference_ field after it is an index into that array,
         * used with the TypedArray getters. For example, Preference_preferenceTitle is the
         * position of the preferenceTitle attribute in the array, not an attribute id.
         */
        public static final int[] Preference = R.styleable.Preference;
        public static final int Preference_preferenceTitle = R.styleable.Preference_preferenceTitle;
        public static final int Preference_titleColor = R.styleable.Preference_titleColor;
        public static final int Preference_preferenceSummary = R.styleable.Preference_preferenceSummary;
        public static final int Preference_summaryColor = R.styleable.Preference_summaryColor;
        public static final int Preference_showSwitch = R.styleable.Preference_showSwitch;
        public static final int Preference_hideDivider = R.styleable.Preference_hideDivider;
        public static final int Preference_custom_min_height = R.styleable.Preference_custom_min_height;
        public static final int Preference_preferenceIcon = R.styleable.Preference_preferenceIcon;
        public static final int Preference_rightImg = R.styleable.Preference_rightImg;
        /**
         * A_Switch follows the same pattern: the array lists the attributes, and each A_Switch_
         * index selects one of them from the TypedArray.
         */
        public static final int[] A_Switch = R.styleable.A_Switch;
        public static final int A_Switch_a_thumb = R.styleable.A_Switch_a_thumb;
        public static final int A_Switch_a_track = R.styleable.A_Switch_a_track;
        public static final int A_Switch_a_thumbTextPadding = R.styleable.A_Switch_a_thumbTextPadding;
        public static final int A_Switch_a_switchMinWidth = R.styleable.A_Switch_a_switchMinWidth;
        public static final int A_Switch_a_switchPadding = R.styleable.A_Switch_a_switchPadding;
    }
}

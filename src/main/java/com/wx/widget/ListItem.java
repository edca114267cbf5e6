/*
 * Builds a settings-style list row by inflating a layout into itself, then filling the title,
 * summary, icon, arrow and check state from the XML attributes read through WidgetIds. The
 * Checkable calls are passed on to whichever child carries the checkable id, and do nothing when
 * the layout has none. Every click listener is wrapped so that a click runs the caller's listener
 * and then toggles that child. After the children draw, an optional line is drawn along the bottom
 * edge, either between the side margins or spanning the title and summary.
 */
package com.wx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表Item的布局类 提供了默认的部件: {@link TextView} {@link #titleView} 标题 {@link TextView}
 * {@link #summaryView} 摘要(子标题) {@link ImageView} {@link #iconView} 图标
 * {@link ImageView} {@link #redPointView} 红点
 * {@link ImageView} {@link #arrowView} 箭头
 * {@link Checkable} {@link #checkable} 可勾选的View
 * <p/>
 */
public final class ListItem extends LinearLayout
        implements Checkable {
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 子标题
     */
    public TextView summaryView;
    /**
     * 图标
     */
    public ImageView iconView;
    // region 部件
    /**
     * 红点
     */
    private ImageView redPointView;
    /**
     * 箭头
     */
    private ImageView arrowView;

    /**
     * id: wx_list_item_checkable
     */
    private Checkable checkable;
    // endregion

    //region For Divider

    private Rect textAreaCache = new Rect();

    //endregion

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ListItem(Context context) {
        this(context, null);
    }

    public ListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before the findViewById lookups, and every attribute must be
     * read before the TypedArray is recycled in the finally block.
     */
    public ListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dividerPaint.setStyle(Paint.Style.STROKE);

        // The constants in WidgetIds.Styleable index into this array by position, so they must
        // follow the order of WidgetIds.Styleable.ListItem.
        final TypedArray a = context.obtainStyledAttributes(attrs, WidgetIds.Styleable.ListItem);
        // A custom layout can replace the default row, but it must use the same child ids, because
        // the lookups below depend on them.
        int layoutId = a.getResourceId(WidgetIds.Styleable.ListItem_li_layout, WidgetIds.Layouts.wx_default_list_item);
        // 根据默认布局文件填充子项目
        // 将布局资源加载到该View下(层级关系)
        inflate(context, layoutId, this);

        // Each lookup returns null when the inflated layout lacks that id, which is why the
        // optional parts are null-checked below.
        iconView = (ImageView) findViewById(WidgetIds.ViewIds.wx_list_item_icon);

        titleView = (TextView) findViewById(WidgetIds.ViewIds.wx_list_item_title);

        summaryView = (TextView) findViewById(WidgetIds.ViewIds.wx_list_item_summary);

        arrowView = (ImageView) findViewById(WidgetIds.ViewIds.wx_list_item_arrow);

        checkable = (Checkable) findViewById(WidgetIds.ViewIds.wx_list_item_checkable);

        redPointView = (ImageView) findViewById(WidgetIds.ViewIds.wx_list_item_red_point);

        try {
            String title = a.getString(WidgetIds.Styleable.ListItem_li_title);
            titleView.setText(title);

            // 子标题
            if (summaryView != null) {
                String summary = a.getString(WidgetIds.Styleable.ListItem_li_summary);
                summaryView.setText(summary);
                // The summary is shown by default, even when no summary text was given.
                boolean summaryShow =
                        a.getBoolean(WidgetIds.Styleable.ListItem_li_summary_visible, true);
                summaryView.setVisibility(summaryShow ? VISIBLE : GONE);
            }

            // 图标
            if (iconView != null) {
                Drawable icon = a.getDrawable(WidgetIds.Styleable.ListItem_li_icon);
                iconView.setImageDrawable(icon);

                // 默认仅在有图标时显示
                boolean iconVisible
                        = a.getBoolean(WidgetIds.Styleable.ListItem_li_icon_visible, icon != null);
                // Unless li_icon_visible says otherwise, the icon is shown only when a drawable
                // was given, so a row without an icon collapses to GONE.
                iconView.setVisibility(iconVisible ? VISIBLE : GONE);
            }

            // 箭头
            if (arrowView != null) {
                Drawable arrow = a.getDrawable(WidgetIds.Styleable.ListItem_li_arrow);
                arrowView.setImageDrawable(arrow);

                // The same default rule as the icon: the arrow is visible only if li_arrow
                // drawable is set.
                boolean arrowVisible
                        = a.getBoolean(WidgetIds.Styleable.ListItem_li_arrow_visible, arrow != null);
                arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
            }

            boolean checked = a.getBoolean(WidgetIds.Styleable.ListItem_li_checked, false);
            if (checkable != null) {
                checkable.setChecked(checked);
            }

            // Clickable defaults to true, so a row becomes tappable and toggles its check unless
            // the XML sets li_clickable to false.
            boolean clickable = a.getBoolean(WidgetIds.Styleable.ListItem_li_clickable, true);
            // 设置为可以点击
            if (clickable) {
                // Passing null still installs the toggling wrapper, which also makes the view
                // clickable.
                setOnClickListener(null);
            }

            // 是否有分割线
            dividerThickness
                    = a.getDimensionPixelSize(WidgetIds.Styleable.ListItem_li_divider_thickness, 0);
            // Any thickness of 0 px or below turns the divider off, whatever the color or margin
            // attributes say.
            hasDivider = dividerThickness > 0;
            dividerColor = a.getColor(WidgetIds.Styleable.ListItem_li_divider_color, Color.LTGRAY);
            dividerMarginStart
                    = a.getDimensionPixelSize(WidgetIds.Styleable.ListItem_li_divider_margin_start, 0);
            dividerMarginEnd
                    = a.getDimensionPixelSize(WidgetIds.Styleable.ListItem_li_divider_margin_end, 0);
            // Defaults to true, so by default the divider follows the text and the margin
            // attributes are ignored.
            alignDividerWithText
                    = a.getBoolean(WidgetIds.Styleable.ListItem_li_divider_align_with_text_area, true);

        } finally {
            a.recycle();
        }
    }

    /**
     * 获取文本区域(相对于本View的坐标)
     */
    private Rect getTextArea() {
        // The same Rect is reused on every draw to avoid allocating, so the returned value is
        // overwritten by the next call.
        textAreaCache.set(titleView.getLeft(), titleView.getTop(),
                titleView.getRight(), titleView.getBottom());
        if (summaryView != null) {
            textAreaCache.union(summaryView.getLeft(), summaryView.getTop(),
                    summaryView.getRight(), summaryView.getBottom());
        }
        // The title's bounds are relative to its own parent, so each ancestor's offset up to this
        // view is added; for example, a title at left 16 inside a container at left 72 gives an
        // area starting at x 88. The summary is assumed to share the title's parent.
        for (ViewParent parent = titleView.getParent(); parent != this; parent = parent.getParent()) {
            View p = (View) parent;
            textAreaCache.offset(p.getLeft(), p.getTop());
        }
        return textAreaCache;
    }

    //region For Divider

    //region Divider的属性

    private boolean hasDivider;
    private int dividerColor;
    private int dividerThickness;
    private int dividerMarginStart;
    private int dividerMarginEnd;
    private boolean alignDividerWithText;
    /**
     * The stroke style is set once in the constructor; color and width are set again on each draw
     * from the fields.
     */
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //endregion

    //region 绘制

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The line sits at height minus thickness; with a 100 px tall row and a 2 px stroke, y is
        // 98, and the stroke centered there covers roughly 97 to 99.
        if (hasDivider && dividerThickness > 0) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerThickness);

            // 分割线起始位置
            int startX = dividerMarginStart;
            // 分割线结束位置
            int endX = getWidth() - dividerMarginEnd;
            // The text area overrides both margins, so the line matches the combined horizontal
            // extent of the title and summary.
            if (alignDividerWithText) {
                Rect textArea = getTextArea();
                startX = textArea.left;
                endX = textArea.right;
            }
            // y位置
            int y = getHeight() - dividerThickness;
            // 画线
            canvas.drawLine(startX, y, endX, y, dividerPaint);
        }
    }

    //endregion

    //endregion


    //region 公共API

    //region get 和 set(修饰)

    public final ImageView getArrow() {
        return arrowView;
    }

    /**
     * T is picked by the caller and the cast is unchecked, so asking for the wrong type fails with
     * ClassCastException at the call site.
     */
    public final <T extends Checkable> T getCheckable() {
        //noinspection unchecked
        return (T) checkable;
    }

    public final ImageView getIcon() {
        return iconView;
    }

    public final ImageView getRedPoint() {
        return redPointView;
    }


    public final TextView getSummary() {
        return summaryView;
    }

    public final TextView getTitle() {
        return titleView;
    }

    /**
     * 是否选中
     */
    @Override
    public final boolean isChecked() {
        // Without a checkable child, the row always reports unchecked.
        return checkable != null && checkable.isChecked();
    }


    /**
     * 设置是否选中
     */
    @Override
    public final void setChecked(boolean checked) {
        if (checkable != null) {
            checkable.setChecked(checked);
        }
    }

    /**
     * onCheckedChangeListener将被设置到Checkable上。
     */
    public final void setOnCheckedChangeListenerInternal(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // A null checkable also fails the instanceof test, so this throws for layouts with no
        // checkable child.
        if (checkable instanceof CompoundButton) {
            // 设置选中状态变化的监听器
            ((CompoundButton) checkable).setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            throw new IllegalStateException("Checkable 不是 CompoundButton 子类");
        }
    }

    /**
     * The wrapper receives this row, not the child, so the toggle goes through toggle() below and
     * is skipped when there is no checkable child.
     */
    @Override
    public final void setOnClickListener(OnClickListener l) {
        // 包装监听器，点击时同时切换选中状态
        super.setOnClickListener(new ToggleOnClickListener(this, l));
    }


    /**
     * 切换 checkable 的状态
     */
    @Override
    public final void toggle() {
        if (checkable != null) {
            checkable.toggle();
        }
    }

    /**
     * Runs the caller's listener first, then flips the check state, so the delegate sees the state
     * from before the click.
     */
    private final static class ToggleOnClickListener implements OnClickListener {
        private final OnClickListener delegate;
        private final Checkable checkable;

        ToggleOnClickListener(Checkable checkable,
                OnClickListener delegate) {
            this.checkable = checkable;
            this.delegate = delegate;
        }

        @Override
        public final void onClick(View v) {
            // A null delegate, as installed by the constructor, makes a click only toggle.
            if (delegate != null) {
                delegate.onClick(v);
            }

            checkable.toggle();
        }
    }

    //endregion
}

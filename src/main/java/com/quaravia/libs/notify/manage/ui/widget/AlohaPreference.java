/*
 * Builds one settings row from styled XML attributes. The constructor inflates a fixed layout into
 * this LinearLayout, looks up its child views, and applies title, summary, colours, switch
 * visibility, divider, minimum height and icons through the same public setters callers use later.
 * The embedded Switch is exposed directly. setCheckedSilent reattaches whatever listener is stored
 * in checkedChangeListener, so callers that want silent updates must assign their listener to that
 * field.
 */
package com.quaravia.libs.notify.manage.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaravia.libs.notify.manage.ResourceIds;

@Deprecated
public class AlohaPreference extends LinearLayout{

	private Context context;
	private TextView titleView;
	private TextView summaryView;
	private ImageView rightArrowView;
	private ImageView iconView;
	private TextView countView;
	private View dividerView;
	private View leftLayout;
	private Spinner spinner;
	public Switch switchView;
	
	public AlohaPreference(Context context) {
		this(context, null);
	}

	public AlohaPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AlohaPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without attributes nothing is inflated, so the view has no children and every view
		// field, context included, stays null.
		if(attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.Preference);
			inflate(context, ResourceIds.Layouts.preference, this);
			this.context = context;
			titleView = (TextView) findViewById(ResourceIds.Id.title);
			summaryView = (TextView) findViewById(ResourceIds.Id.summary);
			switchView = (Switch) findViewById(ResourceIds.Id.switch1);
			rightArrowView = (ImageView) findViewById(ResourceIds.Id.right_arrow);
			iconView = (ImageView) findViewById(ResourceIds.Id.icon);
			dividerView = findViewById(ResourceIds.Id.divider);
			spinner = (Spinner) findViewById(ResourceIds.Id.spinner);
			countView = (TextView) findViewById(ResourceIds.Id.count);
			leftLayout = findViewById(ResourceIds.Id.left_layout);
			int titleId = a.getResourceId(ResourceIds.Styleable.Preference_preferenceTitle, 0);
			if (titleId > 0)
				setTitle(titleId);
			
			// A colour of 0 counts as unset, so fully transparent black cannot be applied from
			// XML.
			int titleColor = a.getColor(ResourceIds.Styleable.Preference_titleColor, 0);
			if (titleColor !=0)
				setTitleTextColor(titleColor);
			
			int summaryId = a.getResourceId(ResourceIds.Styleable.Preference_preferenceSummary, 0);
			if (summaryId > 0)
				setSummary(summaryId);
			
			int summaryColor = a.getColor(ResourceIds.Styleable.Preference_summaryColor, 0);
			if (summaryColor !=0)
				setSummaryTextColor(summaryColor);
			
			boolean showSwitch = a.getBoolean(ResourceIds.Styleable.Preference_showSwitch, false);
			// This is called for both true and false, so the switch is hidden unless showSwitch is
			// set, whatever the layout declares.
			setSwitchVisible(showSwitch);
			
			boolean hideDivider = a.getBoolean(ResourceIds.Styleable.Preference_hideDivider, false);
			// The divider is only ever hidden here; when hideDivider is false its layout
			// visibility is left untouched.
			if (hideDivider) {
				setDividerVisible(!hideDivider);
			}

			// The default of -1 and the positive check mean that a missing or zero size keeps the
			// layout's own minimum height.
			int minHeight = a.getDimensionPixelSize(ResourceIds.Styleable.Preference_custom_min_height, -1);
			if(minHeight > 0) {
				findViewById(ResourceIds.Id.ll_preference).setMinimumHeight(minHeight);
			}

			// A missing icon attribute yields null, which setIcon and setRightIcon ignore, so the
			// image views keep their layout visibility.
			Drawable drawable = a.getDrawable(ResourceIds.Styleable.Preference_preferenceIcon);
			setIcon(drawable);
			Drawable right = a.getDrawable(ResourceIds.Styleable.Preference_rightImg);
			setRightIcon(right);
			
			// Recycling returns the TypedArray to the system pool, so it must come after the last
			// attribute read.
			a.recycle();
		}
	}
	
	public View getDivider() {
		return dividerView;
	}
	
	public void setChecked(boolean b) {
		if(switchView != null){
			switchView.setChecked(b); 
		}
	}

    /**
     * The listener is detached around the change so no callback fires. Then checkedChangeListener
     * is attached, replacing any listener set on switchView by other means; if that field is null
     * the switch is left with no listener.
     */
    public void setCheckedSilent(boolean b) {
        if(switchView != null){
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(b);
            switchView.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
	
	/**
	 * Zero and negative counts hide the badge; for example, 3 shows "3" and 0 hides it.
	 */
	public void setCount(int count) {
		if (count > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(String.valueOf(count));
		}
		else {
			countView.setVisibility(View.GONE);
		}
	}

	public void setDividerVisible(boolean visible) {
		if (dividerView != null) {
			dividerView.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// The colour chosen here overrides any titleColor attribute, and the summary colour serves
		// as the disabled look.
		super.setEnabled(enabled);
		if (enabled) {
			titleView.setTextColor(getResources().getColor(ResourceIds.Colors.preference_title));
		}
		else {
			titleView.setTextColor(getResources().getColor(ResourceIds.Colors.preference_summary));
		}
		if(switchView!=null){
			switchView.setEnabled(enabled);
		}
	}
	
	public void setIcon(Drawable drawable) {
		if (iconView != null && drawable != null) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageDrawable(drawable);
		}
	}

	public void setOnLeftClickListener(OnClickListener l){
		// The left area gets a selector background so it shows pressed feedback once it becomes
		// clickable.
		leftLayout.setBackgroundDrawable(getResources().getDrawable(ResourceIds.Drawables.selector_preference_bg));
		leftLayout.setOnClickListener(l);
	}

	public void setRightIcon(Drawable drawable) {
		if (rightArrowView != null && drawable != null) {
			rightArrowView.setVisibility(View.VISIBLE);
			rightArrowView.setImageDrawable(drawable);
		}
	}
	
	public void setSummary(int resId) {
		if (summaryView!= null && resId > 0) {
			summaryView.setVisibility(View.VISIBLE);
			summaryView.setText(resId);
		}
	}
	
	public void setSummary(String summary) {
		if (summaryView!= null && !TextUtils.isEmpty(summary)) {
			summaryView.setVisibility(View.VISIBLE);
			summaryView.setText(summary);
		}
	}
	
	public void setSummaryTextColor(int color) {
		if (summaryView != null)
			summaryView.setTextColor(color);
	}

	public void setSummaryVisible(boolean visible) {
		// XOR makes a change only when the current state differs from the request. A summary that
		// is INVISIBLE counts as not visible, so setSummaryVisible(false) leaves it INVISIBLE
		// rather than GONE.
		if (summaryView != null && ((summaryView.getVisibility() == View.VISIBLE) ^ visible) ) {
			summaryView.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}

	public void setSwitchVisible(boolean visible) {
		if(switchView != null) {
			switchView.setVisibility(visible? VISIBLE : GONE);
			// Each call installs a new click listener, replacing the previous one. On click, the
			// listener passes the switch's checked state back through setChecked, which on this
			// Switch places the thumb at the end for that state.
			switchView.setOnClickListener(new OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					setChecked(switchView != null && switchView.isChecked());
				}
			});
		}
	}

	public void setTitle(int resId) {
		// The string resource is resolved and then delegated, so an id that does not exist throws
		// from getString.
		setTitle(getResources().getString(resId));
	}
	
	public void setTitle(CharSequence title) {
		if (titleView != null)
			titleView.setText(title);
	}
	
	public void setTitleTextColor(int color) {
		if (titleView != null)
			titleView.setTextColor(color);
	}
}

/*
 * Feeds a ListView with one switch row per AppInfo, and writes each user toggle to NotifyConfig as
 * that app's enabled setting. A global enabled flag is set from NotifyConfig in the constructor
 * and recomputed in notifyDataSetChanged, which also checks notification access. While the flag is
 * false, every row is disabled and shown unchecked, whatever its stored checked value. Rows reuse
 * a ViewHolder stored as the row view's tag. The row's checkable child carries its AppInfo as a
 * tag, and onCheckedChanged reads the app from that tag.
 */
package com.quaravia.libs.notify.manage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.quaravia.libs.notify.manage.NotifyConfig;
import com.quaravia.libs.notify.manage.ResourceIds;
import com.quaravia.libs.notify.manage.apps.AppUtils;
import com.quaravia.libs.notify.manage.model.AppInfo;
import com.wx.widget.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class SwitchListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    /**
     * The capacity of 48 only sizes the initial backing array, and the list still grows past it.
     */
    public List<AppInfo> items = new ArrayList<>(48);
    boolean ready;
    boolean enabled;
    private Context context;
    private CompoundButton currentSwitch;
    private boolean suppressed;

    public SwitchListAdapter(Context context) {
        super();
        this.context = context;
        // The initial flag reads only NotifyConfig; the notification-access check is applied only
        // when notifyDataSetChanged runs.
        enabled = NotifyConfig.getInstance(context).isEnabled();
        ready = true;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            ListItem item = (ListItem) View
                    .inflate(context, ResourceIds.Layouts.widget_list_item_switch, null);
            // The summary line is hidden once when the row is inflated, and reused rows keep that
            // state.
            item.summaryView.setVisibility(View.GONE);
            holder.item = item;
            item.setTag(holder);
            convertView = item;
        } else {
            holder = (ViewHolder) convertView.getTag();
            convertView.setTag(holder);
        }
        AppInfo info = (AppInfo) getItem(position);
        ListItem item = holder.item;
        item.titleView.setText(info.label);
        item.setEnabled(this.enabled);
        Bitmap bitmap = AppUtils.getIcon(info.packageName);
        if (item.iconView.getVisibility() != View.VISIBLE) {
            item.iconView.setVisibility(View.VISIBLE);
        }
        item.iconView.setImageBitmap(bitmap);
        // When info.checked is true but the global flag is false, the switch shows off; since the
        // listener is detached below, info.checked itself stays true.
        boolean checked = info.checked && this.enabled;
        // set the state without notifying the current listener, then listen for user changes
        CompoundButton.OnCheckedChangeListener previous = item.checkedChangeListener;
        // The listener is detached while setting the state because at this point the checkable
        // still carries the previous row's AppInfo tag, and a callback would write that app's
        // setting to NotifyConfig.
        item.setOnCheckedChangeListenerInternal(null);
        item.setChecked(checked);
        item.setOnCheckedChangeListenerInternal(previous);
        item.checkedChangeListener = this;
        // Whatever was restored just before, the row ends up with this adapter as its active
        // listener.
        item.setOnCheckedChangeListenerInternal(this);
        // The AppInfo is tagged after setChecked, so only user toggles that follow see this row's
        // app; onCheckedChanged depends on this tag.
        holder.item.findViewById(ResourceIds.Id.wx_list_item_checkable).setTag(info);
        return convertView;
    }

    public final void notifyDataSetChanged() {
        // granted is false only where listeners are supported and notification access is not held.
        // In that case the list shows as disabled even if NotifyConfig is enabled.
        boolean granted = !AppUtils.isListenerSupported() || AppUtils.hasNotificationAccess(context);
        // With access granted, the flag follows NotifyConfig; without access it becomes false in
        // both other branches, provided the config value does not change between the calls.
        if (granted) {
            enabled = NotifyConfig.getInstance(context).isEnabled();
        } else if (NotifyConfig.getInstance(context).isEnabled()) {
            enabled = false;
        } else {
            enabled = NotifyConfig.getInstance(context).isEnabled();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the AppInfo that getView attached to the checkable child.
        AppInfo info = (AppInfo) buttonView.getTag();
        info.checked = isChecked;
        // Both branches record the new state for the app; only turning it on also stores the
        // switch in currentSwitch and clears suppressed.
        if (isChecked) {
            currentSwitch = buttonView;
            suppressed = false;
            NotifyConfig.getInstance(context).setAppEnabled(info.packageName, true);
        } else {
            NotifyConfig.getInstance(buttonView.getContext()).setAppEnabled(info.packageName, isChecked);
        }
    }

    /**
     * An instance is stored as the row view's tag, so a recycled convertView gives back its
     * ListItem without another lookup.
     */
    public static final class ViewHolder {
        ListItem item;
    }
}

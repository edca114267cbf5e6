/*
 * Shows a list of NotificationItem in a RecyclerView, using each item's style as its view type to
 * choose one of three row layouts and holders. Every row is a SwipeItemLayout with this adapter as
 * its swipe listener. Binding resets the row's swipe offset, delegates the field binding to the
 * holder's ItemBinder, and sets a click listener that reports the click through ActionReporter.
 * When a row is swiped, the adapter removes its item from this list and from NotifyManager's
 * in-memory list, then schedules NotifyManager.ItemRemoval on the background TaskRunner.
 */
package com.quaravia.libs.notify.manage.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.libs.notify.manage.NotifyManager;
import com.quaravia.libs.notify.manage.ResourceIds;
import com.quaravia.libs.notify.manage.apps.ActionReporter;
import com.quaravia.libs.notify.manage.apps.AppHolder;
import com.quaravia.libs.notify.manage.model.NotificationItem;
import com.quaravia.libs.notify.manage.ui.SwipeItemLayout;

import java.util.ArrayList;

import tasks.TaskRunner;

public final class NotificationAdapter extends RecyclerView.Adapter implements
        SwipeItemLayout.SwipeListener {

    public ArrayList<NotificationItem> items;
    private Context context;
    private LayoutInflater inflater;
    private PackageManager packageManager;

    public NotificationAdapter(Context context, ArrayList<NotificationItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.packageManager = context.getPackageManager();
    }

    private View inflateItem(ViewGroup parent, int layoutResources) {
        return inflater.inflate(layoutResources, parent, false);
    }

    @Override
    public final int getItemCount() {
        // A null list is reported as an empty one.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's style value is returned unchanged, so it is the viewType that
        // onCreateViewHolder receives.
        return items != null ? items.get(position).style : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0, 3 and 2 create a holder; for any other value the method returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // The next line casts the inflated root to SwipeItemLayout, so each of these layouts
            // must have one as its root.
            View view = inflateItem(parent, ResourceIds.Layouts.notification_list_item_normal);
            ((SwipeItemLayout) view).setListener(this);
            holder = new NormalViewHolder(view, context);
        } else if (viewType == 3) {
            View view = inflateItem(parent, ResourceIds.Layouts.notification_list_item_mixed);
            ((SwipeItemLayout) view).setListener(this);
            holder = new MixedViewHolder(view, context);
        } else if (viewType == 2) {
            View view = inflateItem(parent, ResourceIds.Layouts.notification_list_item_multi);
            ((SwipeItemLayout) view).setListener(this);
            holder = new MultiViewHolder(view, context);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NotificationItem item = items.get(position);
        SwipeItemLayout row = (SwipeItemLayout) holder.itemView;
        // A recycled row may have been partly swiped, so its offset is zeroed and it is redrawn
        // closed before new data is bound.
        row.scrollOffset = 0;
        row.invalidate();
        if (holder instanceof ItemBinder) {
            ((ItemBinder) holder).bind(item, position);
        }
        // The listener captures the item fetched for this bind, so a click reports the item that
        // the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionReporter.handleClick(AppHolder.context, item);
            }
        });
    }

    @Override
    public final void onItemSwiped(SwipeItemLayout row) {
        // The tag is the NotificationItem stored by the holder's bind.
        Object data = row.getTag();
        if (data != null) {
            // The index must be read before the remove call, because notifyItemRemoved needs the
            // item's old position to animate the right row.
            int location = items.indexOf(data);
            items.remove(data);
            notifyItemRemoved(location);
            NotifyManager manager = NotifyManager.getInstance(AppHolder.context);
            NotificationItem removed = (NotificationItem) data;
            // The in-memory list is updated right away on this thread, while the removed item is
            // handed to NotifyManager.ItemRemoval on the background runner.
            manager.items.remove(removed);
            TaskRunner.run(new NotifyManager.ItemRemoval(manager, removed), TaskRunner.BACKGROUND);
        }
    }



}

/*
 * Binds one notification into a multi-style row: the formatted time, the title, an app icon loaded
 * asynchronously through ImageManager, and a summary line whose source depends on the item's
 * style. The icon view is not cleared before its load is requested, so a recycled row keeps its
 * previous icon until the callback replaces it, and in that case no fade plays. The row is tagged
 * with the item and its position, so NotificationAdapter can find and remove the item after a
 * swipe.
 */
package com.quaravia.libs.notify.manage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.libs.notify.manage.ResourceIds;
import com.quaravia.libs.notify.manage.apps.TimeFormat;
import com.quaravia.libs.notify.manage.model.NotificationItem;
import com.quaravia.libs.notify.manage.image.ImageCallback;
import com.quaravia.libs.notify.manage.image.ImageManager;

public final class MultiViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public TextView timeText;
    public ImageView largeIcon;
    public TextView titleText;
    public TextView descriptionText;
    private Context context;
    public TextView summaryText;
    public Animation fadeIn;

    public MultiViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        timeText = (TextView) itemView.findViewById(ResourceIds.Id.nitification_time);
        largeIcon = (ImageView) itemView.findViewById(ResourceIds.Id.notification_item_large_icon);
        titleText = (TextView) itemView.findViewById(ResourceIds.Id.notification_item_title);
        descriptionText = (TextView) itemView
                .findViewById(ResourceIds.Id.notification_item_description);
        summaryText = (TextView) itemView.findViewById(ResourceIds.Id.notification_item_smmary);
        // The animation is loaded once in the constructor and shared by every bind of this holder.
        fadeIn = AnimationUtils.loadAnimation(itemView.getContext(), ResourceIds.Anim.icon_alpha_show);
    }

    @Override
    public final void bind(Object data, int position) {
        // The adapter passes items.get(position), so data must be a NotificationItem or this cast
        // throws.
        NotificationItem item = (NotificationItem) data;
        timeText.setText(TimeFormat.format(item.time));
        ImageManager.getInstance()
                .loadIcon(item.id, item.packageName, item.tag, item.path, new ImageCallback() {
                    @Override
                    protected final void onLoaded(Object object) {
                        //设置应用图标
                        Bitmap bitmap = (Bitmap) object;
                        //execute animation
                        if (largeIcon.getDrawable() == null) {
                            // The fade plays only when the view has no drawable, so a first bind
                            // animates, while a recycled row that already shows an icon swaps it
                            // in without animation.
                            largeIcon.startAnimation(fadeIn);
                        }
                        largeIcon.setImageBitmap(bitmap);
                    }
                });
        titleText.setText(item.title);
        // Style 0 shows summary, style 2 shows bigText, and any other style sets null, which
        // empties the text; the adapter builds this holder for view type 2, so an item with style
        // 2 and bigText "Line one" shows "Line one".
        summaryText.setText(item.style == 0 ? item.summary : item
                .style == 2 ? item.bigText : null);
        // NotificationAdapter.onItemSwiped reads this tag to find the item it removes.
        itemView.setTag(item);
        itemView.setTag(ResourceIds.Id.tag_1, position);
    }
}

/*
 * Binds one notification into a mixed-style row: the formatted time, title and summary, plus an
 * app icon and a banner image that ImageManager loads asynchronously and returns through
 * callbacks. Both image views are cleared before their loads are requested, so a recycled row does
 * not keep showing the previous item's pictures while it waits. The two callbacks can finish in
 * either order, and the banner callback uses the icon's empty state to decide whether to fade the
 * icon in. bind ends by tagging the row with the item and its position, which NotificationAdapter
 * reads when the row is swiped away.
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
import com.quaravia.libs.notify.manage.image.CacheKey;
import com.quaravia.libs.notify.manage.image.ImageCallback;
import com.quaravia.libs.notify.manage.image.ImageManager;

public final class MixedViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public TextView timeText;
    public ImageView largeIcon;
    Context context;
    public ImageView bannerImage;
    public TextView titleText;
    public TextView summaryText;
    public Animation fadeIn;

    public MixedViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        largeIcon = (ImageView) itemView.findViewById(ResourceIds.Id.notification_item_large_icon);
        timeText = (TextView) itemView.findViewById(ResourceIds.Id.nitification_time);
        bannerImage = (ImageView) itemView.findViewById(ResourceIds.Id.iv_banner);
        titleText = (TextView) itemView.findViewById(ResourceIds.Id.tv_notification_title);
        summaryText = (TextView) itemView.findViewById(ResourceIds.Id.tv_notification_smmary);
        // The fade-in is loaded once per holder and reused by every later bind of this row.
        fadeIn = AnimationUtils.loadAnimation(itemView.getContext(), ResourceIds.Anim.icon_alpha_show);

    }

    @Override
    public final void bind(Object data, int position) {
        // The adapter passes items.get(position), so data must be a NotificationItem or this cast
        // throws.
        NotificationItem item = (NotificationItem) data;
        timeText.setText(TimeFormat.format(item.time));
        // Clearing here also makes largeIcon.getDrawable() null until the icon callback runs,
        // which is the state the banner callback checks.
        largeIcon.setImageBitmap(null);
        ImageManager.getInstance().loadIcon(item.id, item.packageName, item.tag, item.path,
                new ImageCallback() {
                    @Override
                    protected final void onLoaded(Object object) {
                        Bitmap bitmap = (Bitmap) object;
                        largeIcon.setImageBitmap(bitmap);
                    }
                });
        titleText.setText(item.title);
        summaryText.setText(item.summary);
        bannerImage.setImageBitmap(null);
        ImageManager manager = ImageManager.getInstance();
        // The key text concatenates id, package name and tag, then adds ":banner", which keeps it
        // apart from a key built from those three fields alone; for id 7, package "a.b" and tag
        // "t" the text is "7a.bt:banner".
        manager.load(manager.cache, new CacheKey(item.id + item.packageName + item.tag + ":banner", item.path), new ImageCallback() {
            @Override
            protected final void onLoaded(Object object) {
                Bitmap bitmap = (Bitmap) object;
                //execute animation if large icon is not set
                if (largeIcon.getDrawable() == null) {
                    largeIcon.startAnimation(fadeIn);
                }
                bannerImage.setImageBitmap(bitmap);
            }
        });
        // The SwipeItemLayout carries its NotificationItem so NotificationAdapter.onItemSwiped can
        // find which item to remove.
        itemView.setTag(item);
        // The default tag holds the item and the tag_1 key holds the position, so each lookup
        // reads its own slot.
        itemView.setTag(ResourceIds.Id.tag_1, position);
    }
}

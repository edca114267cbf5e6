/*
 * Binds one notification into a normal-style row: the formatted time, the title, an app icon
 * loaded asynchronously through ImageManager with a fade-in when the view was empty, and one
 * description line. The description comes from the first non-empty field among content, subText
 * and summary, and the line is hidden when all three are empty. The row is tagged with the item
 * and its position, which NotificationAdapter reads when the row is swiped away.
 */
package com.quaravia.libs.notify.manage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public final class NormalViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public TextView timeText;
    public ImageView largeIcon;
    public TextView titleText;
    public TextView descriptionText;
    public Animation fadeIn;
    private Context context;

    public NormalViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        timeText = (TextView) itemView.findViewById(ResourceIds.Id.nitification_time);
        largeIcon = (ImageView) itemView.findViewById(ResourceIds.Id.notification_item_large_icon);
        titleText = (TextView) itemView.findViewById(ResourceIds.Id.notification_item_title);
        descriptionText = (TextView) itemView.findViewById(ResourceIds.Id.notification_item_description);
        // The animation is loaded once per holder and reused by every bind.
        fadeIn = AnimationUtils.loadAnimation(itemView.getContext(), ResourceIds.Anim.icon_alpha_show);

    }

    @Override
    public final void bind(Object data, int position) {
        // The adapter passes items.get(position), so data must be a NotificationItem or this cast
        // throws.
        NotificationItem item = (NotificationItem) data;
        timeText.setText(TimeFormat.format(item.time));
        ImageManager.getInstance().loadIcon(item.id, item.packageName, item.tag, item.path, new ImageCallback() {
            @Override
            protected final void onLoaded(Object object) {
                Bitmap bitmap = (Bitmap) object;
                //execute animation
                if (largeIcon.getDrawable() == null) {
                    // The fade runs only when the icon view has no drawable, so a recycled row
                    // that already shows an icon is updated without animation.
                    largeIcon.startAnimation(fadeIn);
                }
                largeIcon.setImageBitmap(bitmap);
            }
        });
        titleText.setText(item.title);
        //设置 description
        descriptionText.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so for content "", subText "Inbox"
        // and summary "3 new" the line shows "Inbox".
        if (!TextUtils.isEmpty(item.content)) {
            descriptionText.setText(item.content);
        } else if (!TextUtils.isEmpty(item.subText)) {
            descriptionText.setText(item.subText);
        } else if (!TextUtils.isEmpty(item.summary)) {
            descriptionText.setText(item.summary);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        // NotificationAdapter.onItemSwiped reads this tag to decide which item to remove.
        itemView.setTag(item);
        itemView.setTag(ResourceIds.Id.tag_1, position);
    }
}

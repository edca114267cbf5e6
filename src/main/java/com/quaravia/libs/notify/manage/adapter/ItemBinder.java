package com.quaravia.libs.notify.manage.adapter;

/**
 * A row holder that shows one item.
 */
public interface ItemBinder {
    void bind(Object data, int position);
}

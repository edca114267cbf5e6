/*
 * Sends one named custom event through the Umeng SDK by calling its classes directly. First it
 * binds the application context and sets up the SDK instance if needed, returning quietly on any
 * failure. Then it builds a JSON payload and hands it to UMWorkDispatch. Both stages swallow every
 * Throwable, so a failed event never reaches the caller.
 */
package com.quaravia.features.analytics;

import android.text.TextUtils;

import com.quaravia.features.LocalApplication;
import com.umeng.a.a.b;
import com.umeng.a.a.l;
import com.umeng.a.a.n;
import com.umeng.a.d;
import com.umeng.commonsdk.framework.UMWorkDispatch;
import com.umeng.commonsdk.statistics.common.MLog;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 友盟事件统计。
 */
public final class EventSender {

    public static void sendEvent(String eventName) {
        LocalApplication context = LocalApplication.instance;
        d umInstance = d.a_2.a();
        try {
            if (context != null) {
                umInstance.a = context;
            }
            if (!umInstance.c || !umInstance.e) {
                umInstance.a();
            }
            l.a(umInstance.a);
        } catch (Throwable t) {
            if (MLog.DEBUG) {
                MLog.e(t);
            }
            return;
        }

        try {
            if (l.a(eventName)) {
                if (Arrays.asList(b.b).contains(eventName)) {
                    MLog.e("the id is valid!");
                } else {
                    JSONObject jo = new JSONObject();
                    jo.put("id", eventName);
                    long ct = System.currentTimeMillis();
                    jo.put("ts", ct);
                    if (-1L > 0L) {
                        jo.put("du", -1L);
                    }
                    // The payload carries the event name under "id", the send time under "ts" and
                    // the fixed code 2049 under "__t". It also carries the name again as a key
                    // with an empty value, plus sessionId under "__i", or "-1" when that is empty.
                    jo.put("__t", 2049);
                    jo.put(eventName, "");
                    n.a();
                    String sessionId = n.c();
                    jo.put("__i", TextUtils.isEmpty(sessionId) ? "-1" : sessionId);
                    UMWorkDispatch.sendEvent(l.a, 4097, com.umeng.a.b.a(l.a), jo);
                }
            }
        } catch (Throwable t) {
            // 统计失败时忽略
        }
    }
}

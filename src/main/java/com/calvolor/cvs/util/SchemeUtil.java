/*
 * Turns a link into an activity launch: http and https links open WebViewActivity, and links in
 * the app's custom scheme name a target page plus extras; anything else is ignored. Two helpers
 * append query text and compare hosts.
 */
package com.calvolor.cvs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvolor.cvs.ui.activity.DailyLifeActivity;
import com.calvolor.cvs.ui.activity.DiscountCouponActivity;
import com.calvolor.cvs.ui.activity.ElectronicRechargeCardActivity;
import com.calvolor.cvs.ui.activity.GoodsDetailActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.MemberShipPointActivity;
import com.calvolor.cvs.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.ui.mine.balance.BalanceDetailActivity;

public class SchemeUtil {

    /** Adds query parameters to a link: after "&" if it already has a query, else after "?". */
    public static String addQuery(String url, String query) {
        // A null url yields the text "null", then "?" and the query.
        return url + (url != null && url.contains("?") ? "&" : "?") + query;
    }

    /** Whether a link is on the host of the page it came from; a link with no host is not. */
    public static boolean isSameHost(String link, String page) {
        String host = link == null ? null : Uri.parse(link).getHost();
        // Hosts compare without case; a page with no host never matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    public static void parseLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // Any url starting with "http" lands here; unlike the scheme branch, no NEW_TASK flag is
        // added.
        if (url.startsWith("https") || url.startsWith("http")) {
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else if (url.startsWith("quanshishequ")) {
            String[] values;
            //去掉 scheme 前缀后按 & 拆分参数
            values = url.substring(15, url.length()).split("&");
            for (String value : values) {
                SplitHandler splitHandles = new SplitHandler(value);
                // Every part is checked for page, so a later page part overrides an earlier one,
                // and an unknown value leaves the target unset or unchanged.
                if ("page".equals(splitHandles.key)) {
                    switch (splitHandles.value) {
                        case "ProductDetail":
                            intent.setClass(context, GoodsDetailActivity.class);
                            break;
                        case "OrderDetail":
                            intent.setClass(context, OrderDetailNoStatusActivity.class);
                            break;
                        case "Activity":
                            intent.setClass(context, DailyLifeActivity.class);
                            break;
                        case "Classify":
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("WHERE", 1);
                            break;
                        case "CardProductDetail":
                            intent.setClass(context, ElectronicRechargeCardActivity.class);
                            break;
                        case "couponList":
                            intent.setClass(context, DiscountCouponActivity.class);
                            break;
                        case "scoreTradeList":
                            intent.setClass(context, MemberShipPointActivity.class);
                            break;
                        case "balanceTradeList":
                            intent.setClass(context, BalanceDetailActivity.class);
                            break;
                        case "memberCenter":
                            intent.setClass(context, WebViewActivity.class);
                            String url1 = "http://wechat.shop.example/#/memberCenter";
                            intent.putExtra("url", url1);
                            intent.putExtra("isNeedTitle", false);
                            intent.putExtra("title", "会员中心");
                            break;
                    }
                }
            }
            // Parts after the first become string extras, so in the example id="42" is added,
            // while the first part is never copied. Parts with no "=" or an empty value are
            // skipped, and a value is cut at its next "=".
            if (values.length > 1) {
                for (int i = 1; i < values.length; i++) {
                    String[] temps = values[i].split("=");
                    if (temps.length > 1) {
                        intent.putExtra(temps[0], temps[1]);
                    }
                }
            }
            // Without a recognised page part no component is set, so nothing starts.
            if (intent.getComponent() == null) {
                return;
            }
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The empty defaults keep the switch above from receiving null, which would throw
     * NullPointerException.
     */
    private static class SplitHandler {
        String key = "";
        String value = "";

        SplitHandler(String value) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // split drops trailing empty strings, so "id=" yields just the key.
            String[] tempArray = value.split("=");
            key = tempArray[0];
            if (tempArray.length > 1) {
                this.value = tempArray[1];
            }
        }
    }
}

/*
 * Keeps three process-wide static sets of string ids (goods, carts, and carts marked for
 * deletion), which callers fill and drain with varargs add and remove calls. The ids are read back
 * either as a comma-separated string or as the live set. Nothing is persisted, so the ids last
 * only as long as the process.
 */
package com.calvolor.cvs.util;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class ShopCartUtil {

    /**
     * ArraySet drops duplicates and iterates in its own internal order rather than insertion
     * order, which also sets the order of the joined id string.
     */
    private static Set<String> goodsIds = new ArraySet<>();
    private static Set<String> cartIds = new ArraySet<>();
    private static Set<String> delCartsIds = new ArraySet<>();

    /**
     * A null or empty array is ignored; a null element inside it is still added, but it is skipped
     * when the ids are joined.
     */
    public static void addGoodsId(String... goodsId) {
        if (goodsId == null || goodsId.length == 0) {
            return;
        }

        Collections.addAll(goodsIds, goodsId);
    }

    public static void addCartId(String... cartsId) {
        if (cartsId == null || cartsId.length == 0) {
            return;
        }

        Collections.addAll(cartIds, cartsId);
    }

    public static void addDelCartsId(String... goodsId) {
        if (goodsId == null || goodsId.length == 0) {
            return;
        }

        Collections.addAll(delCartsIds, goodsId);
    }

    public static void removeGoodsId(String... goodsId) {
        removeId(goodsIds,goodsId);
    }

    public static void removeDelCartsId(String... goodsId) {
        removeId(delCartsIds,goodsId);
    }

    public static void removeCartId(String... cartsId) {
        removeId(cartIds,cartsId);
    }

    /**
     * For each id a new iterator walks the whole set, and i steps back after each removal because
     * the size shrinks. Removing a from {a, b}: a is removed at i 0, i resets to 0 with size 1,
     * then b is checked. A null id never matches.
     */
    private static void removeId(Set<String> set,String... ids){
        if(ids == null || ids.length == 0){
            return;
        }

        for(String id : ids){
            // a fresh iterator per id, so each id scans the whole set
            Iterator<String> iterator = set.iterator();
            for(int i=0; i<set.size(); i++){
                String sid = iterator.next();
                if(id != null && id.equals(sid)){
                    iterator.remove();
                    i--;
                }
            }
        }
    }

    @NonNull
    public static String getGoodsIds() {
        return getSetIds(goodsIds);
    }

    @NonNull
    public static String getDelCartsIds() {
        return getSetIds(delCartsIds);
    }

    @NonNull
    public static String getCartIds() {
        return getSetIds(cartIds);
    }

    @NonNull
    private static String getSetIds(Set<String> set) {
        // Joins non-empty ids with commas in iteration order and drops the trailing comma: {"3",
        // "", "7"} builds "3,7," and returns "3,7"; an empty set returns "".
        String result = "";

        for (String goodsId : set) {
            if (!TextUtils.isEmpty(goodsId)) {
                result = result.concat(goodsId).concat(",");
            }
        }

        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * Returns the live static set, so any change the caller makes alters the shared state.
     */
    public static Set<String> getGoodsSet() {
        return goodsIds;
    }

    public static Set<String> getDelGoodsSet() {
        return delCartsIds;
    }

    public static Set<String> getCartSet() {
        return cartIds;
    }

    public static void clearGoodsId() {
        goodsIds.clear();
    }

    public static void clearDelGoodsIds() {
        delCartsIds.clear();
    }

    public static void clearCartIds() {
        cartIds.clear();
    }
}

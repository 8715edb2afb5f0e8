/*
 * Persists the logged-in session, profile fields, search history, a first-open flag and an
 * invitation code in Android SharedPreferences, and each getter or setter opens its file anew.
 * Login data, profile data and the dynamic salt and length share the login_data file. Search
 * history is a Gson JSON list in its own file, and the first-open flag and the invitation code
 * each use a file named after their key. setToken also copies the token into HeaderValues.TOKEN,
 * and isLogin treats any non-empty stored token as logged in. Most setters write with commit,
 * while search history and first-open writes use apply.
 */
package com.calvolor.cvs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {

    /**
     * These key strings are what is stored on disk, so changing one makes the values already
     * stored under it unreachable.
     */
    private static final String LOGIN_USERID_TAG = "tag_login_userid";
    private static final String LOGIN_TOKEN_TAG = "tag_login_token";
    private static final String LOGIN_PHONE_TAG = "tag_login_phone";
    private static final String LOGIN_NICKNAME_TAG = "tag_login_nick_name";
    private static final String LOGIN_HEADIMG_TAG = "tag_login_headimg";
    private static final String LOGIN_SEX_TAG = "tag_login_sex";
    private static final String LOGIN_BIRTHDAY_TAG = "tag_login_birthday";
    private static final String LOGIN_MARRY = "tag_login_marry";
    private static final String LOGIN_CITY = "tag_login_city";
    private static final String LOGIN_ADDRESS = "tag_login_address";
    private static final String LOGIN_EDUCATION = "tag_login_education";
    private static final String LOGIN_USER_CODE = "tag_login_user_code";
    private static final String LONGIN_INVITATION_TAG = "tag_login_invation";

    private static final String DYNAMICLENGTH = "DYNAMICLENGTH";
    private static final String DYNAMICSALT = "DYNAMICSALT";
    /**
     * LOGIN_DATA names the preferences file that holds all the login and profile keys above; it is
     * not a key itself.
     */
    private static final String LOGIN_DATA = "login_data";
    
    private static final String SHOP_ADDR = "shop_addr";

    private static final String HISTORY_TAG = "tag_history";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String FIRSTOPEN ="FIRSTOPEN";
    
    private SharedPreferencesUtil() {
    }
    
    /**
     * Writing null through putString removes the key, so afterwards getToken, phone, head image,
     * nick name and sex read back null and birthday reads back "". Marriage, city, address,
     * education, user id, user code, the dynamic values and the invitation stay stored. Each
     * setter commits on its own, so this makes six separate synchronous writes.
     */
    public static void clearLoginInfo(Context context){
        setToken(context,null);
        setUserHeadInfo(context,null);
        setNickName(context,null);
        setLoginPhone(context,null);
        setSex(context,null);
        setBirthday(context,null);
    }
    
    /**
     * A missing token and an empty one both count as logged out.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }
    
    /**
     * A null bean changes nothing; otherwise every listed field is overwritten, and a null field
     * removes its key. Token, user id and user code are not touched here.
     */
    public static void setUserInfoBean(Context context, UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            setNickName(context, userInfoBean.getNickName());
            setUserHeadInfo(context, userInfoBean.getUserImg());
            setSex(context, userInfoBean.getSex());
            setBirthday(context, userInfoBean.getBirthday());
            setLoginPhone(context,userInfoBean.getPhone());
            setMarry(context, userInfoBean.getMaritalStatus());
            setAddress(context,userInfoBean.getAddress());
            setCity(context, userInfoBean.getCity());
            setEducation(context, userInfoBean.getEducation());
            setLoginPhone(context,userInfoBean.getPhone());
        }
    }
    
    /**
     * Returns the default salt when none has been stored.
     */
    public static int getDynamicSalt(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // The fallback is read from MemberCodeUtil.dynamicSalt at call time, so until
        // setDynamicSalt runs, the returned value follows that field.
        int ret = sharedPreferences.getInt(DYNAMICSALT, MemberCodeUtil.dynamicSalt);
        return ret;
    }
    
    public static void setDynamicSalt(Context context, int data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // commit writes to disk on the calling thread, and its boolean result is dropped.
        sharedPreferences.edit().putInt(DYNAMICSALT, data).commit();
    }
    	
    public static int getDynamicLength(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // Same fallback rule as the salt, using MemberCodeUtil.dynamicLength.
        int ret = sharedPreferences.getInt(DYNAMICLENGTH, MemberCodeUtil.dynamicLength);
        return ret;
    }
    
    public static void setDynamicLength(Context context, int data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(DYNAMICLENGTH, data).commit();
    }

    /**
     * Getters here differ when a value is absent: token, phone, user id, head image, nick name and
     * sex return null, while user code, birthday, marriage, education, city, address and
     * invitation return "".
     */
    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_TOKEN_TAG, null);
    }

    public static void setToken(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        // HeaderValues.TOKEN is updated whether or not the commit succeeds, so the in-memory
        // header can hold a token that is not on disk; passing null clears both.
        HeaderValues.TOKEN = data;
        sharedPreferences.edit().putString(SharedPreferencesUtil.LOGIN_TOKEN_TAG, data).commit();

        HeaderValues.TOKEN = data;
    }

    public static String getLoginPhone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SharedPreferencesUtil.LOGIN_PHONE_TAG, null);
    }

    public static void setLoginPhone(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_PHONE_TAG, data).commit();
    }

    public static String getUserCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(SharedPreferencesUtil.LOGIN_USER_CODE, "");
    }

    public static void setUserCode(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_USER_CODE, data).commit();
    }

    /**
     * In this class the user id is written only here, and clearLoginInfo does not remove it.
     */
    public static void setUserId(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_USERID_TAG, data).commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SharedPreferencesUtil.LOGIN_USERID_TAG, null);
    }

    public static void setUserHeadInfo(Context context, String userImg) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_HEADIMG_TAG, userImg).commit();
    }

    public static void setNickName(Context context, String nickName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_NICKNAME_TAG, nickName).commit();
    }

    public static String getUserHeadInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_HEADIMG_TAG, null);
    }

    public static String getNickName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_NICKNAME_TAG, null);
    }

    public static String getSex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_SEX_TAG, null);
    }

    public static void setSex(Context context, String sex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_SEX_TAG, sex).commit();
    }
    
    public static String getBirthday(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_BIRTHDAY_TAG, "");
    }

    public static void setBirthday(Context context, String birthday) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_BIRTHDAY_TAG, birthday).commit();
    }

    public static String getMarry(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_MARRY, "");
    }

    public static void setMarry(Context context, String marry) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_MARRY, marry).commit();
    
    }

    public static String getEducation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_EDUCATION, "");
    }

    public static void setEducation(Context context, String education) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_EDUCATION, education).commit();
    }
    
    public static String getCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_CITY, "");
    }

    public static void setCity(Context context, String city) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_CITY, city).commit();
    }
    
    public static String getAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LOGIN_ADDRESS, "");
    }

    public static void setAddress(Context context, String address) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOGIN_DATA, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LOGIN_ADDRESS, address).commit();
    }

    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY, Context
                .MODE_PRIVATE);
        String jsonStr = sharedPreferences.getString(HISTORY_TAG, null);
        // With no stored entry, jsonStr is null and Gson returns null, so callers get null rather
        // than an empty list, including after clearSearchHistory. Each call parses a new list, so
        // changes to it persist only through saveSearchHistory.
        List<String> list = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    /**
     * Moves the term to the front without duplicating it: stored [b, a, c] plus "a" gives [b, c]
     * and then [a, b, c]. searchHistory must not be null, because equals is called on it.
     */
    public static void saveSearchHistory(Context context, String searchHistory) {
        List<String> list = getSearchHistory(context);

        if (list == null) {
            list = new ArrayList<>();
        }

        boolean contain = false;
        for (String str : list) {
            if (searchHistory.equals(str)) {
                contain = true;
                break;
            }
        }

        if (contain) {
            // remove drops only the first equal entry.
            list.remove(searchHistory);
        }

        list.add(0, searchHistory);

        saveSearchHistory(context, list);
    }
    
    /**
     * Maximum number of search terms kept on disk.
     */
    private static final int subIndex = 10;

    public static void saveSearchHistory(Context context, List<String> list) {
        // The newest terms sit at the front, so trimming to the first 10 drops the oldest: with 11
        // entries after an add, indices 0 to 9 are kept. The subList view is what gets serialized,
        // and the caller's list itself is not shortened. list must not be null.
        if (list.size() >= subIndex) {
            list = list.subList(0, subIndex);
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY, Context
                .MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonData = gson.toJson(list);
        // apply writes asynchronously, unlike most login writes, which use commit.
        sharedPreferences.edit().putString(HISTORY_TAG, jsonData).apply();
    }

    public static void clearSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SEARCH_HISTORY, Context
                .MODE_PRIVATE);
        // Null removes the key, which makes getSearchHistory return null.
        sharedPreferences.edit().putString(HISTORY_TAG, null).apply();
    }

    /**
     * Records that the app has been opened; this class never sets the flag back to false.
     */
    public static void firstOpen(Context context){
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FIRSTOPEN, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(FIRSTOPEN,true).apply();
    }

    public static boolean isFirstOpen(Context context){
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FIRSTOPEN, Context
                        .MODE_PRIVATE);
        // Returns false until firstOpen has been called at least once, then true for as long as
        // the file is kept.
        return  sharedPreferences.getBoolean(FIRSTOPEN,false);
    }

    public static void setInvitation(Context context,String invitation){
        // The invitation code lives in its own file, named by the same key, so clearLoginInfo and
        // other login_data writes leave it alone.
        SharedPreferences sharedPreferences = context.getSharedPreferences(LONGIN_INVITATION_TAG, Context
                .MODE_PRIVATE);
        sharedPreferences.edit().putString(LONGIN_INVITATION_TAG, invitation).commit();
    }

    public static String getInvitation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LONGIN_INVITATION_TAG, Context
                .MODE_PRIVATE);
        return sharedPreferences.getString(LONGIN_INVITATION_TAG, "");
    }

}

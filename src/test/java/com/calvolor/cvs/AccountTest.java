/*
 * Drives the account screens end to end under Robolectric against the backend that AppTest starts.
 * Each test gets a fresh user, either with signIn or by registering a number from newPhone. It
 * clicks through screens with click, tap, type and follow, then checks what the screens show, what
 * the backend's State recorded (users, passwords, tokens, feedbacks) and the push alias. follow
 * opens the screen whose intent the previous one started, so the order of clicks and follows is
 * the navigation path. fill ties the SMS flows together: it requests a code, waits until the
 * backend has stored one for the phone, and types that code.
 */
package com.calvolor.cvs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.ui.activity.GuideActivity;
import com.calvolor.cvs.ui.activity.IdeaActivity;
import com.calvolor.cvs.ui.activity.LoginActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.MultiFunActivity;
import com.calvolor.cvs.ui.activity.SetPasswordActivity;
import com.calvolor.cvs.ui.activity.SettingActivity;
import com.calvolor.cvs.ui.activity.UserInfoActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import stub.backend.Data;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the mine tab: the user's page, profile, sign-in and registration (password, SMS
 * code, WeChat), feedback, settings and the service call; then the sign-in and feedback forms'
 * rules. Signing in by password from a web page's login is in WebBridgeTest.
 */
public class AccountTest extends AppTest {

    @Test
    public void mineTabShowsTheUserAndTheirWallet() {
        // signIn stores the token before MainActivity opens, so the mine tab loads this user; the
        // balance given here is the wallet figure the tab must show.
        Data.User user = signIn("12.50");
        // The nickname is changed on the backend's record before mine() opens the screen, so the
        // tab's first fetch already carries it.
        user.nickName = "阿明";
        MainActivity main = mine();
        shows(main, "阿明", "12.50");
        // The invitation banner carries the invite code of the page just loaded.
        click(main, R.id.invitation);
        // started also asserts that the intent targets WebViewActivity; its extra must equal the
        // invite code the backend holds for this user.
        Intent invite = started(main, WebViewActivity.class);
        assertEquals(user.inviteCode, invite.getStringExtra("invitationCode"));
    }

    @Test
    public void profileEditsAndAvatarAreKept() throws IOException {
        Data.User user = signIn("0");
        user.nickName = "阿明";
        user.city = "上海";
        MainActivity main = mine();
        shows(main, "阿明");
        click(main, R.id.username_tv);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        shows(info, "上海");

        // The picked picture is a file in the activity's cache directory, so it can be returned as
        // a file Uri.
        File picture = new File(info.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        click(info, R.id.ll_user_head);
        // The avatar row starts a picker; answering that intent with RESULT_OK and the file Uri is
        // what the system would hand back, and it sets off the upload.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload runs off the main thread, so the test polls the backend record until its
        // image path contains /upload/, before saving.
        waitUntil("avatar uploaded", new Callable<Boolean>() {
            public Boolean call() { return String.valueOf(user.userImg).contains("/upload/"); }
        });
        type(info, R.id.et_nick_name, "小红");
        click(info, R.id.bt_save);
        toast("保存成功");
        assertTrue(info.isFinishing());
        // Saving changes only the nickname: the city that was never edited survives, and the image
        // is an absolute URL under the backend's base URL.
        assertEquals("小红", user.nickName);
        assertEquals("上海", user.city);
        assertTrue(user.userImg, user.userImg.startsWith(backend.baseUrl + "upload/"));
        shows(main, "小红");
    }

    @Test
    public void registerSignsInAndShowsTheUser() {
        // Nobody is signed in, so the mine tab shows the login prompt and tapping the name row
        // opens LoginActivity.
        MainActivity main = mine();
        shows(main, "请登录");
        click(main, R.id.username_tv);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.tv_register);
        MultiFunActivity register = follow(login, MultiFunActivity.class);
        String phone = newPhone();
        fill(register, phone, "abc123");
        click(register, R.id.bt_login_button);
        follow(register, MainActivity.class);
        // The backend now has a user for the new phone with the typed password, and the push alias
        // equals that user's id.
        Data.User user = state().userByPhone(phone);
        assertEquals("abc123", user.password);
        assertEquals(user.userId, alias());
        // The mine tab must show the phone's tail from its eighth character on.
        shows(main, phone.substring(7));
    }

    @Test
    public void forgottenPasswordThenQuickLogin() {
        Data.User user = signIn("0");
        // Clearing the stored login leaves the backend user intact, so the login screen opens as
        // it would on a logged-out device with a known account.
        SharedPreferencesUtil.clearLoginInfo(RuntimeEnvironment.getApplication());
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        MultiFunActivity forgot = follow(login, MultiFunActivity.class);
        fill(forgot, user.phone, "new456");
        click(forgot, R.id.bt_login_button);
        toast("修改密码成功");
        // The reset screen finishes on success and the backend holds the new password; the login
        // screen below stays open for the quick login.
        assertTrue(forgot.isFinishing());
        assertEquals("new456", user.password);

        click(login, R.id.ib_login_quick);
        MultiFunActivity quick = follow(login, MultiFunActivity.class);
        // Quick login needs only phone and SMS code, hence the null password.
        fill(quick, user.phone, null);
        click(quick, R.id.bt_login_button);
        follow(quick, MainActivity.class);
        // The token the app stored must map to this user in the backend's token table, so the
        // quick login opened a real session.
        assertEquals(user.userId, state().tokens.get(SharedPreferencesUtil.getToken(quick)));
        assertEquals(user.userId, alias());
    }

    /** A web page's login (as WebViewActivity opens it) by SMS code: both sign-in screens close. */
    @Test
    public void quickLoginFromAWebPageReturnsToThePage() {
        Data.User user = signIn("0");
        SharedPreferencesUtil.clearLoginInfo(RuntimeEnvironment.getApplication());
        LoginActivity login = open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(LoginActivity.FROMWEBVIEW, "1"));
        click(login, R.id.ib_login_quick);
        MultiFunActivity quick = follow(login, MultiFunActivity.class);
        fill(quick, user.phone, null);
        click(quick, R.id.bt_login_button);
        // back waits for the quick screen to finish and hands its result to the login screen,
        // which then closes too.
        back(quick, login);
        closes(login);
        // Unlike the plain quick login, which goes to MainActivity, nothing is started here.
        assertNull(shadowOf(quick).getNextStartedActivity());
        assertEquals(user.userId, state().tokens.get(SharedPreferencesUtil.getToken(quick)));
    }

    @Test
    public void wechatSignInBindsPhoneThenSetsPasswordThenLogsIn() {
        final MainActivity main = mine();
        click(main, R.id.username_tv);
        final LoginActivity login = follow(main, LoginActivity.class);
        // An unbound WeChat identity binds a phone.
        click(login, R.id.ib_login_wechat);
        MultiFunActivity bind = follow(login, MultiFunActivity.class);
        String phone = newPhone();
        fill(bind, phone, "abc123");
        click(bind, R.id.bt_login_button);
        follow(bind, MainActivity.class);
        final Data.User user = state().userByPhone(phone);
        // The backend created the user with an openId and a default WeChat nickname, which the
        // mine tab then shows.
        assertTrue(user.openId != null && user.nickName.startsWith("微信用户"));
        shows(main, user.nickName);

        // A bound account without a password is asked for one; the mine page follows.
        SharedPreferencesUtil.clearLoginInfo(main);
        // Clearing the preferences alone leaves the open mine tab as it was; posting
        // RefreshUserInfoEvent(false) makes it reload and show the login prompt.
        EventBus.getDefault().post(new RefreshUserInfoEvent(false));
        shows(main, "请登录");
        // The user object is also read by the backend's threads, so the change is made under the
        // State lock.
        synchronized (state()) {
            user.password = null;
        }
        click(main, R.id.username_tv);
        LoginActivity login2 = follow(main, LoginActivity.class);
        click(login2, R.id.ib_login_wechat);
        // A bound account without a password is sent to SetPasswordActivity with the user's id
        // instead of being signed in.
        SetPasswordActivity set = follow(login2, SetPasswordActivity.class);
        assertEquals(user.userId, set.getIntent().getStringExtra("userId"));
        type(set, R.id.et_password, "pass99");
        type(set, R.id.et_password_again, "pass99");
        click(set, R.id.bt_set_password);
        follow(set, MainActivity.class);
        assertEquals("pass99", user.password);
        assertEquals(user.userId, state().tokens.get(SharedPreferencesUtil.getToken(set)));
        shows(main, user.nickName);

        // Bound with a password: signed in at once.
        SharedPreferencesUtil.clearLoginInfo(main);
        // Opened directly, the login screen signs a bound user with a password in at once and
        // simply closes.
        LoginActivity login3 = open(LoginActivity.class, null);
        click(login3, R.id.ib_login_wechat);
        closes(login3);
        assertEquals(user.userId, state().tokens.get(SharedPreferencesUtil.getToken(login3)));
        assertEquals(user.userId, alias());
    }

    @Test
    public void feedbackIsSentWithTheChosenTypes() {
        Data.User user = signIn("0");
        MainActivity main = mine();
        click(main, R.id.bottom_three_tv);
        IdeaActivity idea = follow(main, IdeaActivity.class);
        shows(idea, "配送速度");
        // Two type labels are selected; the backend receives their codes joined as "1002, 1006".
        tap(idea, "配送速度");
        tap(idea, "其他");
        type(idea, R.id.et_feed, "送得很快");
        // This choice is what arrives as serviceExperience "2".
        click(idea, R.id.rb_not_cool);
        click(idea, R.id.bt_save);
        toast("感谢您的反馈");
        assertTrue(idea.isFinishing());
        assertEquals("送得很快", user.feedbacks.get(0).get("feedbackContent"));
        assertEquals("2", user.feedbacks.get(0).get("serviceExperience"));
        assertEquals("1002, 1006", user.feedbacks.get(0).get("feedbackType"));
    }

    @Test
    public void settingsClearCacheUpdateAboutAndLogOut() throws IOException {
        Data.User user = signIn("0");
        String token = SharedPreferencesUtil.getToken(RuntimeEnvironment.getApplication());
        MainActivity main = mine();
        click(main, R.id.bottom_four_tv);
        SettingActivity settings = follow(main, SettingActivity.class);

        // A file in a subdirectory of the cache checks that clearing the cache also removes nested
        // files.
        File cached = new File(settings.getCacheDir(), "pages/old.html");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        click(settings, R.id.rl_cache);
        assertFalse(cached.exists());

        // The backend's state lives for the whole JVM, so the offered version is raised to 1.1
        // only around the update click and set back to 1.0 in finally.
        Data.AppVersion version = state().seed.appVersion;
        version.lastVersion = "1.1";
        Intent install;
        try {
            click(settings, R.id.tv_update_version);
            install = started(settings);
        } finally {
            version.lastVersion = "1.0";
        }
        // The update downloads files/apk/update.apk and starts a VIEW intent with the
        // package-archive type to install it.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(settings.getFilesDir(), "apk/update.apk").length() > 0);

        click(settings, R.id.itv_about);
        // The about page URL is the backend base URL plus the app version 1.0 as a query.
        assertEquals(backend.baseUrl + "page/about?version=1.0",
                follow(settings, GuideActivity.class).getIntent().getStringExtra("url"));

        // Logout must end the session on both sides: the token captured at the start is gone from
        // the backend, the preferences report no login, and the alias is cleared.
        click(settings, R.id.bt_logout_button);
        shows(main, "请登录");
        assertTrue(settings.isFinishing());
        assertFalse(state().tokens.containsKey(token));
        assertFalse(SharedPreferencesUtil.isLogin(settings));
        assertNull(alias());
    }

    @Test
    public void serviceCallDialsTheNumberOfTheMinePage() {
        MainActivity main = mine();
        click(main, R.id.bottom_second_tv);
        // A question dialog comes before the call; the dial intent must carry the service number
        // from the backend's seed settings.
        confirm();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + state().seed.settings.serviceNumber, dial.getDataString());
    }

    @Test
    public void formsCheckPhoneCodePasswordAndFeedback() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_password, "abc123");
        // The login button stays off with a 10-digit phone and turns on with 11 digits.
        type(login, R.id.et_name, "1380000000");
        assertFalse(login.findViewById(R.id.bt_login_button).isEnabled());
        type(login, R.id.et_name, "13800000000");
        assertTrue(login.findViewById(R.id.bt_login_button).isEnabled());

        // Register: a 6-digit code, then only letters and digits in the password.
        click(login, R.id.tv_register);
        MultiFunActivity register = follow(login, MultiFunActivity.class);
        String phone = newPhone();
        type(register, R.id.et_name, phone);
        // A 5-digit code keeps the register button disabled even with a password typed.
        type(register, R.id.et_code_verify, "12345");
        type(register, R.id.et_password, "abc_123");
        assertFalse(register.findViewById(R.id.bt_login_button).isEnabled());
        type(register, R.id.et_code_verify, "123456");
        // With 6 digits the button works, but the underscore in the password is refused by a
        // toast; settle lets any request arrive before the check that no user exists.
        click(register, R.id.bt_login_button);
        toast("密码只能包含数字大小写字母");
        settle(300);
        assertNull(state().userByPhone(phone));

        // SetPasswordActivity checks its fields before any request: 5 characters are too short,
        // and two different 6-character entries do not match.
        Intent forUser = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra("userId", "1");
        SetPasswordActivity set = open(SetPasswordActivity.class, forUser);
        type(set, R.id.et_password, "abc12");
        click(set, R.id.bt_set_password);
        toast("请输入6位以上字母或数字密码");
        type(set, R.id.et_password, "abc123");
        type(set, R.id.et_password_again, "abc124");
        click(set, R.id.bt_set_password);
        toast("两次输入的密码不一致");

        // Feedback with neither text nor a type is refused.
        Data.User user = signIn("0");
        IdeaActivity idea = open(IdeaActivity.class, null);
        // Waiting for the type labels makes sure the screen has loaded before save is pressed.
        shows(idea, "配送速度");
        click(idea, R.id.bt_save);
        toast("请填写反馈内容");
        assertFalse(idea.isFinishing());
        assertTrue(user.feedbacks.isEmpty());
    }

    // ---- helpers

    private static String newPhone() {
        // The 137 prefix keeps these numbers apart from the 139 numbers signIn hands out, and
        // nextId makes each one new within the backend's JVM-wide state.
        return "137" + State.pad(state().nextId(), 8);
    }

    /** Fills a MultiFunActivity form: the phone, the SMS code it asks for, and the password. */
    private static void fill(MultiFunActivity screen, final String phone, String password) {
        type(screen, R.id.et_name, phone);
        // The send-code request runs off the main thread, so the test polls until the backend has
        // stored a code for this phone; every read of smsCodes takes the State lock.
        click(screen, R.id.tv_send_code);
        waitUntil("SMS code", new Callable<Boolean>() {
            public Boolean call() { synchronized (state()) { return state().smsCodes.containsKey(phone); } }
        });
        synchronized (state()) {
            type(screen, R.id.et_code_verify, state().smsCodes.get(phone));
        }
        // A null password leaves the password field empty, as the quick-login form needs.
        if (password != null) {
            type(screen, R.id.et_password, password);
        }
    }
}

/*
 * Screen state lives in a few fields that several callbacks share: userImg holds the avatar
 * address, shownInfo holds a snapshot of what was last loaded from preferences, and savedInfo
 * holds the map sent by the latest save. onCreate fills the form from preferences and then asks
 * the server for a fresh profile, and showUserInfo reloads the form only while it still matches
 * that snapshot. Picking an image leads through onActivityResult and getImagePath to an upload,
 * and showIcon stores the returned address. Saving sends the form through
 * UserInfoActivityPresenter, and updateComplete copies the sent values back into preferences
 * before closing.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.UserInfoBean;
import com.calvolor.cvs.bean.UserPageBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.contract.UserInfoActivityContract;
import com.calvolor.cvs.contract.UserInfoContract;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.UserInfoActivityPresenter;
import com.calvolor.cvs.presenter.UserInfoPresenter;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心: edits the profile kept in preferences, which user/detail refreshes on opening. A picked
 * image is uploaded at once and its returned address goes out as userImg with the other fields on
 * save (user/update).
 */
public class UserInfoActivity extends BaseActivity implements UserInfoActivityContract.View,
        UserInfoContract.View, View.OnClickListener {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry this
     * value.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    private ImageView headImage;
    private EditText nickNameInput;
    private RadioGroup sexGroup;
    private EditText birthdayInput;
    private EditText educationInput;
    private EditText maritalStatusInput;
    private EditText cityInput;
    private EditText addressInput;
    private UserInfoActivityPresenter presenter;
    private UserInfoPresenter userInfoPresenter;
    /**
     * The avatar address as stored, replaced by the upload result.
     */
    private String userImg;
    /**
     * Map from the most recent save, null until save runs; updateComplete reads the stored values
     * back out of it.
     */
    private Map<String, String> savedInfo;
    /**
     * The avatar and fields as last shown from preferences.
     */
    private String shownInfo;

    /**
     * The views must be found before showStoredInfo reads them, and the snapshot must exist before
     * getUserInfo can answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("个人信息");
        headImage = (ImageView) findViewById(R.id.iv_user_head);
        nickNameInput = (EditText) findViewById(R.id.et_nick_name);
        sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
        birthdayInput = (EditText) findViewById(R.id.et_birthday);
        educationInput = (EditText) findViewById(R.id.et_education);
        maritalStatusInput = (EditText) findViewById(R.id.et_marital_status);
        cityInput = (EditText) findViewById(R.id.et_city);
        addressInput = (EditText) findViewById(R.id.et_address);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this);
        findViewById(R.id.ll_user_head).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        presenter = new UserInfoActivityPresenter(this);
        // Takes the shownInfo snapshot that showUserInfo later compares against.
        showStoredInfo();
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.getUserInfo();
    }

    /**
     * user/detail has stored the profile in preferences (or failed, null, leaving it as it was).
     */
    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // A reload happens only when nothing on screen has changed since the last fill, so the
        // user's edits are never overwritten. If the nickname was typed over or a new avatar was
        // uploaded, currentInfo no longer equals shownInfo and the refreshed preferences stay
        // unshown. On a failed request the preferences are unchanged, so reloading them repeats
        // the same values.
        if (currentInfo().equals(shownInfo)) {
            showStoredInfo();
        }
    }

    /**
     * Members of UserInfoContract.View that this screen leaves empty; only showUserInfo is used
     * from that contract.
     */
    @Override
    public void showUserPage(UserPageBean userPageBean) {
    }

    @Override
    public void refreshComplete(long i) {
    }

    @Override
    public void getMemberCodeSuccess(Object memberCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the profile request so its answer cannot reach this finished screen.
        userInfoPresenter.unSubscribe();
    }

    /**
     * Reads every field from preferences and then takes the snapshot, so the snapshot matches
     * exactly what is on screen.
     */
    private void showStoredInfo() {
        userImg = SharedPreferencesUtil.getUserHeadInfo(this);
        // With no stored address the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(userImg)) {
            ImageLoadUtils.loadImage(this, userImg, headImage, R.drawable.icon_user_head);
        }
        nickNameInput.setText(SharedPreferencesUtil.getNickName(this));
        // Preferences keep the sex as its text ("男", "女" or "未知").
        String sex = SharedPreferencesUtil.getSex(this);
        // Any other stored value, such as "未知", leaves the group's checked button as it was.
        if ("男".equals(sex)) {
            sexGroup.check(R.id.rb_sex_male);
        } else if ("女".equals(sex)) {
            sexGroup.check(R.id.rb_sex_female);
        }
        birthdayInput.setText(SharedPreferencesUtil.getBirthday(this));
        educationInput.setText(SharedPreferencesUtil.getEducation(this));
        maritalStatusInput.setText(SharedPreferencesUtil.getMarry(this));
        cityInput.setText(SharedPreferencesUtil.getCity(this));
        addressInput.setText(SharedPreferencesUtil.getAddress(this));
        // Taken last, once every field has been set.
        shownInfo = currentInfo();
    }

    /**
     * Joins the avatar address, each text field and the checked button's id with newlines. No
     * checked button gives -1, and a null userImg gives the text "null". For example, the same
     * address, nickname and sex with only the city edited produces a different string, so the
     * compare in showUserInfo fails.
     */
    private String currentInfo() {
        return userImg + "\n" + nickNameInput.getText() + "\n" + sexGroup.getCheckedRadioButtonId()
                + "\n" + birthdayInput.getText() + "\n" + educationInput.getText()
                + "\n" + maritalStatusInput.getText() + "\n" + cityInput.getText()
                + "\n" + addressInput.getText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.ll_user_head:
                // Asks a gallery app for one image from external media; the answer comes back to
                // onActivityResult.
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, PICK_IMAGE_REQUEST);
                break;
            case R.id.bt_save:
                save();
                break;
        }
    }

    /**
     * Field names are UserInfoBean's; sex goes as its code, 1 male and 2 female.
     */
    private void save() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("nickName", nickNameInput.getText().toString().trim());
        // With no button checked, "sex" is left out, and updateComplete then keeps the stored sex.
        if (sexGroup.getCheckedRadioButtonId() == R.id.rb_sex_male) {
            map.put("sex", "1");
        } else if (sexGroup.getCheckedRadioButtonId() == R.id.rb_sex_female) {
            map.put("sex", "2");
        }
        map.put("birthday", birthdayInput.getText().toString().trim());
        map.put("education", educationInput.getText().toString().trim());
        map.put("maritalStatus", maritalStatusInput.getText().toString().trim());
        map.put("city", cityInput.getText().toString().trim());
        map.put("address", addressInput.getText().toString().trim());
        // An empty avatar address is not sent.
        if (!TextUtils.isEmpty(userImg)) {
            map.put("userImg", userImg);
        }
        // Kept before the request because updateComplete needs these exact values once the server
        // accepts them.
        savedInfo = map;
        presenter.updateUserInfo(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no uri, does nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getImagePath(data.getData());
            // When no file path can be found, nothing is uploaded.
            if (!TextUtils.isEmpty(path)) {
                presenter.uploadIcon(path);
            }
        }
    }

    /**
     * File path of a picked image: a file uri gives its path, a media uri its DATA column.
     */
    private String getImagePath(Uri uri) {
        // A file uri already holds its path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks for only the DATA column, so index 0 below is that column. A null cursor or an
        // empty result leaves the path null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    @Override
    public void showIcon(String icon) {
        // The new address is only shown here; it reaches preferences once updateComplete runs.
        // Changing userImg also makes currentInfo differ from the snapshot, which keeps a later
        // showUserInfo from reverting the avatar.
        userImg = icon;
        ImageLoadUtils.loadImage(this, icon, headImage, R.drawable.icon_user_head);
    }

    /**
     * The saved values become the stored profile, and the mine page reloads from the server.
     */
    @Override
    public void updateComplete(String i) {
        SharedPreferencesUtil.setNickName(this, savedInfo.get("nickName"));
        if (savedInfo.containsKey("sex")) {
            // The code maps back to the stored text: "1" becomes 男 and any other sent code becomes
            // 女.
            SharedPreferencesUtil.setSex(this, "1".equals(savedInfo.get("sex")) ? "男" : "女");
        }
        SharedPreferencesUtil.setBirthday(this, savedInfo.get("birthday"));
        SharedPreferencesUtil.setEducation(this, savedInfo.get("education"));
        SharedPreferencesUtil.setMarry(this, savedInfo.get("maritalStatus"));
        SharedPreferencesUtil.setCity(this, savedInfo.get("city"));
        SharedPreferencesUtil.setAddress(this, savedInfo.get("address"));
        // Writes the current userImg, which may be the freshly uploaded address.
        SharedPreferencesUtil.setUserHeadInfo(this, userImg);
        EventBusHelper.post(new RefreshUserInfoEvent());
        showToast("保存成功");
        finish();
    }
}

/*
 * Screen for creating or editing an address. The TYPE intent extra selects add mode or edit mode;
 * edit mode prefills the fields from the AddressBean passed under ADDRESS_INFO and shows the
 * delete button. Tapping the area field opens MapActivity, whose pick comes back through
 * onActivityResult as a LocationSearchBean. Saving collects the fields into a string map for the
 * presenter's add or update call. The presenter then calls one of the success methods, which each
 * set RESULTCODE_ADDRESSMANAGER and close the screen.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.bean.LocationSearchBean;
import com.calvolor.cvs.contract.AddOrEditAddressContract;
import com.calvolor.cvs.presenter.AddOrEditAddressPresenter;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.custom.InputView;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements AddOrEditAddressContract.View {

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.it_contact_name)
    InputView mItContactName;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.it_contact_tel)
    InputView mItContactTel;
    @BindView(R.id.it_address)
    InputView mItAddress;
    @BindView(R.id.it_contact_detail_address)
    InputView mItContactDetailAddress;
    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindView(R.id.bt_delete)
    Button mBtDelete;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.rg_selected_sex)
    RadioGroup mRgSelectedSex;

    /**
     * TYPE and ADDRESS_INFO are the intent extra keys read in onCreate; TYPE carries ADD_ADDRESS
     * (0) or UPDATE_ADDRESS (1).
     */
    public static final String TYPE ="type";
    public static final String ADDRESS_INFO ="address_info";
    public static final int UPDATE_ADDRESS= 1;
    public static final int ADD_ADDRESS= 0;
    /**
     * Holds -1 when the TYPE extra is missing; then neither mode branch in onCreate runs, so no
     * title is set and mAddressBean stays null.
     */
    private int addOrUpdate;
    /**
     * Used both as the request code for MapActivity and as the result code onActivityResult
     * expects back.
     */
    public static final int ADD_ADDRESS_REQUESTCODE = 0;
    public static final int RESULTCODE_ADDRESSMANAGER = 150;
    private Unbinder mBind;
    /**
     * Stays null until the map screen returns a pick.
     */
    private LocationSearchBean mLocationSearchBean;
    private AddOrEditAddressPresenter mAddOrEditAddressPresenter;
    private AddressBean mAddressBean;
    /**
     * 0 for man, 1 for woman; it stays 0 until the radio group reports a change.
     */
    private int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        mBind = ButterKnife.bind(this);
        mItContactName.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Editor actions from the soft keyboard can arrive with a null event, so those map
                // to KEYCODE_UNKNOWN. Returning true consumes only the Enter key; other actions
                // keep their default handling.
                int keyCode = event == null ? KeyEvent.KEYCODE_UNKNOWN : event.getKeyCode();
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
        addOrUpdate = getIntent().getIntExtra(TYPE,-1);
        // The listener is registered before edit mode calls check() below, so the preset radio
        // button also sets sex from the stored address.
        mRgSelectedSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == R.id.rb_man){
                    sex = 0;
                }else if(checkedId == R.id.rb_woman){
                    sex = 1;
                }
            }
        });
        if(addOrUpdate == ADD_ADDRESS){
            mBtDelete.setVisibility(View.GONE);
            mNavigationBarTvTitle.setText("新增地址");
        }else if(addOrUpdate ==UPDATE_ADDRESS){
            mBtDelete.setVisibility(View.VISIBLE);
            mNavigationBarTvTitle.setText("编辑地址");
            // Edit mode depends on this parcel being present, because its values fill every field
            // and its id is used by save and delete.
            mAddressBean = getIntent().getParcelableExtra(ADDRESS_INFO);
            mItAddress.setText(mAddressBean.getSignArea());
            mItContactDetailAddress.setText(mAddressBean.getAddress());
            mItContactName.setText(mAddressBean.getName());
            mItContactTel.setText(mAddressBean.getMobile());
            // A stored sex of 0 selects rb_man; any other value selects rb_woman.
            mRgSelectedSex.check(mAddressBean.getSex()==0?R.id.rb_man:R.id.rb_woman);
        }
        mAddOrEditAddressPresenter = new AddOrEditAddressPresenter(this);
    }
    @OnClick({R.id.bt_delete,R.id.bt_save,R.id.it_address,R.id.navigation_bar_iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_delete:
                deleteAddress();
                break;
            case R.id.bt_save:
                saveAddress();
                break;
            case R.id.it_address:
                Intent intent = new Intent(this, MapActivity.class);
                // The chosen location comes back in onActivityResult.
                startActivityForResult(intent,ADD_ADDRESS_REQUESTCODE);
                break;
            case R.id.navigation_bar_iv_back:
                // The confirmation dialog appears only when all four fields are non-empty, whether
                // or not they were edited; otherwise the screen closes at once.
                if(isRight(mItContactName) && isRight(mItContactTel)  && isRight(mItAddress) && isRight(mItContactDetailAddress) ){
                    new DialogManager.Builder(this)
                            .setTitleText("当前地址信 息已变更，是否继续返回?")
                            .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                    ohMenuDialog.dismiss();
                                    finish();
                                }
                            }).build().show();
                }else{
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void deleteAddress() {
            new DialogManager.Builder(this)
                    .setTitleText("您是否确定要删除该地址?")
                    .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                            // Uses the id of the address passed in for editing, the only mode in
                            // which the delete button is shown.
                            mAddOrEditAddressPresenter.deleteAddress(mAddressBean.getId());
                            ohMenuDialog.dismiss();
                        }
                    }).build().show();
    }

    private void saveAddress() {
        // All four fields must be non-empty, otherwise only the toast is shown and nothing is
        // sent.
        if(isRight(mItContactName) && isRight(mItContactTel)  && isRight(mItAddress) && isRight(mItContactDetailAddress) ){
            //调用保存接口
            String name = mItContactName.getText().toString();
            String phone = mItContactTel.getText().toString();
            String address = mItAddress.getText().toString();
            String detailAddress = mItContactDetailAddress.getText().toString();
            Map<String,String> infoMap = new HashMap<>();
            infoMap.put("name",name);
            infoMap.put("mobile",phone);
            // Sent as a string, for example 1 becomes "1".
            infoMap.put("sex",sex+"");
            infoMap.put("address", detailAddress);
            infoMap.put("signArea",address);
            // Add mode takes its coordinates only from the map pick held in mLocationSearchBean.
            if(addOrUpdate == ADD_ADDRESS) {
                infoMap.put("latitude",mLocationSearchBean.getLatLonPoint().getLatitude() + "");
                infoMap.put("longitude", mLocationSearchBean.getLatLonPoint().getLongitude() + "");
                mAddOrEditAddressPresenter.addAddress(infoMap);
            }else{
                // Without a new map pick the update keeps the stored coordinates of the address;
                // with one it sends the picked coordinates. Both branches send the address id.
                if (mLocationSearchBean == null) {
                    infoMap.put("latitude",mAddressBean.getLatitude());
                    infoMap.put("longitude", mAddressBean.getLongitude());
                    infoMap.put("id", mAddressBean.getId());
                } else {
                    infoMap.put("latitude",mLocationSearchBean.getLatLonPoint().getLatitude() + "");
                    infoMap.put("longitude", mLocationSearchBean.getLatLonPoint().getLongitude() + "");
                    infoMap.put("id", mAddressBean.getId());
                }
                mAddOrEditAddressPresenter.updateAddress(infoMap);
            }
        }else{
            showToast("你填写的信息不能为空");
        }
    }

    private boolean isRight(InputView view){
        // TextUtils.isEmpty checks only for null or zero length, so a field holding just a space
        // counts as filled.
        return !TextUtils.isEmpty(view.getText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts the pick only when the result code equals ADD_ADDRESS_REQUESTCODE (0) and the
        // returned extras exist; the location is read under the key "Search_bean".
        if(requestCode == ADD_ADDRESS_REQUESTCODE && resultCode == ADD_ADDRESS_REQUESTCODE && data != null && data.getExtras() != null){
            mLocationSearchBean = data.getExtras().getParcelable("Search_bean");
            mItAddress.setText(mLocationSearchBean.name);
            mItAddress.setIvContentVisible(false);
        }
    }

    @Override
    public void addAddressSuccess() {
        // Add, update and delete all return the same result code, so the caller reacts to a single
        // value for any change.
        setResult(RESULTCODE_ADDRESSMANAGER);
        finish();
    }

    @Override
    public void updateAddressSuccess() {
        setResult(RESULTCODE_ADDRESSMANAGER);
        finish();
    }

    @Override
    public void deleteSuccess() {
        setResult(RESULTCODE_ADDRESSMANAGER);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, then the presenter's subscriptions.
        mBind.unbind();
        mAddOrEditAddressPresenter.unSubscribe();
    }
}

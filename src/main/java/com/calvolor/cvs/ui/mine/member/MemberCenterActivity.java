/*
 * Shows the signed-in user's member center: name and avatar, level, a growth progress bar, a
 * four-column grid of privileges, growth and points totals, and a web page below. onCreate wires
 * the views and builds a MemberPresenter with this activity as its view. onResume asks the
 * presenter for member details, and the MemberContract.View callbacks, chiefly
 * getMemberDetailInfo, fill the widgets and cache the growth and points values. Tapping the sign
 * button calls presenter.signIn, whose signIn callback shows a reward dialog and reloads details
 * once it is dismissed. The cached values are passed on when the user opens the points or growth
 * screens.
 */
package com.calvolor.cvs.ui.mine.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.MemberTequanAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;
import com.calvolor.cvs.config.glide.GlideCircleTransform;
import com.calvolor.cvs.contract.MemberContract;
import com.calvolor.cvs.presenter.MemberPresenter;
import com.calvolor.cvs.ui.activity.GrowthValueActivity;
import com.calvolor.cvs.ui.activity.MemberShipPointActivity;
import com.calvolor.cvs.ui.activity.WebViewActivity;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.SignButton;
import com.calvolor.cvs.widget.SignSuccessDialog;
import com.calvolor.cvs.widget.growthvalue.GrowthValueLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity implements MemberContract.View {

    @BindView(R.id.member_back_iv)
    ImageView memberBackIv;
    @BindView(R.id.member_sign_btn)
    SignButton memberSignBtn;
    @BindView(R.id.member_head_img)
    ImageView memberHeadImg;
    @BindView(R.id.member_lv_img)
    ImageView memberLvImg;
    @BindView(R.id.member_head_rl)
    RelativeLayout memberHeadRl;
    @BindView(R.id.member_name_tv)
    TextView memberNameTv;
    @BindView(R.id.member_tequan_rv)
    RecyclerView memberTequanRv;
    @BindView(R.id.member_growth_value_tv)
    TextView memberGrowthValueTv;
    @BindView(R.id.member_growth_jifen_tv)
    TextView memberGrowthJifenTv;
    @BindView(R.id.member_value_growth_view)
    GrowthValueLayout memberValueGrowthView;
    @BindView(R.id.member_bottom_wb)
    WebView webView;
    /**
     * The adapter and dataList share one list object: getMemberDetailInfo changes dataList in
     * place and then notifies the adapter, so assigning a new list to dataList would leave the
     * grid showing the old one.
     */
    private MemberTequanAdapter adapter;
    private List<MemberDetailInfoBean.MemberPrivilege> dataList;
    private MemberPresenter presenter;
    /**
     * Created on the first successful sign-in and reused for later ones.
     */
    private SignSuccessDialog dialog;
    /**
     * Last values read from the growth and score maps. Until details load, growthValue is empty
     * and jifenValue is null, and those are what the two summary rows pass on if tapped early.
     */
    private String growthValue = "";
    private String jifenValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center2);
        setStatusBar(R.color.color_26);
        // Must follow setContentView so the views exist; it fills every field marked with
        // BindView.
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        adapter = new MemberTequanAdapter(dataList);
        // Four privilege cells per row.
        memberTequanRv.setLayoutManager(new GridLayoutManager(this, 4));
        memberTequanRv.setAdapter(adapter);
        // Assigned here so that onResume, which runs after onCreate, finds a presenter and
        // requests details.
        presenter = new MemberPresenter(this);
        // Each privilege opens WebViewActivity at the privilege's action URL, titled with its
        // description, with usewebtitle set to false.
        adapter.setListener(new MemberTequanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(MemberDetailInfoBean.MemberPrivilege bean) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", bean.action);
                intent.putExtra("title", bean.description);
                intent.putExtra("usewebtitle", false);
                startActivity(intent);
            }
        });
        // JavaScript is enabled so the page's scripts run. Setting a WebViewClient keeps link
        // navigation inside this WebView instead of handing it to an external browser.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置与Js交互的权限
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://promo.example/promotion/#/activityStatic");
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue bean) {

    }

    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> list) {

    }

    @Override
    public void getMemberPointSuccess(List<ScoreValue> list) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean bean) {

    }

    @Override
    public void getMemberDetailInfo(MemberDetailInfoBean bean) {
        // When the response leaves the nickname or avatar null or empty, the values stored locally
        // are used instead.
        String nickName = bean.nickName;
        if (TextUtils.isEmpty(nickName)) {
            nickName = SharedPreferencesUtil.getNickName(this);
        }
        memberNameTv.setText(nickName);
        String userHeadImgUrl = bean.avatar;
        if (TextUtils.isEmpty(userHeadImgUrl)) {
            userHeadImgUrl = SharedPreferencesUtil.getUserHeadInfo(this);
        }
        // Glide crops the avatar to a circle and shows the default head icon if the load fails.
        Glide.with(this)
                .load(userHeadImgUrl)
                .transform(new GlideCircleTransform(getContext()))
                .error(R.drawable.icon_user_head)
                .into(memberHeadImg);
        // setImageLevel picks the matching item when the drawable is a level-list keyed by level.
        memberLvImg.setImageLevel(bean.level);
        memberSignBtn.setIsSign(bean.signIn);
        // The cast makes this a float division: currentGrowth 300 and nextGrowth 1000 give 0.3
        // rather than 0. A nextGrowth of 0 yields Infinity or NaN instead of throwing.
        float percent = bean.currentGrowth / (float) bean.nextGrowth;
        memberValueGrowthView.setPercent(percent);
        memberValueGrowthView.setCurrentValue(bean.currentGrowth);
        memberValueGrowthView.setNextGrowth(bean.nextGrowth + "");
        memberValueGrowthView.setNextLevelGrowth("距下一等级还需" + bean.nextLevelGrowth + "成长值");
        // Replaces the grid contents in place; see the adapter field.
        dataList.clear();
        dataList.addAll(bean.memberPrivilegeVOList);
        adapter.notifyDataSetChanged();

        // Each summary row shows the title followed by the value, and only the value is coloured.
        // For an 8-character title and value "120", the span covers indexes 8 to 11. The same span
        // instance goes on both builders, and each builder records it separately.
        String growth_title = bean.growthMap.description;
        // Cached for onViewClicked, which hands these to the growth and points screens.
        growthValue = bean.growthMap.value;
        String jifen_title = bean.scoreMap.description;
        jifenValue = bean.scoreMap.value;
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4400"));
        SpannableStringBuilder builder = new SpannableStringBuilder(growth_title + growthValue);
        builder.setSpan(span, growth_title.length(), (growth_title + growthValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        memberGrowthValueTv.setText(builder);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(jifen_title + jifenValue);
        builder1.setSpan(span, jifen_title.length(), (jifen_title + jifenValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        memberGrowthJifenTv.setText(builder1);
    }

    @Override
    public void signIn(SignOkBean bean) {
        LogUtils.i("==signIn==============>");
        // The button is marked as signed right away, without waiting for the reload.
        memberSignBtn.setIsSign(true);
        if (dialog == null) {
            dialog = new SignSuccessDialog(this);
        }
        dialog.show();
        // A rewardType of 4 labels the reward as points; every other type is labelled as growth
        // value.
        if (bean.rewardType == 4) {//积分
            dialog.setSignInfo( "恭喜你今日签到成功\r\n+"+bean.rewardValue+"积分");
        } else {
            dialog.setSignInfo( "恭喜你今日签到成功\r\n+"+bean.rewardValue+"成长值");
        }
        // This replaces any earlier listener on the reused dialog. Dismissing the dialog reloads
        // member details so the totals and progress include the reward.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.getMemberDetailInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate assigns the presenter before the first resume. Every later resume, such as
        // coming back from the points, growth or web screens, reloads details.
        if (presenter == null){
            return;
        }
        presenter.getMemberDetailInfo();
    }


    /**
     * The binding class attaches debouncing listeners, so rapid repeat taps are filtered. The
     * points and growth screens get whatever the last getMemberDetailInfo cached.
     */
    @OnClick({R.id.member_back_iv, R.id.member_growth_jifen_tv, R.id.member_growth_value_tv, R.id.member_sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_back_iv:
                finish();
                break;
            case R.id.member_growth_jifen_tv:
                Intent intent = new Intent(this, MemberShipPointActivity.class);
                intent.putExtra("score", jifenValue);
                startActivity(intent);
                break;
            case R.id.member_growth_value_tv:
                Intent intent1 = new Intent(this, GrowthValueActivity.class);
                intent1.putExtra("growth", growthValue);
                startActivity(intent1);
                break;
            case R.id.member_sign_btn:
                // The outcome arrives through the signIn callback.
                presenter.signIn();
                break;
        }
    }
}

/*
 * Collects user feedback: a service rating from two radio buttons, optional feedback types chosen
 * as tags, and free text without emoji. On create, FeedbackPresenter loads the available types and
 * returns them through initViewData, which fills the tag layout. Selecting tags stores the chosen
 * type codes in feedType. On save, the non-empty values are put into a map and sent through the
 * presenter.
 */
package com.calvolor.cvs.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.calvolor.cvs.bean.FeedBackBean;
import com.calvolor.cvs.contract.FeedBackContract;
import com.calvolor.cvs.presenter.FeedbackPresenter;
import com.calvolor.cvs.util.EditTextUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IdeaActivity extends BaseActivity implements FeedBackContract.View {

    @BindView(R.id.navigation_bar_iv_back)
    ImageView mNavigationBarIvBack;
    @BindView(R.id.navigation_bar_tv_title)
    TextView mNavigationBarTvTitle;
    @BindView(R.id.navigation_bar_right_title)
    TextView mNavigationBarRightTitle;
    @BindView(R.id.rb_cool)
    RadioButton mRbCool;
    @BindView(R.id.rb_not_cool)
    RadioButton mRbNotCool;
    @BindView(R.id.rg_selected_cool)
    RadioGroup mRgSelectedCool;
    /**
     * Kept so onDestroy can release the views bound in onCreate.
     */
    private Unbinder mBind;
    @BindView(R.id.tf_flowlayout)
    TagFlowLayout mTfFlowlayout;
    @BindView(R.id.et_feed)
    EditText mEtFeed;
    /**
     * serviceExperience holds "1" or "2" from the radio group. Both fields stay null until a
     * choice is made.
     */
    private String feedType;
    private String serviceExperience;
    private FeedbackPresenter mFeedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        mBind = ButterKnife.bind(this);
        mNavigationBarTvTitle.setText("反馈");
        mFeedbackPresenter = new FeedbackPresenter(this);
        // Starts loading the tag list; the tags appear only when initViewData is called back.
        mFeedbackPresenter.getPageInfo();

        mRgSelectedCool.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.rb_cool) {
                    serviceExperience = "1";

                } else if (i == R.id.rb_not_cool) {
                    serviceExperience = "2";
                }
            }
        });
        // The listener is attached before this check, so the listener runs and serviceExperience
        // already starts as "1".
        mRgSelectedCool.check(R.id.rb_cool);

        // The filter blocks emoji while typing, so the text sent on save has none.
        EditTextUtils.addFilter(mEtFeed, EditTextUtils.getEditTextEmojiFilter());
    }


    @OnClick({R.id.navigation_bar_iv_back, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_bar_iv_back:
                finish();
                break;
            case R.id.bt_save:
                //调用意见反馈接口
                addFeedBack();
                break;
        }
    }

    private void addFeedBack() {
        if (!TextUtils.isEmpty(feedType)) {
            // feedType holds a list's toString, so "[1000, 1002]" becomes "1000, 1002". A second
            // press finds no brackets left, so the value stays the same.
            feedType = feedType.replace("[", "").replace("]", "");
        }

        // Each key is added only when its value is non-empty; blank text with no tags sends just
        // serviceExperience.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mEtFeed.getText().toString())) {
            map.put("feedbackContent", mEtFeed.getText().toString());
        }
        if (!TextUtils.isEmpty(serviceExperience)) {
            map.put("serviceExperience", serviceExperience);
        }
        if (!TextUtils.isEmpty(feedType)) {
            map.put("feedbackType", feedType);
        }
        mFeedbackPresenter.addFeedBack(map);
    }

    @Override
    public void initViewData(FeedBackBean feedBackBean) {
        // A null result leaves the tag layout without an adapter, so no types can be picked.
        if (feedBackBean != null) {
            List<FeedBackBean.FeedbackContent> feedbackContentList = feedBackBean.getFeedbackContentList();
            List<String> mVals = new ArrayList<>();
            for (FeedBackBean.FeedbackContent feedbackContent : feedbackContentList) {
                mVals.add(feedbackContent.getText());
            }

            // Tags are built in the same order as feedbackContentList, so a selected position also
            // indexes that list in onSelected.
            mTfFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.feed_back_item,
                            mTfFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            //选中监听
            mTfFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Stores the type codes of the selected tags. An empty selection gives "[]",
                    // which strips to "" and is left out of the request.
                    List<String> types = new ArrayList<>();
                    for (Integer position : selectPosSet) {
                        types.add(feedbackContentList.get(position).getType());
                    }
                    feedType = types.toString();
                }
            });
        }
    }

    /**
     * Releases the views first, then tells the presenter to stop delivering results to this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        mFeedbackPresenter.unSubscribe();
    }
}

/*
 * Lets the user search: submitting a query from the keyboard, or tapping a saved history tag,
 * opens SearchResultActivity with the term under "nameKey". History is kept by
 * SharedPreferencesUtil. Every save is followed by upDataHistory, which rebuilds the tags from
 * storage, so the tags always reflect the stored list. A clear icon shows only while the input
 * holds text, and the history can be wiped after a confirm dialog.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.SearchHistoryAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.LimitTagFlowLayout;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search_input)
    EditText searchInput;
    @BindView(R.id.iv_x)
    ImageView x;
    /**
     * Shows the saved history as tags.
     */
    @BindView(R.id.ll_search_hot)
    LimitTagFlowLayout tagFlowLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Fills the tags once at start; onRestart refills them when the user returns to this
        // screen.
        upDataHistory();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Stays false for other editor actions, so their default handling still runs.
                boolean b = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = v.getText().toString().trim();
                    // Blank or whitespace-only input is not saved, but the result screen still
                    // opens with the empty term.
                    if (!TextUtils.isEmpty(searchContent)) {
                        SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, searchContent);
                        upDataHistory();
                    }

                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("nameKey", searchContent);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // True tells the editor that the search action was handled.
                    b = true;
                }
                return b;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString().trim();
                int len = newText.length();
                // Uses the trimmed length, so input of only spaces keeps the icon hidden.
                // INVISIBLE keeps the icon's space in the layout.
                x.setVisibility(len > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // History is read fresh from storage. The tapped position indexes that stored
                // list, which upDataHistory also used to build the tags.
                List<String> historyList = SharedPreferencesUtil.getSearchHistory(SearchActivity.this);
                String searchContent = historyList.get(position);
                //把点击的热词存入缓存
                SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, searchContent);
                //重新适配历史记录
                upDataHistory();

                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("nameKey", searchContent);
                intent.putExtras(bundle);
                startActivity(intent);

                // True marks the tag click as consumed.
                return true;
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        upDataHistory();
    }

    /**
     * 刷新历史记录
     */
    private void upDataHistory() {
        // Each call builds a new adapter from storage instead of updating the old one.
        List<String> historyList = SharedPreferencesUtil.getSearchHistory(SearchActivity.this);
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(historyList);
        tagFlowLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
        // An empty history hides the whole tag area.
        tagFlowLayout.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_tool_cancel, R.id.bt_clear_search_history, R.id.iv_x})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tool_cancel:
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.bt_clear_search_history:
                // The confirm dialog appears only when history is present; with no history, the
                // button does nothing.
                if (SharedPreferencesUtil.getSearchHistory(SearchActivity.this) != null && !SharedPreferencesUtil.getSearchHistory(SearchActivity.this).isEmpty()) {
                    new DialogManager.Builder(SearchActivity.this)
                        .setTitleText("确认清除历史记录")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                                SharedPreferencesUtil.clearSearchHistory(SearchActivity.this);
                                //重置history适配数据
                                upDataHistory();
                            }
                        }).build().show();
                }
                break;
            case R.id.iv_x:
                // Clearing the text triggers afterTextChanged, which hides the clear icon.
                searchInput.setText("");
                break;
        }
    }
}

/*
 * Shows a read-only list of the goods in a settlement. The list arrives as a serialized ArrayList
 * of SettleInfoBean.GoodsBean in the "goods_list" extra and is displayed in a vertical
 * RecyclerView through SettleGoodsListAdapter. Both the back icon and the finish bar close the
 * screen.
 */
package com.calvolor.cvs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.SettleGoodsListAdapter;
import com.calvolor.cvs.bean.SettleInfoBean;

import java.util.ArrayList;

public class SettleGoodsListActivity extends Activity {
    @BindView(R.id.iv_tool_back)
    ImageView ivToolBack;
    @BindView(R.id.tv_tool_name)
    TextView tvToolName;
    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;
    @BindView(R.id.rv_settle_goods)
    RecyclerView rvSettleGoods;
    @BindView(R.id.rl_finish)
    LinearLayout rl_finish;
    /**
     * Stays null when the activity was started without an intent; it is passed to the adapter
     * unchanged.
     */
    private ArrayList<SettleInfoBean.GoodsBean> opList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_goods);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent!=null){
            // This is an unchecked cast. The caller must put an ArrayList under "goods_list"; any
            // other Serializable type fails with ClassCastException.
            opList = (ArrayList<SettleInfoBean.GoodsBean>) intent.getSerializableExtra("goods_list");
        }
        // initView runs after binding because it uses rvSettleGoods.
        initView();
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSettleGoods.setLayoutManager(mLayoutManager);
        SettleGoodsListAdapter settleGoodsListAdapter = new SettleGoodsListAdapter(opList);
        rvSettleGoods.setAdapter(settleGoodsListAdapter);
    }

    @OnClick({R.id.iv_tool_back, R.id.rl_finish})
    public void onViewClicked(View view) {
        // Both clickable views end the activity the same way.
        switch (view.getId()) {
            case R.id.iv_tool_back:
                finish();
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }
}

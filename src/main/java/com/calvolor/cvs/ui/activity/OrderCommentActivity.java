/*
 * Lets the user rate an order on three bars, add a text comment, and send them through
 * OrderCommentPresenter. onCreate creates the presenter before initView, because initView hands it
 * the ErrorViewManager and the retry listener calls it. getData then fills in the order number,
 * the item count and a horizontal product strip from a serialized order passed in the intent. The
 * "type" extra picks which bean class the "data" extra is cast to. The presenter answers through
 * commentOrder, which on "success" posts two events and closes the screen.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.OrderDetailRichRecyclerViewAdapter;
import com.calvolor.cvs.adapter.OrderRichRecyclerViewAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.OrderBean;
import com.calvolor.cvs.bean.OrderDetailBean;
import com.calvolor.cvs.contract.OrderCommentContract;
import com.calvolor.cvs.event.CommentOrderForAllEvent;
import com.calvolor.cvs.event.CommentOrderForFinishEvent;
import com.calvolor.cvs.presenter.OrderCommentPresenter;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.RichRecyclerView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

public class OrderCommentActivity extends BaseActivity implements OrderCommentContract.View{

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.rrv_orderSale)
    RichRecyclerView rrv_orderSale;
    @BindView(R.id.delivery_ratingBar)
    MaterialRatingBar deliveryRatingBar;
    @BindView(R.id.quality_ratingBar)
    MaterialRatingBar qualityRatingBar;
    @BindView(R.id.after_ratingBar)
    MaterialRatingBar afterRatingBar;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_ordersNum)
    TextView tv_ordersNum;
    //错误视图管理类
    ErrorViewManager errorViewManager;
    OrderCommentPresenter orderCommentPresenter;
    /**
     * Stays empty if the "type" extra matches neither branch, and is sent as is on commit.
     */
    String orderId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        ButterKnife.bind(this);
        orderCommentPresenter = new OrderCommentPresenter(this);
        initView();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Any exception here, such as a missing "type" extra or a cast to the wrong bean, is
        // caught and printed, and hideView is then skipped, so the loading view stays up.
        try{
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            String type = intent.getStringExtra("type");
            // "orderList" carries an order-list item and "typeDetail" an order-detail bean; both
            // fill the same views and differ only in the adapter class.
            if (type.equals("orderList")){
                OrderBean.ListBean.DatasBean data =  (OrderBean.ListBean.DatasBean) bundle.getSerializable("data");
                orderId = String.valueOf(data.getOrderId());
                tvOrderCode.setText("订单编号：" + data.getOrderSn());
                // The count is the size of the product list, so three products show 共3件.
                tv_ordersNum.setText("共" + data.getOpList().size() + "件");
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rrv_orderSale.setLayoutManager(mLayoutManager);
                OrderRichRecyclerViewAdapter orderRichRecyclerViewAdapter = new OrderRichRecyclerViewAdapter(this);
                rrv_orderSale.setAdapter(orderRichRecyclerViewAdapter);
                orderRichRecyclerViewAdapter.setData(data.getOpList());
            }else if (type.equals("typeDetail")){
                OrderDetailBean.OrderBean orderBean =  (OrderDetailBean.OrderBean) bundle.getSerializable("data");
                orderId = String.valueOf(orderBean.getOrderId());
                tvOrderCode.setText("订单编号：" + orderBean.getOrderSn());
                tv_ordersNum.setText("共" + orderBean.getOpList().size() + "件");
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rrv_orderSale.setLayoutManager(mLayoutManager);
                OrderDetailRichRecyclerViewAdapter orderDetailRichRecyclerViewAdapter = new OrderDetailRichRecyclerViewAdapter(this);
                rrv_orderSale.setAdapter(orderDetailRichRecyclerViewAdapter);
                orderDetailRichRecyclerViewAdapter.setData(orderBean.getOpList());
            }
            // Runs after either branch, and also when the type matches neither.
            errorViewManager.hideView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        titleBarTvTitle.setText("评价");
        //初始化加载失败布局
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)//如果设置在标题下面，需要把错误view布局到标题下面
                .setRetryText("重试") //重试文字
                .setDescription("评价失败") //描述文字
                .setEmptyViewRes(R.drawable.icon_empty_order_err) //空View图片
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {//空View点击事件
                    @Override
                    public void onClick(EmptyView emptyView) {
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {//重试按钮点击事件
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // Retry resends the current ratings and the trimmed comment, the same call
                        // the commit button makes.
                        orderCommentPresenter.commentOrder(orderId, (int) qualityRatingBar.getRating(),
                                (int) afterRatingBar.getRating(), (int) deliveryRatingBar.getRating(), etComment.getText().toString().trim());
                    }
                })
                .create();
        // The loading view stays until getData reaches hideView.
        errorViewManager.showLoadingView();
        orderCommentPresenter.setErrorViewManager(errorViewManager);
    }

    @OnClick({R.id.title_bar_iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.btn_commit:
                    // Ratings are cast to int, which drops fractions, so 3.5 stars is sent as 3.
                    // The argument order is quality, after-sale, delivery, which differs from the
                    // order of the fields.
                    orderCommentPresenter.commentOrder(orderId, (int) qualityRatingBar.getRating(),
                            (int) afterRatingBar.getRating(), (int) deliveryRatingBar.getRating(), etComment.getText().toString().trim());
                break;
        }
    }

    /**
     * 回调返回评价结果信息
     */
    @Override
    public void commentOrder(String bean) {
        // Only "success" and "failure" show a result; any other non-empty string shows nothing,
        // and an empty or null string shows a data-error toast.
        if (!TextUtils.isEmpty(bean)){
            if (bean.equals("success")){
                ToastUtil.show(OrderCommentActivity.this,"评价成功",Toast.LENGTH_SHORT);
                // Both events are posted on the default bus before finish.
                EventBus.getDefault().post(new CommentOrderForAllEvent());
                EventBus.getDefault().post(new CommentOrderForFinishEvent());
                finish();
            }else if (bean.equals("failure")){
                ToastUtil.show(OrderCommentActivity.this,"评价失败",Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.show(OrderCommentActivity.this,"返回数据错误",Toast.LENGTH_SHORT);
        }
    }
}

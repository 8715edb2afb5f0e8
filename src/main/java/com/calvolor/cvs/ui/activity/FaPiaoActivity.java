/*
 * onCreate finds the form's views and hooks up two listeners. The first shows the detail block
 * only while "yes" is checked; the second shows the type-2 block only while that type is checked.
 * It then builds the content buttons and restores the caller's earlier answer. confirm checks the
 * title, and the tax number for type 2, before it writes the result and finishes. Back finishes
 * with no result set, so callers matching RESULT_CODE ignore it.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.SettleInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoice form, started for a result by GoSettleActivity and ElectronicRechargeCardActivity.
 * GoSettle passes the content choices ("invoice") and the earlier answer; the card screen passes
 * nothing. The answer goes back under RESULT_CODE: "invoiceFlag" "1" with content, type and title,
 * plus tax number, express address and bank name for type "2"; or "invoiceFlag" "0".
 */
public class FaPiaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both callers match this result code (0x0365), not the request code.
     */
    public static final int RESULT_CODE = 0x0365;
    /**
     * The type codes sent back as invoiceType and read again from an earlier answer.
     */
    private static final String TYPE_NORMAL = "1";
    private static final String TYPE_VAT = "2";
    /**
     * Offered when the caller sends no content list.
     */
    private static final String DEFAULT_CONTENT = "商品明细";

    private RadioGroup flagGroup;
    private RadioGroup typeGroup;
    private RadioGroup contentGroup;
    private View infoLayout;
    private View vatLayout;
    private EditText titleInput;
    private EditText taxNumInput;
    private EditText expressAddressInput;
    private EditText bankNameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao);
        ((TextView) findViewById(R.id.title_bar_tv_title)).setText("发票信息");
        flagGroup = (RadioGroup) findViewById(R.id.rg_invoice_flag);
        typeGroup = (RadioGroup) findViewById(R.id.rg_invoice_type);
        contentGroup = (RadioGroup) findViewById(R.id.rg_invoice_content);
        infoLayout = findViewById(R.id.ll_invoice_info);
        vatLayout = findViewById(R.id.ll_invoice_vat);
        titleInput = (EditText) findViewById(R.id.et_invoice_title);
        taxNumInput = (EditText) findViewById(R.id.et_invoice_tax_num);
        expressAddressInput = (EditText) findViewById(R.id.et_express_address);
        bankNameInput = (EditText) findViewById(R.id.et_bank_name);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(this);
        findViewById(R.id.bt_invoice_confirm).setOnClickListener(this);
        // The listeners are set before showEarlierChoice checks the groups, so a restored "yes" or
        // type 2 also reveals its block.
        flagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                infoLayout.setVisibility(checkedId == R.id.rb_invoice_yes ? View.VISIBLE : View.GONE);
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vatLayout.setVisibility(checkedId == R.id.rb_invoice_vat ? View.VISIBLE : View.GONE);
            }
        });
        // The buttons must exist first, because showEarlierChoice looks for the earlier content
        // among them.
        initContents();
        showEarlierChoice(getIntent());
    }

    /**
     * One radio button a content choice; the one marked defaultType 1 (else the first) starts
     * checked.
     */
    @SuppressWarnings("unchecked")
    private void initContents() {
        List<String> contents = new ArrayList<String>();
        // The index of the button to check. It stays 0 when no item is marked, and the last marked
        // item wins when several are.
        int checked = 0;
        // Read unchecked as a list of this type; a caller that sends no list, as the card screen
        // does, gives null.
        List<SettleInfoBean.InvoiceContentList> list =
                (List<SettleInfoBean.InvoiceContentList>) getIntent().getSerializableExtra("invoice");
        if (list != null) {
            for (SettleInfoBean.InvoiceContentList item : list) {
                // For items [A (0), B (1)], contents holds one entry when B is reached, so checked
                // becomes 1 and B starts checked.
                if (item.getDefaultType() == 1) {
                    checked = contents.size();
                }
                contents.add(item.getInvoiceContent());
            }
        }
        // This also covers a list that arrived but was empty.
        if (contents.isEmpty()) {
            contents.add(DEFAULT_CONTENT);
        }
        for (int i = 0; i < contents.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id for RadioGroup.check; generateViewId gives one that
            // does not clash with the layout's ids.
            button.setId(View.generateViewId());
            button.setText(contents.get(i));
            contentGroup.addView(button);
            if (i == checked) {
                contentGroup.check(button.getId());
            }
        }
    }

    private void showEarlierChoice(Intent intent) {
        // Only an earlier "1" is restored; for "0" or no extra the form keeps its layout defaults.
        if (!"1".equals(intent.getStringExtra("invoiceFlag"))) {
            return;
        }
        flagGroup.check(R.id.rb_invoice_yes);
        // Any invoiceType other than "2", null included, is restored as the normal type.
        typeGroup.check(TYPE_VAT.equals(intent.getStringExtra("invoiceType")) ? R.id.rb_invoice_vat : R.id.rb_invoice_normal);
        titleInput.setText(intent.getStringExtra("invoiceTitle"));
        taxNumInput.setText(intent.getStringExtra("invoiceTaxNum"));
        expressAddressInput.setText(intent.getStringExtra("expressAddress"));
        bankNameInput.setText(intent.getStringExtra("bankName"));
        String content = intent.getStringExtra("invoiceContent");
        // Matched by button text; when no button has that text, the default from initContents
        // stays checked.
        for (int i = 0; i < contentGroup.getChildCount(); i++) {
            View child = contentGroup.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).getText().toString().equals(content)) {
                contentGroup.check(child.getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_iv_back:
                finish();
                break;
            case R.id.bt_invoice_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        Intent data = new Intent();
        // Any state but "yes" checked, including nothing checked, returns flag "0" with no other
        // fields.
        if (flagGroup.getCheckedRadioButtonId() != R.id.rb_invoice_yes) {
            data.putExtra("invoiceFlag", "0");
            setResult(RESULT_CODE, data);
            finish();
            return;
        }
        // Trimmed, so a title made only of spaces counts as empty and is refused.
        String title = titleInput.getText().toString().trim();
        String type = typeGroup.getCheckedRadioButtonId() == R.id.rb_invoice_vat ? TYPE_VAT : TYPE_NORMAL;
        String taxNum = taxNumInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写发票抬头");
            return;
        }
        // The tax number is required only for type 2; the express address and bank name may be
        // left empty.
        if (TYPE_VAT.equals(type) && TextUtils.isEmpty(taxNum)) {
            showToast("请填写纳税人识别号");
            return;
        }
        // With nothing checked the id is -1 and the lookup gives null, which falls back to
        // DEFAULT_CONTENT below.
        RadioButton content = (RadioButton) findViewById(contentGroup.getCheckedRadioButtonId());
        data.putExtra("invoiceFlag", "1");
        data.putExtra("invoiceType", type);
        data.putExtra("invoiceTitle", title);
        data.putExtra("invoiceContent", content == null ? DEFAULT_CONTENT : content.getText().toString());
        // These fields go back only for type 2, so a normal invoice returns no tax number even if
        // one was typed.
        if (TYPE_VAT.equals(type)) {
            data.putExtra("invoiceTaxNum", taxNum);
            data.putExtra("expressAddress", expressAddressInput.getText().toString().trim());
            data.putExtra("bankName", bankNameInput.getText().toString().trim());
        }
        // The same code as the "0" path; callers tell the two answers apart by invoiceFlag.
        setResult(RESULT_CODE, data);
        finish();
    }
}

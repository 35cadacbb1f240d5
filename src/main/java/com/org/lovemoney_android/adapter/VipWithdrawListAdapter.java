/*
 * Binds each VipWithdrawBean.ListBean of a withdrawal list into one row of the layout passed to
 * the constructor, writing its remark, creation time and amount into three text views.
 */
package com.org.lovemoney_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.VipWithdrawBean;

import java.util.List;

public class VipWithdrawListAdapter extends BaseQuickAdapter<VipWithdrawBean.ListBean, BaseViewHolder> {

    public VipWithdrawListAdapter(int layoutResId, List<VipWithdrawBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipWithdrawBean.ListBean item) {
        //提现说明、时间、金额
        helper.setText(R.id.tv_detail, item.getRemark())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_money, "" + item.getAmount());
    }
}

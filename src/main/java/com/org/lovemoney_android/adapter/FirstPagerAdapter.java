/*
 * Shows task rows with name, required read count, remaining slots, reward and an action badge, and
 * passes taps on a row to a DetailClickListener. convert hands off to bindTask, which picks the
 * badge's text, colour and background from the task's receive state and then overrides them when
 * no slots remain. The three backgrounds and the currency sign are created once in the constructor
 * and reused for every row.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.FirstPagerBean;
import com.org.lovemoney_android.callback.DetailClickListener;

import java.util.List;

public class FirstPagerAdapter extends BaseQuickAdapter<FirstPagerBean.DetailBean, BaseViewHolder> {

    private final Drawable firet_white;
    private final Drawable firet_gry;
    private final Drawable first_blue;
    private final Spanned symbol;
    private DetailClickListener clickListener;
    private LinearLayoutManager mManager;

    public FirstPagerAdapter(LinearLayoutManager attachLayoutManger, Context context, int layoutResId, List<FirstPagerBean.DetailBean> data) {
        super(layoutResId, data);
        firet_gry = context.getResources().getDrawable(R.drawable.firet_gry);
        first_blue = context.getResources().getDrawable(R.drawable.first_blue);
        firet_white = context.getResources().getDrawable(R.drawable.firet_white);
        symbol = Html.fromHtml("&yen");
        this.mManager = attachLayoutManger;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstPagerBean.DetailBean item) {
        bindTask(helper,item);
    }

    protected void bindTask(BaseViewHolder helper, final FirstPagerBean.DetailBean item) {
        // Remaining slots are total minus taken, shown as "remaining/total": 10 total and 3 taken
        // gives "7/10".
        int remain = item.getTaskCount() - item.getTaskReceiveCount();

        helper.setText(R.id.tv_title,item.getTaskName()).setText(R.id.tv_xuyao,""+item.getTaskReadCount())
                .setText(R.id.tv_shengyu,remain+"/"+item.getTaskCount()).setText(R.id.tv_money,""+item.getTaskRealMoney());
      Integer reciveState = item.getReciveState();//null:未领取任务  0:未完成  其他:已完成
        int taskCount = item.getTaskCount();
        int taskReceiveCount = item.getTaskReceiveCount();
        TextView tv_renwu = helper.getView(R.id.tv_renwu);
        TextView tv_renmibi = helper.getView(R.id.tv_renmibi);
        tv_renmibi.setText(symbol);


        // The null case is tested first because comparing the Integer with 0 unboxes it, which
        // would throw on null.
        if(reciveState==null){
            tv_renwu.setBackground(first_blue);
            tv_renwu.setText("领取任务");
            tv_renwu.setTextColor(0xffffffff);
        }else{
            if(reciveState == 0){
                //领取并未完成
                tv_renwu.setBackground(firet_gry);
                tv_renwu.setText("未完成");
                tv_renwu.setTextColor(0xffffffff);
            }else{
                //领取并且完成
                tv_renwu.setBackground(firet_gry);
                tv_renwu.setText("已完成");
                tv_renwu.setTextColor(0xffffffff);
            }
        }

      // This runs after the state branch, so a fully taken task gets the white sold-out badge
      // whatever this user's state is; 10 of 10 taken overrides any label set above.
      if(taskCount==taskReceiveCount){
          //领完了
          tv_renwu.setBackground(firet_white);
          tv_renwu.setText("已领完");
          tv_renwu.setTextColor(0xff353535);
      }
        // The whole row is clickable and passes the bound item; the listener is looked up at click
        // time.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(clickListener!=null){
                  clickListener.onDetailClick(item);
              }
            }
        });

    }

    public void setClickListener(DetailClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

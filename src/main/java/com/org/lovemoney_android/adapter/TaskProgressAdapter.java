/*
 * Lists users' task progress, one row per user. Each row shows the avatar, nickname and formatted
 * creation time, plus a state label whose colour depends on the receive state. A progress text
 * pairs the user's success count with the readCount fixed when the adapter is built.
 */
package com.org.lovemoney_android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.TaskProgressBean;
import com.org.lovemoney_android.utils.ImageLoader;
import com.org.lovemoney_android.utils.StringUtils;
import com.org.lovemoney_android.view.CircleImageView;

import java.util.List;

public class TaskProgressAdapter extends BaseQuickAdapter {
    /**
     * Shared by every row as the denominator of the progress text.
     */
    private int readCount;

    @Override
    protected void convert(final BaseViewHolder holder, final Object o) {
        TaskProgressBean.DetailBean bean = (TaskProgressBean.DetailBean) o;
        bindProgress( holder, bean );
    }

    public TaskProgressAdapter(int layoutResId, List<TaskProgressBean.DetailBean> data, int readCount) {
        super( layoutResId, data );
        this.readCount = readCount;
    }

    protected void bindProgress(final BaseViewHolder holder, final TaskProgressBean.DetailBean bean) {

        TextView tv_state = holder.getView( R.id.tv_state );

        CircleImageView civ_header = holder.getView( R.id.civ_header );
        ImageLoader.displayImage( civ_header.getContext(), bean.getUserHead(), civ_header );

        // State 0 gets one colour and every other value the other; both branches set the text and
        // the colour, so recycled rows never keep the previous state.
        if (bean.getReciveState() == 0) {
            tv_state.setText( "" );
            tv_state.setTextColor( 0xFFFC3B5B );
        } else {
            tv_state.setText( "" );
            tv_state.setTextColor( 0xFF5A7DFE );

        }

        String time = StringUtils.formatTime( bean.getCreateTime() );

        // With a success count of 3 and a readCount of 10, the progress view shows 3/10.
        holder.setText( R.id.tv_user_name, bean.getNickName() )
                .setText( R.id.tv_time, time + "" )

                .setText( R.id.tv_progress, bean.getTaskSucessCount() + "/" + readCount );
    }
}

/*
 * Confirmation screen whose single button posts a RankValue event with value 1 on the default
 * EventBus and then closes the screen. onCreate passes the activity to addActivity and keeps the
 * list it returns.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.event.RankValue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IssueFinishActivitty extends BaseActivity {

    private List<BaseActivity> activityStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_finish);
        ButterKnife.bind(this);
        activityStack = addActivity(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        RankValue rankValue = new RankValue();
        rankValue.setValue(1);
        EventBus.getDefault().post(rankValue);
        finish();
    }
}

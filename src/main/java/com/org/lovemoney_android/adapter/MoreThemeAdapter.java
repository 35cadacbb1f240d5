/*
 * Lists community themes as rows showing only each theme's name, with convert handing the bind to
 * the protected bindTheme so a subclass can show more.
 */
package com.org.lovemoney_android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.CommunityThemeBean;

import java.util.List;

public class MoreThemeAdapter extends BaseQuickAdapter<CommunityThemeBean.ThemeBean, BaseViewHolder> {


    public MoreThemeAdapter(int layoutResId, List<CommunityThemeBean.ThemeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityThemeBean.ThemeBean item) {
        bindTheme(helper,item);
    }

    protected void bindTheme(BaseViewHolder helper, CommunityThemeBean.ThemeBean item) {
        TextView tv_theme = helper.getView(R.id.tv_theme);
        // Only the name is bound; this adapter attaches no click listeners of its own.
        tv_theme.setText(item.getThemeName());
    }
}

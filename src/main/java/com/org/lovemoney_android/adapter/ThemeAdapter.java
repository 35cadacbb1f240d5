/*
 * Binds community theme rows, showing each theme's name and its picture through ImageLoader. When
 * a theme has no picture, the image view is removed from the layout.
 */
package com.org.lovemoney_android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.CommunityThemeBean;
import com.org.lovemoney_android.utils.ImageLoader;

import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(final BaseViewHolder holder, final Object item) {
        CommunityThemeBean.ThemeBean bean = (CommunityThemeBean.ThemeBean) item;
        bindTheme( holder, bean );
    }

    public ThemeAdapter(int layoutResId, List data) {
        super( layoutResId, data );
    }

    protected void bindTheme(final BaseViewHolder holder, final CommunityThemeBean.ThemeBean bean) {

        ImageView iv_theme = holder.getView( R.id.iv );
        TextView tv_title = holder.getView( R.id.tv_title );

        //判断是否有图片
        if (TextUtils.isEmpty( bean.getThemePic() )) {
            iv_theme.setVisibility( View.GONE );
        } else {

            // Visibility is reset here because rows are reused; without it, a row that earlier hid
            // its image would stay hidden.
            iv_theme.setVisibility( View.VISIBLE );
            ImageLoader.displayImage( mContext, bean.getThemePic(), iv_theme );
        }
        tv_title.setText( bean.getThemeName() );
    }
}

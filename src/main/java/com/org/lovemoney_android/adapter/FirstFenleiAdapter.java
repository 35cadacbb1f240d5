/*
 * Shows a product's specification groups, each row a title above a flow layout of option tags, and
 * reports a tapped option as a pair of group index and option index. convert hands off to
 * bindSpec, which fills the title and calls bindChildren to give the TagFlowLayout a new
 * TagAdapter over that group's child list. Each tag is inflated fresh and styled from its isCheck
 * flag, so the host changes the selection by updating those flags and rebinding; the adapter keeps
 * no selection state of its own.
 */
package com.org.lovemoney_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.ShopStroeGuigeBean;
import com.org.lovemoney_android.callback.IntPairCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FirstFenleiAdapter extends BaseQuickAdapter<ShopStroeGuigeBean.SpeclistBean, BaseViewHolder> {

    /**
     * Loaded once from the context passed to the constructor; tags never use these two instances
     * directly.
     */
    private final Drawable normalBackground;
    private final Drawable selectedBackground;
    private IntPairCallback clickListener;
    /**
     * Kept for inflating tag views inside the nested TagAdapter.
     */
    private Context context;

    public FirstFenleiAdapter(Context context,int layoutResId, @Nullable List<ShopStroeGuigeBean.SpeclistBean> data) {
        super(layoutResId, data);
        this.context = context;
        normalBackground = context.getResources().getDrawable(R.drawable.inner_gry_360);
        selectedBackground = context.getResources().getDrawable(R.drawable.inner_orger_360);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopStroeGuigeBean.SpeclistBean item) {
        bindSpec(helper,item);
    }

    protected void bindSpec(final BaseViewHolder helper, ShopStroeGuigeBean.SpeclistBean item) {
        // Marking the holder non-recyclable keeps each group row's view, and the flow layout
        // inside it, from being reused for another position.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_title,item.getParentguigename());
        TagFlowLayout flowLayout = helper.getView(R.id.id_flowlayout);
        final List<ShopStroeGuigeBean.SpeclistBean.ChildlistBean> childlist = item.getChildlist();
        // The group position is captured now, so an insert above this row is not reflected in its
        // taps until the row is rebound.
        bindChildren(flowLayout,helper.getPosition(),childlist);
    }

    private void bindChildren(TagFlowLayout flowLayout, final int parentPosition, final List<ShopStroeGuigeBean.SpeclistBean.ChildlistBean> childlist) {
        flowLayout.setAdapter(new TagAdapter<ShopStroeGuigeBean.SpeclistBean.ChildlistBean>(childlist) {
            @Override
            public View getView(FlowLayout parent, final int position, ShopStroeGuigeBean.SpeclistBean.ChildlistBean childlistBean) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.item_second_fenlei_adapter, null);
                TextView tv_guige = tagView.findViewById(R.id.tv_guige);
                LinearLayout ll_bg = tagView.findViewById(R.id.ll_bg);
                tv_guige.setText(childlistBean.getChildguigename());
                if(childlistBean.isCheck()){
                    // Each tag gets its own copy of the two backgrounds.
                    ll_bg.setBackgroundDrawable(selectedBackground.getConstantState().newDrawable());
                    tv_guige.setTextColor(0xfff8dcc8);

                }else{
                    ll_bg.setBackgroundDrawable(normalBackground.getConstantState().newDrawable());
                    tv_guige.setTextColor(0xff333333);
                }
                tv_guige.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener!=null){
                            // Sends the group row and the option index within that group; tapping
                            // the third option of the second group gives (1, 2).
                            clickListener.onIntPair(parentPosition,position);
                        }
                    }
                });
                return tagView;
            }
        });
    }

    public void setClickListener(IntPairCallback callback) {
        this.clickListener = callback;
    }

}

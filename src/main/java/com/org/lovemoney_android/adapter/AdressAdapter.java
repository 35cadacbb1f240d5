/*
 * Renders a user's saved delivery addresses and reports taps on three parts of each row back to
 * the host. BaseQuickAdapter calls convert per row, which hands off to bindAddress; that method
 * fills the name, phone and combined address and attaches fresh click listeners. The three
 * callbacks are held in fields and read only when a click happens, so the setters can be called
 * before or after the list is shown, and an unset callback makes that tap do nothing.
 */
package com.org.lovemoney_android.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.AdressListBean;
import com.org.lovemoney_android.callback.IndexedBeanCallback;

import java.util.List;

public class AdressAdapter extends BaseQuickAdapter<AdressListBean, BaseViewHolder> {


    /**
     * Each callback receives the row position and the bound AdressListBean.
     */
    private IndexedBeanCallback deleteListener;
    private IndexedBeanCallback editListener;
    private IndexedBeanCallback itemListener;

    public AdressAdapter(int layoutResId, @Nullable List<AdressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdressListBean item) {

        bindAddress(helper,item);

    }

    protected void bindAddress(final BaseViewHolder helper, final AdressListBean item) {
        // Only an isdefault value of exactly 1 shows the default badge; INVISIBLE rather than GONE
        // keeps the badge's space, so the row layout stays the same either way.
        if(item.getIsdefault()==1){
            helper.getView(R.id.tv_moren).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_moren).setVisibility(View.INVISIBLE);
        }
        // The detail line joins address and addressDrtail with no separator, so "Main St" and "No.
        // 5" show as "Main StNo. 5".
        helper.setText(R.id.tv_name,item.getUserName()).setText(R.id.tv_phone,item.getUserphone())
                .setText(R.id.tv_detail_adress,item.getAddress()+item.getAddressDrtail());

        helper.getView(R.id.tv_bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editListener!=null){
                    // The position is read at click time, not bind time, so it follows the row if
                    // items above it were inserted or removed.
                    int position = helper.getPosition();
                    editListener.onIndexedBean(position,item);
                }
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteListener!=null){
                    int position = helper.getPosition();
                    deleteListener.onIndexedBean(position,item);
                }
            }
        });

        helper.getView(R.id.ll_adress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null){
                    int position = helper.getPosition();
                    itemListener.onIndexedBean(position,item);
                }
            }
        });

    }

    public void setDeleteListener(IndexedBeanCallback deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setEditListener(IndexedBeanCallback editListener) {
        this.editListener = editListener;
    }
    public void setItemListener(IndexedBeanCallback itemListener) {
        this.itemListener = itemListener;
    }
}

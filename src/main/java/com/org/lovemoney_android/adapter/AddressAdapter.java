/*
 * Lists AMap PoiItem search results as rows, one per item, by handing each bind from convert to
 * fillAddress, which is protected so a subclass can change what a row shows.
 */
package com.org.lovemoney_android.adapter;

import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.org.lovemoney_android.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public AddressAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // Delegating keeps convert free of view logic, so a subclass that overrides fillAddress
        // changes every row.
        fillAddress(helper,item);
    }

    /**
     * tv_address gets item.getTitle() and tv_address1 gets item.getSnippet(), both set on every bind.
     */
    protected void fillAddress(BaseViewHolder helper, PoiItem item) {
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_address1 = helper.getView(R.id.tv_address1);
        tv_address.setText(item.getTitle());
        tv_address1.setText(item.getSnippet());
    }
}

/*
 * Bottom popup where the buyer picks one option per specification group and a quantity. The
 * constructor inflates the layout, binds the spec list to a RecyclerView, then seeds two TreeMaps
 * keyed by group index with the options already checked in the bean. Tapping an option updates
 * those maps, refreshes the spec summary and asks the server for the matching price, which lands
 * in unitPrice and the price text. The pay button opens PayOrderActivity and dismisses. On
 * dismissal the chosen names and price are copied to the caller's views, ids and quantity go to
 * preferences, and an EventBus event is posted.
 */
package com.org.lovemoney_android.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.PayOrderActivity;
import com.org.lovemoney_android.adapter.FirstFenleiAdapter;
import com.org.lovemoney_android.bean.PriceBean;
import com.org.lovemoney_android.bean.ShopStroeGuigeBean;
import com.org.lovemoney_android.callback.IntPairCallback;
import com.org.lovemoney_android.event.PositionValue;
import com.org.lovemoney_android.utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GuigeSelectDialog extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private ShopStroeGuigeBean guigeBean;
    private PrefsHelper prefs;
    private ImageView smallImage;
    private TextView priceView;
    private TextView htmlPriceView;
    private TextView numberView;
    private TextView titleView;
    private TextView guigeView;
    /**
     * Maps group index to the chosen option id. It is a TreeMap so iteration follows group order,
     * e.g. {0:"12", 1:"30"} joins to "12,30". selectedNames uses the same keys and is always
     * written together with it.
     */
    private Map<Integer, String> selectedIds;
    private Map<Integer, String> selectedNames;
    private StringBuffer idBuffer;
    private StringBuffer nameBuffer;
    private String numberText;
    private  String goodId;
    private float unitPrice;
    private TextView outerGuigeView;           //外部的规格视图
    private TextView outerPriceView;

    //为原有的PopWindow,添加Handler
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the current quantity back from the text view, which must hold an integer
            // string or parseInt throws.
            int number = Integer.parseInt(numberView.getText().toString());
            switch (msg.what) {
                case 1:
                    // Decrement stops at 1, so the quantity never drops below one; increment has
                    // no upper bound.
                    if (number > 1) {
                        numberView.setText((--number) + "");
                    }
                    break;
                case 2:
                    numberView.setText((++number) + "");
                    break;
            }
        }
    };
    /**
     * Parsed once in the constructor before initContentView, which uses it to clear the secondary
     * price view.
     */
    private final Spanned emptyHtml;

    public GuigeSelectDialog(Activity context, TextView outerGuigeView, TextView outerPriceView, ShopStroeGuigeBean guigeBean, String goodId) {
        super(context);
        this.activity = context;
        this.guigeBean = guigeBean;
        this.goodId = goodId;
        this.outerGuigeView = outerGuigeView;
        this.outerPriceView = outerPriceView;
        // The buffers and emptyHtml must exist before initContentView runs, since it writes to
        // them; prefs is only read later inside the dismiss listener, so assigning it afterwards
        // is enough.
        idBuffer = new StringBuffer();
        nameBuffer = new StringBuffer();
        emptyHtml = Html.fromHtml("");
        initContentView(context);
        prefs = PrefsHelper.getInstance(context);
        initSelectedMaps(guigeBean);
    }

    /**
     * 初始化规格选中的map, 并且设置当前的默认值
     */
    private void initSelectedMaps(ShopStroeGuigeBean guigeBean) {
        // Within a group a later checked child overwrites an earlier one, so each key holds at
        // most one option; an empty speclist leaves both maps empty.
        selectedIds = new TreeMap<>();
        selectedNames = new TreeMap<>();
        List<ShopStroeGuigeBean.SpeclistBean> speclist = guigeBean.getSpeclist();
        for (int i = 0; i < speclist.size(); i++) {
            List<ShopStroeGuigeBean.SpeclistBean.ChildlistBean> childlist = speclist.get(i).getChildlist();
            for(int j = 0 ; j<childlist.size();j++){
                ShopStroeGuigeBean.SpeclistBean.ChildlistBean childlistBean = childlist.get(j);
                if (childlistBean.isCheck()){
                    selectedIds.put(i,childlistBean.getChildguigeid());
                    selectedNames.put(i,childlistBean.getChildguigename());
                }
            }
        }
    }

    private void initContentView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_select_goods1, null);
        contentView.findViewById(R.id.iv_reduce).setOnClickListener(this);
        contentView.findViewById(R.id.iv_add).setOnClickListener(this);

        contentView.findViewById(R.id.iv_pay).setOnClickListener(this);

        String guigename = guigeBean.getGuigeName();//规格
        smallImage = contentView.findViewById(R.id.iv_samll_image);
        priceView = contentView.findViewById(R.id.tv_money);
        htmlPriceView = contentView.findViewById(R.id.tv_money1);
        numberView = contentView.findViewById(R.id.tv_buy_number);
        titleView = contentView.findViewById(R.id.tv_title);
        guigeView = contentView.findViewById(R.id.tv_guige);
        setupRecycler(contentView.findViewById(R.id.recycler)); //配置数据

        htmlPriceView.setText(emptyHtml);
        titleView.setText(guigeBean.getGoodTitle());

        // unitPrice is only written by fetchPrice, so when the popup is first built it is 0 and
        // the bean's own price is shown.
        if (unitPrice == 0 ){
            priceView.setText("" + guigeBean.getGoodprice());
        }else {
            priceView.setText(""+unitPrice);
        }

        if (selectedNames != null) {
            nameBuffer.setLength(0);
            int spceSize = selectedNames.size();
            for (int i = 0; i < spceSize; i++) {
                String name = selectedNames.get(i);
                nameBuffer.append(name + ",");
            }
            guigeView.setText(nameBuffer.substring(0, nameBuffer.length() - 1));
        } else
            guigeView.setText(guigename);

        Glide.with(activity)
                .load(guigeBean.getGoodPic())                             //图片地址
                .into(smallImage);
        setupPopup(contentView);

        //弹窗消失时恢复透明度，并把所选规格、价格和数量回传
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
                String content = priceView.getText().toString();

                // With no selected option nothing is copied back or saved and no event is posted;
                // only the window alpha is restored.
                if (selectedIds != null && !selectedIds.isEmpty()) {
                    idBuffer.setLength(0);
                    nameBuffer.setLength(0);
                    for (int i : selectedIds.keySet()) {
                        String id = selectedIds.get(i);
                        String name = selectedNames.get(i);
                        idBuffer.append(id + ",");
                        nameBuffer.append(name + ",");
                    }
                    outerGuigeView.setText(nameBuffer.substring(0, nameBuffer.length() - 1));
                    outerPriceView.setText(content);
                    numberText = numberView.getText().toString();
                    // Stored ids keep their trailing comma, e.g. "12,30,", unlike the string sent
                    // to the price query.
                    prefs.putString("SHOP_STROE_GOOD_GUIGE", idBuffer.toString());
                    prefs.putString("SHOP_NUMBER", numberText);
                    PositionValue positionValue = new PositionValue();
                    positionValue.setValue(1);
                    EventBus.getDefault().post(positionValue);
                }
            }
        });
    }

    private void setupRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // speclist is the same list the adapter draws from, so the setCheck changes below are what
        // it shows after notifyDataSetChanged.
        final List<ShopStroeGuigeBean.SpeclistBean> speclist = guigeBean.getSpeclist();
        final FirstFenleiAdapter fenleiAdapter = new FirstFenleiAdapter(activity, R.layout.item_first_fenlei_adapter, speclist);
        recycler.setAdapter(fenleiAdapter);
        //查看商品规格

        fenleiAdapter.setClickListener(new IntPairCallback() {
            @Override
            public void onIntPair(int first, int second) {
                // first is the group index and second the tapped option's index within that
                // group's child list.
                List<ShopStroeGuigeBean.SpeclistBean.ChildlistBean> childlist = speclist.get(first).getChildlist();
                for (int i = 0; i < childlist.size(); i++) {
                    ShopStroeGuigeBean.SpeclistBean.ChildlistBean childlistBean = childlist.get(i);
                    // Checks the tapped option and unchecks its siblings, keeping a single choice
                    // per group; the summary and price are then rebuilt from all groups, not just
                    // this one.
                    if (i == second) {//如果被选中的就是刷新
                        childlistBean.setCheck(true);
                        selectedIds.put(first, childlistBean.getChildguigeid());
                        selectedNames.put(first, childlistBean.getChildguigename());
                        nameBuffer.setLength(0);
                        idBuffer.setLength(0);
                        for (int j : selectedNames.keySet()) {
                            String name = selectedNames.get(j);
                            String id = selectedIds.get(j);
                            nameBuffer.append(name + ",");
                            idBuffer.append(id + ",");
                        }
                        // substring drops the trailing comma the loop adds, e.g. "Red," plus "L,"
                        // is shown as "Red,L".
                        guigeView.setText(nameBuffer.substring(0, nameBuffer.length() - 1));

                        // A price request goes out on every option tap; the reply updates
                        // unitPrice and the price text asynchronously.
                        fetchPrice(idBuffer.substring(0, idBuffer.length() - 1));
                    } else
                        childlistBean.setCheck(false);
                }
                // Redraws the whole list so the changed check states in the group appear.
                fenleiAdapter.notifyDataSetChanged();

            }
        });
    }

    private void setupPopup(View contentView) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The popup spans the full display width and wraps its content height, so it sits as a
        // sheet across the bottom of the screen.
        int width = display.getWidth();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        update();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);//透
        // The background itself is transparent; the dimming comes from lowering the activity
        // window alpha in toggleShow.
        setBackgroundDrawable(colorDrawable);
        //设置进出动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置弹窗消失监听
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * Works as a toggle: shows the popup at the bottom and dims the activity to 0.5, or dismisses
     * it and restores full opacity.
     */
    public void toggleShow(Activity context, View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setWindowAlpha(context, 0.5f);
        } else {
            dismiss();
            setWindowAlpha(context, 1.0f);
        }
    }

    /**
     * Alpha is applied to the activity's own window attributes, so everything behind the popup
     * fades; 1.0 restores full opacity.
     */
    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        Message msg = null;
        switch (v.getId()) {
            case R.id.iv_reduce:
                msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
                break;
            case R.id.iv_add:
                msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
                break;
            case R.id.iv_pay:
                numberText = numberView.getText().toString();
                idBuffer.setLength(0);
                nameBuffer.setLength(0);
                // spceSize counts the groups that have a selection, not the groups in the product,
                // and is sent as guigecount.
                int spceSize = selectedIds.size();
                for (int i : selectedIds.keySet()) {
                    String id = selectedIds.get(i);
                    String name = selectedNames.get(i);
                    idBuffer.append(id + ",");
                    nameBuffer.append(name + ",");
                    Log.d("", i + "------" + id);
                }
                //跳转到支付订单页
                Intent intent = new Intent(activity, PayOrderActivity.class);
                intent.putExtra("guigecount", spceSize + "");
                intent.putExtra("goodCount", numberText + "");
                // stockString is passed with its trailing comma, e.g. "12,30,", while goodCount is
                // the raw quantity text.
                intent.putExtra("stockString", idBuffer.toString());
                intent.putExtra("goodId", goodId);
                activity.startActivity(intent);
                // dismiss fires the listener from initContentView, so when any option is selected
                // the choice is also saved to preferences and the event is posted on the way to
                // payment.
                dismiss();
                break;
        }

    }

    /*
     * 根据所选规格查询价格
     */
    private void fetchPrice(String guiges) {
        //计算价格
        OkGo.<BaseResponse<PriceBean>>post("https://api.example/loveMoney/makeMoneyApi/selectinfobyspec")
                .params("stockString", guiges)
                .params("goodId", goodId)
                .execute(new DialogCallback<BaseResponse<PriceBean>>(activity, true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<PriceBean>> response) {

                        BaseResponse<PriceBean> baseResponse = response.body();
                        int code = baseResponse.getCode();
                        // Any code other than 200 shows the server's message and leaves the
                        // current price as it was.
                        if (code != 200) {
                            String msg = baseResponse.getMsg();
                            ToastUtils.showShort(activity, msg);
                            return;
                        } else {
                            PriceBean bean = baseResponse.getData();
                            // The outer price view is not touched here; it copies priceView's text
                            // only when the popup is dismissed.
                            unitPrice = bean.getGoodprice();
                            com.lzy.okgo.MyAdd.utils.LogUtils.log(unitPrice + "");
                            priceView.setText(unitPrice + "");
                        }
                    }

                });

    }
}

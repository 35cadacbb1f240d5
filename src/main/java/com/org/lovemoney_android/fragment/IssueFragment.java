/*
 * Collects a task form and publishes it: title, number of people, commission per person, browse
 * count, promotion title and text, images, an optional video, and either nationwide or a nearby
 * location with a range. A tap on tv_issue checks login and runs checkForm, which copies the
 * inputs into fields that publishTask later reads. Images are then uploaded, and messageHandler
 * receives the result as message 107, stores it and either publishes or uploads the video (108 for
 * the result, 109 for progress). publishTask posts everything, and on code 200 opens PayActivity
 * and clears the cached upload results. Two text watchers keep a live price preview, and a
 * CounterValue event with value 1 clears the form.
 */
package com.org.lovemoney_android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.listener.GrantCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.StatusBarUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.LoginActivity;
import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.activity.PayActivity;
import com.org.lovemoney_android.activity.SelectMapActivity;
import com.org.lovemoney_android.activity.SelectVideoActivitty;
import com.org.lovemoney_android.activity.WebViewActivity;
import com.org.lovemoney_android.adapter.SelectPhotoGridViewAdapter;
import com.org.lovemoney_android.bean.ImageBean;
import com.org.lovemoney_android.bean.LocationBean;
import com.org.lovemoney_android.bean.OrderBean;
import com.org.lovemoney_android.bean.SelectVideoBean;
import com.org.lovemoney_android.callback.IntCallback;
import com.org.lovemoney_android.event.CounterValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.ImagePreviewUtils;
import com.org.lovemoney_android.utils.ImageUploadHelper;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;
import com.org.lovemoney_android.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 发布任务的界面
 **/
public class IssueFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in createView and released in onDestroyView, so all bound views are
     * only usable between those two calls.
     */
    @BindView(R.id.et_title)
    EditText etTitle; //任务标题

    @BindView(R.id.et_people)
    EditText etPeople; //任务需要的人数

    @BindView(R.id.et_yongjin)
    EditText etYongjin; //单人得到的佣金

    @BindView(R.id.et_liulan)
    EditText etLiulan; //任务完成的浏览量

    @BindView(R.id.et_tui_title)
    EditText etTuiTitle; //推广的标题

    @BindView(R.id.et_tui_detail)
    EditText etTuiDetail; //推广的详情

    @BindView(R.id.et_fawei)
    EditText etFawei; //任务附近的范围

    @BindView(R.id.tv_issue_task)
    TextView tvIssueTask; //发布任务的价格

    @BindView(R.id.tv_check)
    TextView tvCheck; //选择任务位置的

    @BindView(R.id.my_gv)
    MyGridView myGv;

    @BindView(R.id.ll_location)
    LinearLayout llLocation;


    /**
     * Holds the ButterKnife binding made in createView so onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * The adapter holds this same list object, so every add, remove or clear here must be followed
     * by notifyDataSetChanged for the grid to show it; the list order also becomes each image's
     * position in toImageBeans.
     */
    private List<String> imagePaths; //图片的地址集合
    private SelectPhotoGridViewAdapter photoAdapter;
    private int screenWidth; //屏幕的宽度
    private Context context; //上下文对象
    private PrefsHelper prefs;

    /**
     * These values are filled by checkForm from the inputs and read by publishTask, so the request
     * carries the form as it stood at the last successful check.
     */
    private String taskTitle; //任务的标题
    private String peopleCount; //完成任务的人数
    private String browseCount; //浏览任务的数量
    private String commission; //每一人的佣金
    /**
     * Raw text from the two text watchers, used only to compute the price preview in tvIssueTask.
     */
    private String peopleInput; //用户输入的人数
    private String commissionInput; //用户输入的佣金
    private String nearbyRange; //任务的附近的范围
    /**
     * Address string built from the map result in onActivityResult; it is sent as taskAround only
     * in nearby mode.
     */
    private String location; //选择的定位
    private double latitude; //纬度
    private double longitude; //经度
    private String promotionTitle; //推广的标题
    private String promotionDetail; //推广的详情

    /**
     * Toggled by the ll_quangou and ll_fujin taps; when true, publish sends "全国" with empty
     * coordinates and range, and checkForm skips the range and location checks.
     */
    private boolean isNationwide = true; //是否发布到全国
    private String userId;
    private String userToken;

    @BindView(R.id.view_top)
    View viewTop;

    /**
     * tvCheck's text as read by checkForm; the placeholder "选择位置" counts as no location chosen.
     */
    private String locationText;

    /**
     * Shown before the image upload, retitled for each upload stage, fed video progress by message
     * 109 and dismissed in the publish callback.
     */
    private com.lzy.okgo.MyAdd.LoadingDialog progressDialog;
    private EventBus eventBus;
    /**
     * The three drawables are loaded once in createView and swapped between the nationwide/nearby
     * icons and the video slot.
     */
    private Drawable issueNormalDrawable;
    private Drawable addImageDrawable;
    private Drawable issueSelectDrawable;

    @BindView(R.id.ll_juli)
    View llJuli; //距离

    @BindView(R.id.sc_view)
    ScrollView scView;

    @BindView(R.id.iv_video)
    ImageView ivVideo;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_start)
    ImageView ivStart;

    /**
     * videoImagePath is the thumbnail shown in ivVideo, videoPath the local file to upload, and
     * videoUrl the server address that message 108 delivers.
     */
    private String videoImagePath;
    private String videoUrl;
    private String videoPath;
    /**
     * Set to false once a video is chosen, so the picker will not open again until the delete
     * button or resetForm sets it back to true.
     */
    private boolean canPickVideo = true;

    @BindView(R.id.iv_quan)
    ImageView ivQuan;

    @BindView(R.id.iv_fujin)
    ImageView ivFujin;

    /**
     * ImageUploadHelper posts upload outcomes here using the what codes it is given: 107 for the
     * image result, 108 for the video URL and 109 for video progress. The handler is bound to the
     * looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 107: { //图片上传成功，然后发起网络请求
                    @SuppressWarnings("unchecked")
                    TreeMap<Integer, String> map = (TreeMap<Integer, String>) msg.obj;
                    //将 TreeMap 转换成 JSONArray
                    JSONArray jsonArray = new JSONArray();
                    for (Integer key : map.keySet()) {
                        String imagePath = map.get(key);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("img", imagePath);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        jsonArray.put(jsonObject);
                    }

                    LogUtils.log("上传的图片 = " + jsonArray);
                    // Kept so that a later tap on tv_issue skips the image upload and reuses this
                    // JSON string.
                    upImagePath = jsonArray.toString();

                    //需要去获取视频的路径，看是否有视频的路径
                    if (StringUtil.isEmpty(videoPath)) { //没有视频
                        if (isNationwide) { //全国
                            publishTask("全国", "", "", "", jsonArray.toString(), "");
                        } else {
                            // Coordinates become strings by concatenation, e.g. 30.5 + "" gives
                            // "30.5".
                            publishTask(location, longitude + "", latitude + "",
                                    nearbyRange, jsonArray.toString(), "");
                        }
                    } else { //有视频，就去上传视频
                        ImageUploadHelper.uploadVideo(messageHandler, videoPath, 108, 109);
                        progressDialog.setTitle("视频");
                    }

                    LogUtils.log("上传 图片的路径 upImage = " + upImagePath);
                    break;
                }
                case 108: { //视频上传成功，然后发起网络的请求
                    // Cached next to upImagePath, so a repeated publish after a refused request
                    // reuses the uploaded video.
                    videoUrl = msg.obj.toString();
                    if (isNationwide) { //全国
                        publishTask("全国", "", "", "", upImagePath, videoUrl);
                    } else {
                        publishTask(location, longitude + "", latitude + "",
                                nearbyRange, upImagePath, videoUrl);
                    }
                    LogUtils.log("上传 视频 = " + videoUrl);
                    break;
                }
                case 109: { //视频上传的进度
                    String progress = msg.obj.toString();
                    LogUtils.log("上传视频 进度 = " + progress);
                    // The raw progress text gets " %" appended, so "42" is shown as "42 %".
                    progressDialog.setMessage(progress + " %");
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before initGridView and the view setup below, because they use the
        // bound fields.
        View view = inflater.inflate(R.layout.issue_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        issueNormalDrawable = getResources().getDrawable(R.drawable.issue_normal);
        addImageDrawable = getResources().getDrawable(R.drawable.add_image);
        issueSelectDrawable = getResources().getDrawable(R.drawable.issue_select);

        // The width is passed to the photo adapter together with 4.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        context = getContext();
        prefs = PrefsHelper.getInstance(context);

        initGridView();

        if (MainActivity.hasNavigationBar(getActivity().getWindowManager())) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
            setTopViewHeight();
        }

        progressDialog = new com.lzy.okgo.MyAdd.LoadingDialog(getActivity());

        //注册
        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy; events arrive in setUpDateIss.
        eventBus.register(this);

        StatusBarUtils.setTransparent(getActivity(), null);

        return view;
    }

    private void setTopViewHeight() {
        // Reads the system's status_bar_height dimen; if the id is 0 the spacer keeps its layout
        // height.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
            LogUtils.log("状态栏的高度 = " + statusBarHeight);
            ViewGroup.LayoutParams params = viewTop.getLayoutParams();
            params.height = statusBarHeight;
            viewTop.setLayoutParams(params);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        // Both watchers compute the same preview, commission × people formatted to two decimals:
        // "1.5" and "4" give "6.00". That text later becomes the amount passed to PayActivity.
        etPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                peopleInput = s.toString();
                if (!StringUtils.isEmpty(commissionInput) && !StringUtils.isEmpty(peopleInput)) {
                    // A commission of only "." or any text containing a double quote gives no
                    // price, and the hint is shown instead.
                    if (!commissionInput.contains("\"") && !commissionInput.equals(".")
                            && !peopleInput.contains("\"")) {
                        float totalPrice = Float.parseFloat(commissionInput) * Integer.parseInt(peopleInput);
                        String price = String.format("%.2f", totalPrice);
                        tvIssueTask.setText(price);
                    } else {
                        tvIssueTask.setText("");
                        tvIssueTask.setHint("任务所需人数和佣金");
                    }
                } else {
                    tvIssueTask.setText("");
                    tvIssueTask.setHint("任务所需人数和佣金");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etYongjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commissionInput = s.toString();
                // Mirrors the people watcher: the total is recomputed only while a people count is
                // present.
                if (!StringUtils.isEmpty(peopleInput)) {
                    if (!StringUtils.isEmpty(commissionInput) &&
                            !commissionInput.contains("\"") && !commissionInput.equals(".")) {
                        float totalPrice = Float.parseFloat(commissionInput) * Integer.parseInt(peopleInput);
                        String price = String.format("%.2f", totalPrice);
                        tvIssueTask.setText(price);
                    } else {
                        tvIssueTask.setText("");
                        tvIssueTask.setHint("任务所需人数和佣金");
                    }
                } else {
                    tvIssueTask.setText("");
                    tvIssueTask.setHint("任务所需人数和佣金");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be used by late callbacks.
        unbinder.unbind();
    }

    private void initGridView() {
        imagePaths = new ArrayList<>();
        // The adapter receives the same imagePaths object, the screen width and 4.
        photoAdapter = new SelectPhotoGridViewAdapter(getContext(), imagePaths, screenWidth, 4);
        myGv.setAdapter(photoAdapter);
        //GridView 条目的点击，拿到当前的位置
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The last grid child is treated as the add cell: it configures the app's image
                // picker and starts ImageGridActivity for request 101. Any other cell previews the
                // images starting at that position.
                if (position == parent.getChildCount() - 1) { //表示 加号的位置
                    ((MyApp) getActivity().getApplication())
                            .configImagePicker(5, true, true, false, true);
                    Intent intentAlbum = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intentAlbum, 101);
                } else {
                    ImagePreviewUtils.preview(getContext(), imagePaths, position);
                }
            }
        });

        //GridView 条目中删除按钮的接口回调
        photoAdapter.setOnClickDelete(new IntCallback() {
            @Override
            public void onInt(int position) {
                LogUtils.log("当前的位置 position = " + position);
                // The position comes from the adapter's delete button, and it removes the entry
                // from the shared list before the grid refreshes.
                imagePaths.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.ll_quangou, R.id.ll_fujin, R.id.tv_check, R.id.iv_start, R.id.tv_issue, R.id.tv_xieyi,
            R.id.iv_video, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the video brings back the add icon and sets canPickVideo back to true;
            // videoUrl is left unchanged here.
            case R.id.iv_delete: //视频的删除
                ivDelete.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                ivVideo.setImageDrawable(addImageDrawable);
                videoImagePath = null;
                videoPath = null;
                canPickVideo = true;
                break;
            case R.id.iv_video: //视频
                // Asks BaseFragment's requestPermission for storage access with code 105. The
                // picker opens from the grant callback, or from onRequestPermissionsResult for the
                // same code, and only while canPickVideo is true.
                requestPermission(105, "android.permission.READ_EXTERNAL_STORAGE", "读取相册", new GrantCallback() {
                    @Override
                    public void onGranted() {
                        if(canPickVideo){
                            openVideoPicker();
                        }
                    }
                });
                break;
            case R.id.ll_fujin: //附近的位置
                // Nearby mode shows the location row; checkForm then requires a range and a chosen
                // location.
                isNationwide = false;
                ivQuan.setImageDrawable(issueNormalDrawable);
                ivFujin.setImageDrawable(issueSelectDrawable);
                llLocation.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_quangou: //全国的位置
                ivQuan.setImageDrawable(issueSelectDrawable);
                ivFujin.setImageDrawable(issueNormalDrawable);
                llLocation.setVisibility(View.GONE);
                isNationwide = true;
                break;
            case R.id.tv_check: //选择位置
                startActivityForResult(new Intent(getContext(), SelectMapActivity.class), 106);
                break;
            case R.id.tv_issue: //发布任务
                // Login state, user id and token are re-read from preferences on every tap, so a
                // login made in the meantime is picked up.
                boolean isLogin = prefs.getBoolean("LOGIN_STATE", false);
                userId = prefs.getString("USER_ID");
                LogUtils.log("用户的id = " + userId);
                userToken = prefs.getString("USER_TOKEN");
                if (isLogin) { //已经登录
                    if (checkForm()) { //输入框中的信息无误
                        // Images are uploaded only while upImagePath is empty; otherwise (after a
                        // publish the server refused) the stored upload result is reused and the
                        // task is published straight away, with or without a video URL.
                        if(StringUtils.isEmpty(upImagePath)){
                            progressDialog.showLoading(false);
                            // Each path is paired with its list index, and the helper reports the
                            // result to messageHandler as message 107.
                            ImageUploadHelper.uploadImages(messageHandler, getActivity(), toImageBeans(imagePaths), 107);
                            progressDialog.setTitle("上传图片");
                        }else { //有了
                            if(!StringUtils.isEmpty(videoUrl)) { //表示有视频了
                                if (isNationwide) {
                                    publishTask("全国", "", "", "", upImagePath, videoUrl);
                                } else {
                                    publishTask(location, longitude + "", latitude + "", nearbyRange, upImagePath,videoUrl);
                                }
                            }else { //没有视频
                                if (isNationwide) {
                                    publishTask("全国", "", "", "", upImagePath, "");
                                } else {
                                    publishTask(location, longitude + "", latitude + "", nearbyRange, upImagePath,"");
                                }
                            }


                        }
                    }
                } else { //没有登录
                    LoginActivity.launch(getActivity());
                }
                break;
            case R.id.tv_xieyi: //协议
                // Opens WebViewActivity with the extra "type" set to 1.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //打开视频选择器
    private void openVideoPicker() {
        startActivityForResult(new Intent(getContext(), SelectVideoActivitty.class), 102);
    }

    /**
     * 将图片的路径转换成 带位置的图片对象
     * @param imagePaths
     * @return
     */
    private List<ImageBean> toImageBeans(List<String> imagePaths) {
        // Uses each path's index i as its position, so the first image gets 0; an empty list gives
        // an empty result, which checkForm never lets through.
        List<ImageBean> imageBeans = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageBean imageBean = new ImageBean();
            imageBean.setImagePath(imagePaths.get(i));
            imageBean.setImagePosition(i);
            imageBeans.add(imageBean);
        }
        return imageBeans;
    }

    //上传 图片路径
    private String upImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.log("数据回传 r=" + requestCode +"----data = " +data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {  //图片的处理结果 图片选择器的返回码 1004
            if (data != null && requestCode == 101) {
                @SuppressWarnings("unchecked")
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Picked images are appended, so a second pick adds to the earlier selection.
                if(images != null && images.size()>0){
                    for (int i = 0; i < images.size(); i++) { //将选取的图片的路径放到列表中
                        Log.i("选择图片的路径 =", images.get(i).path);
                        imagePaths.add(images.get(i).path);
                    }

                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
            }

        }else if(requestCode == 102){ //视频选择的回传 102
            if(data != null) {
                // The chosen video's thumbnail is loaded into ivVideo with Glide, the delete
                // button appears and further picking is blocked.
                SelectVideoBean selectVideoBean = (SelectVideoBean) data.getSerializableExtra("dataBean");
                videoImagePath = selectVideoBean.getImagePath();
                videoPath = selectVideoBean.getVideoPath();
                Glide.with(getActivity()).load(videoImagePath).into(ivVideo);
                LogUtils.log("图片得了路径 = " + videoImagePath);
                ivStart.setVisibility(View.GONE);
                canPickVideo = false;
                ivDelete.setVisibility(View.VISIBLE);
            }
        } else if(requestCode == 106){ //选择位置的
            if(data != null){
                LocationBean locationBean = (LocationBean) data.getSerializableExtra("LocationBean");
                // The address parts are joined with no separators, and writing the result into
                // tvCheck replaces the placeholder, which lets checkForm accept it.
                location = locationBean.getProvince() + locationBean.getCity()
                        + locationBean.getArea() + locationBean.getStreet() + locationBean.getLoad();
                tvCheck.setText(location);
                latitude = locationBean.getLat();
                longitude = locationBean.getLon();
                // The range row appears only after a location has been chosen.
                llJuli.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only when the first requested permission was granted and no video is
        // already chosen.
        if(requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && canPickVideo){
            openVideoPicker();
        }
    }

    /**
     * 检查表单输入的信息是否无误
     * @return
     */
    private boolean checkForm() {

        // Copies every input into its field, then checks in a fixed order; the first failed check
        // shows its toast and the method returns false, so only one message appears per tap. At
        // least one image is required, while the video is optional.
        boolean isOk = false;

        Context context = getContext();

        //确认发布任务
        taskTitle = etTitle.getText().toString();
        peopleCount = etPeople.getText().toString();
        browseCount = etLiulan.getText().toString();
        commission = etYongjin.getText().toString();
        nearbyRange = etFawei.getText().toString();

        locationText = tvCheck.getText().toString();

        promotionTitle = etTuiTitle.getText().toString();
        promotionDetail = etTuiDetail.getText().toString();

        if (StringUtils.isEmpty(taskTitle)) {
            ToastUtils.showLong(context, "请填写任务标题");
        } else if (StringUtils.isEmpty(peopleCount)) {
            ToastUtils.showLong(context, "请填写任务所需人数");
        } else if (Integer.parseInt(peopleCount) == 0) {
            ToastUtils.showLong(context, "任务所需人数不能为0");
        } else if (StringUtils.isEmpty(browseCount)) {
            ToastUtils.showLong(context, "请填写完成任务的浏览量");
        } else if (Integer.parseInt(browseCount) == 0) {
            ToastUtils.showLong(context, "任务的浏览量不能为0");
        } else if (StringUtils.isEmpty(commission)) {
            ToastUtils.showLong(context, "请填写单人所得佣金");
        }else if(commission.length() == 0 || commission.equals(".")){
            ToastUtils.showLong(context, "请填写单人所得佣金");
        } else if (Float.parseFloat(commission) == 0) {
            ToastUtils.showLong(context, "单人所得佣金不能为0");
        } else if (!isNationwide && (StringUtils.isEmpty(nearbyRange) || nearbyRange.equals("."))) { //表示选择的附近
            ToastUtils.showLong(context, "请填写所选位置的附近范围");
        } else if (!isNationwide && !StringUtils.isEmpty(nearbyRange) && Float.parseFloat(nearbyRange) == 0) {
            ToastUtils.showLong(context, "附近范围不能为0");
        } else if (!isNationwide && (StringUtils.isEmpty(locationText) || locationText.equals("选择位置"))) {
            ToastUtils.showLong(context, "请选择所选位置");
        } else if (StringUtils.isEmpty(promotionTitle)) { //推广的标题
            ToastUtils.showLong(context, "请填写推广标题");
        } else if (StringUtils.isEmpty(promotionDetail)) {
            ToastUtils.showLong(context, "请填写推广文字介绍");
        } else if (imagePaths.size() == 0) {
            ToastUtils.showLong(context, "请上传推广图片");
        } else {
            isOk = true;
        }

        return isOk;
    }


    /**
     * 重置表单的信息，也就是将输入框的信息重置为空
     */
    private void resetForm() {
        // Clears the inputs, images and video and puts the tvCheck placeholder back; isNationwide,
        // the location fields and the cached upload results are left as they are.
        etTitle.setText("");
        etPeople.setText("");
        etLiulan.setText("");
        etYongjin.setText("");
        etTuiTitle.setText("");
        etTuiDetail.setText("");
        etFawei.setText("");
        // Clearing the people and commission inputs also fires the watchers, and the preview is
        // reset here directly as well.
        tvIssueTask.setText("");
        tvIssueTask.setHint("任务所需人数和佣金");
        tvCheck.setText("选择位置");
        imagePaths.clear();

        photoAdapter.notifyDataSetChanged();

        ivDelete.setVisibility(View.GONE);
        ivStart.setVisibility(View.GONE);
        ivVideo.setImageDrawable(addImageDrawable);
        videoImagePath = null;
        videoPath = null;
        canPickVideo = true;

    }

    /**
     * 请求网络，发布任务
     * @param taskAround 任务的位置
     * @param longitude 经度
     * @param latitude 纬度
     * @param areaNum 任务附近的范围
     * @param images 上传后的图片
     * @param video 上传后的视频
     */
    private void publishTask(String taskAround,String longitude,String latitude,String areaNum,String images,String video)
    {
        // Sends the fields captured by checkForm together with the arguments; userId and userToken
        // are the values read at the last tv_issue tap. The arguments choose between nationwide
        // (empty coordinates and range) and nearby values.
        OkGo.<BaseResponse<OrderBean>>post("https://tasks.example/loveMoney/makeMoneyApi/saveTask")
                .params("taskName", taskTitle) //任务的标题
                .params("taskCount", peopleCount) //任务完成的人数
                .params("taskReadCount", browseCount) //任务的浏览量
                .params("tastMoney", commission) //单人所得的佣金
                .params("taskAround", taskAround) //任务的区域
                .params("taskLongitude", longitude) //任务的经度
                .params("taskLatitude", latitude) //任务的纬度
                .params("createUser", userId) //任务的创建人
                .params("taskArountNum", areaNum) //任务附近的范围
                .params("img1", images)
                .params("vedio", video)
                .params("detail", promotionDetail) //推广的详情
                .params("title", promotionTitle) //推广的标题
                .params("accessToken", userToken) //用户的TOKEN
                .execute(new DialogCallback<BaseResponse<OrderBean>>(getActivity(), true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
                        BaseResponse<OrderBean> orderBeanBaseResponse = response.body();
                        int code = orderBeanBaseResponse.getCode();
                        String msg = orderBeanBaseResponse.getMsg();
                        // The amount is the preview text, e.g. "6.00", not a value recomputed from
                        // the inputs.
                        String amount = tvIssueTask.getText().toString();

                        // On 200 the payment screen opens with the returned order number and the
                        // uploads are dropped, so the next publish uploads the form's own images and
                        // video. The dialog is dismissed in both branches.
                        if (code == 200) {
                            String orderNum = orderBeanBaseResponse.getData().getOrderNum();
                            Intent intent = new Intent(IssueFragment.this.getContext(), PayActivity.class);
                            intent.putExtra("taskName", taskTitle);
                            intent.putExtra("orderNum", orderNum);
                            intent.putExtra("amount", amount);
                            IssueFragment.this.startActivity(intent);
                            // Clearing the cached uploads means the next publish uploads the
                            // form's images again.
                            upImagePath = null;
                            videoUrl = null;

                            progressDialog.dismiss();
                        } else { //发布任务失败
                            // Other codes go to ErrorHandler and the server's message is shown;
                            // the cached uploads are kept, so a retry skips straight to
                            // publishing.
                            ErrorHandler.handleErrorCode(code, IssueFragment.this.getActivity(), null);
                            ToastUtils.showShort(IssueFragment.this.getContext(), msg);
                        }

                        progressDialog.dismiss();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the register call in createView.
        if(eventBus.isRegistered(this)){
            eventBus.unregister(this);
        }
    }


    /**
     * 刷新任务的发布界面
     * @param valueBase
     */
    @Subscribe
    public void setUpDateIss(ValueBase valueBase){
        // The event is read as a CounterValue; a value of 1 clears the form, and any other value
        // is ignored.
        if(((CounterValue) valueBase).getValue() == 1) { //值为 1 时重置表单中的信息
            resetForm();
        }
    }
}

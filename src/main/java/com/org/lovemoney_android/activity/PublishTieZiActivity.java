/*
 * Lets a logged-in user write a forum post with text, optional photos, a theme and an optional
 * address, then sends it to the server. The theme comes either from the launching intent or from a
 * picker filled by a theme-list request. Photos live in selectedPhotos, which the grid adapter
 * displays directly. On submit, checkInput validates and stores the text. With no photos the post
 * goes out at once; otherwise the photos are uploaded through ImageUploadHelper, which reports
 * back to uploadHandler, and the handler then calls submitPost with the joined image URLs.
 */
package com.org.lovemoney_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.SelectPhotoGridViewAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.CommunityThemeBean;
import com.org.lovemoney_android.bean.ImageBean;
import com.org.lovemoney_android.callback.IntCallback;
import com.org.lovemoney_android.utils.ImagePreviewUtils;
import com.org.lovemoney_android.utils.ImageUploadHelper;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;
import com.org.lovemoney_android.view.MyGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class PublishTieZiActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.my_gv)
    MyGridView my_gv;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_issue)
    TextView tv_issue;
    private SelectPhotoGridViewAdapter photoAdapter;
    /**
     * Same list instance the grid adapter renders, so every change here must be followed by
     * notifyDataSetChanged; its order also sets the upload positions.
     */
    private List<String> selectedPhotos = new ArrayList<>();

    /*发帖所需参数*/
    String content;
    private String userId;
    PrefsHelper prefs;
    /**
     * 0 means no theme chosen yet; checkInput refuses to post while it is 0, and it is set either
     * from the intent or from the picker.
     */
    private int themeId;
    private String themeName;
    /**
     * Address and coordinates come only from the address screen result; until then they stay null
     * and 0.0 and are posted as they are.
     */
    private String address;
    private double longitude;
    private double latitude;


    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 107: {
                    // Keys are the image positions set in toImageBeans, and TreeMap iterates them
                    // in ascending order, so the URLs follow the order in which the photos were
                    // selected.
                    TreeMap<Integer,String> imageMap= (TreeMap<Integer,String>) msg.obj;
                    StringBuilder sb_url = new StringBuilder();
                    Iterator<Integer> it = imageMap.keySet().iterator();
                    String url_temp;
                    while (it.hasNext()) {
                        url_temp = imageMap.get(it.next());
                        sb_url.append(url_temp).append(",");
                    }
                    // The trailing comma is cut off, e.g. {0:"a", 1:"b"} builds "a,b," and sends
                    // "a,b"; this path only runs after an upload, which starts only when at least
                    // one photo is selected.
                    submitPost(content.replace("\n",""),sb_url.substring(0, sb_url.length() - 1));
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tiezi_layout);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "", "");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getString("USER_ID");
        // A missing extra yields 0, which switches the screen into picker mode below.
        themeId = getIntent().getIntExtra("themeId", 0);
        themeName = getIntent().getStringExtra("themeName");
        setupGridView();
        // A theme given by the caller is fixed and its selector disabled; otherwise the themes are
        // fetched, and pickerView stays null until that request succeeds, so taps on the theme row
        // do nothing before then.
        if (themeId != 0) {
            tv_select.setText(themeName);
            tv_select.setEnabled(false);
        } else {
            tv_select.setEnabled(true);
            loadThemes();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(requestCode + "" + data);
        // The image picker and the address screen both use request code 101, so the result code
        // tells them apart; any other result code with 101 is treated as an address result.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 101) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        Log.i("选择图片的路径 =", images.get(i).path);
                        // Paths are appended, so repeated picks add up rather than replace earlier
                        // ones.
                        selectedPhotos.add(images.get(i).path);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (requestCode == 101) {
                // When no data comes back, the previous address and coordinates are kept.
                if (data != null) {
                    address = data.getStringExtra("address");
                    latitude = data.getDoubleExtra("lat", 0.0);
                    longitude = data.getDoubleExtra("lon", 0.0);
                    tv_location.setText(address);
                }
            }
        }
    }

    @OnClick({R.id.ll_theme, R.id.ll_loaction, R.id.tv_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_theme:
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.ll_loaction:
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 101);
                break;
            case R.id.tv_issue:
                // Posting needs the stored login flag; without it the login screen opens instead.
                if (prefs.getBoolean("LOGIN_STATE", false)) {
                    // checkInput must run first because it fills content, which both branches
                    // send.
                    if (checkInput()) {
                        if (selectedPhotos.size() == 0) {
                            submitPost(content,"");
                        } else {
                            // The loading dialog stays up across the asynchronous upload and is
                            // dismissed in submitPost once the server accepts the post.
                            loadingDialog.showLoading(false);
                            List<ImageBean> list = toImageBeans(selectedPhotos);
                            ImageUploadHelper.uploadImages(uploadHandler, this, list, 107);
                            loadingDialog.setTitle("");
                        }
                    }
                } else {
                    LoginActivity.launch(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each bean carries its index in the source list so uploaded URLs can be put back in selection
     * order by the handler's TreeMap.
     */
    private List<ImageBean> toImageBeans(List<String> list) {
        List<ImageBean> imageBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageBean bean = new ImageBean();
            bean.setImagePath(list.get(i));
            bean.setImagePosition(i);
            imageBeans.add(bean);
        }
        return imageBeans;
    }

    /**
     * 初始化图片适配器
     */
    private void setupGridView() {
        // The adapter shares selectedPhotos and is given the screen width and a column count of 3
        // for sizing its cells.
        photoAdapter = new SelectPhotoGridViewAdapter(this, selectedPhotos, MyApp.screenWidth, 3);
        my_gv.setAdapter(photoAdapter);
        my_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible child is treated as the add tile: with 2 photos plus the tile,
                // childCount is 3, so position 2 opens the picker and positions 0 and 1 open a
                // preview.
                if (position == parent.getChildCount() - 1) {
                    MyApp myApp = (MyApp) getApplication();
                    myApp.configImagePicker(9, true, true, false, true);
                    Intent intent = new Intent(PublishTieZiActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 101);
                } else {
                    ImagePreviewUtils.preview(PublishTieZiActivity.this, selectedPhotos, position);
                }
            }
        });
        photoAdapter.setOnClickDelete(new IntCallback() {
            @Override
            public void onInt(int position) {
                LogUtils.log(position + "");
                // Removes by index from the shared list, so the adapter must be refreshed right
                // after.
                selectedPhotos.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks in order: non-empty text, then a chosen theme; the first failure shows a toast, and
     * true is returned only when both pass.
     */
    private boolean checkInput() {
        boolean flag = false;
        content = etContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(getApplicationContext(), "");
        } else {
            if (themeId == 0) {
                ToastUtils.showShort(getApplicationContext(), "请选择一个主题");
            } else {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * The parameter shadows the content field; tabs and newlines are stripped before sending.
     */
    private void submitPost(String content,String imageUrl) {
        content = content.replace("\n", "").replace("\t", "");
        LogUtils.log(content + "");
        // The user id is read again at send time, so a login completed after onCreate is picked
        // up.
        userId = prefs.getString("USER_ID");
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/sendForum")
                .params("userId", userId)
                .params("content", content)
                .params("", imageUrl)
                .params("address", address)
                .params("themeId", themeId)
                .params("longitude", longitude + "")
                .params("latitude", latitude + "")
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> responseBean = response.body();
                        int code = responseBean.getCode();
                        // Only code 200 closes the screen; any other code shows the server message
                        // and leaves the input in place for another try.
                        if (code == 200) {
                            ToastUtils.showShort(getApplicationContext(), "");
                            loadingDialog.dismiss();
                            finish();
                        } else {
                            ToastUtils.showShort(getApplicationContext(), responseBean.getMsg());
                        }
                    }
                });
    }


    /*下面是主题选择菜单*/
    private ArrayList<CommunityThemeBean.ThemeBean> themes = new ArrayList<>();
    ArrayList<String> themeNames = new ArrayList<>();
    OptionsPickerView pickerView;
    /**
     * The picker is built only on a 200 response; if detail is null the current theme list is kept
     * and the picker is still built from it.
     */
    private void loadThemes() {
        OkGo.<BaseResponse<CommunityThemeBean>>get("https://api.example/loveMoney/makeMoneyApi/getMoreThemeList").execute(new DialogCallback<BaseResponse<CommunityThemeBean>>(this, true) {

            @Override
            public void onSuccess(Response<BaseResponse<CommunityThemeBean>> response) {
                BaseResponse<CommunityThemeBean> responseBean = response.body();
                int code = responseBean.getCode();
                if (code == 200) {
                    CommunityThemeBean data = responseBean.getData();
                    ArrayList<CommunityThemeBean.ThemeBean> detail = (ArrayList) data.getDetail();
                    if (detail != null) {
                        themes.clear();
                        themes.addAll(detail);
                    }
                    showThemePicker();
                } else {
                    ToastUtils.showShort(getApplicationContext(), responseBean.getMsg());
                }
            }

        });
    }

    /**
     * 用主题列表创建选择器
     */
    private void showThemePicker() {
        // Names are added in the same order as themes, so the picker's first-column index maps
        // straight back into themes.
        for (CommunityThemeBean.ThemeBean theme : themes) {
            themeNames.add(theme.getThemeName());
        }
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(PublishTieZiActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the selected row, used as an index into themes to take the id that
                // checkInput requires.
                themeId = themes.get(options1).getThemeId();
                tv_select.setText(themes.get(options1).getThemeName());
                pickerView.dismiss();
            }
        }).build();
        pickerView.setPicker(themeNames);
    }
}

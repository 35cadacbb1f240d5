/*
 * Sets up process-wide services when the app starts: push messaging, the image loader used by
 * nine-grid views, Bugly's upgrade module, and a screen width cached in a static field.
 * configImagePicker is separate and configures the shared ImagePicker singleton, so callers run it
 * before opening a picker for that picker to use these options.
 */
package com.org.lovemoney_android;

import android.app.Application;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.ninegrid.NineGridView;
import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.utils.ImageLoaderSelect;
import com.org.lovemoney_android.utils.NineGridImageLoader;
import com.org.lovemoney_android.utils.ScreenUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class MyApp extends Application {
    public static int  selectLimit = 0;
    /**
     * Filled once in onCreate, so it holds 0 if read before the Application has been created.
     */
    public static int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        NineGridView.setImageLoader(new NineGridImageLoader());

        // Inside initBugly every Beta option is assigned before the final Bugly.init call, the
        // order Bugly reads them in.
        initBugly();

        screenWidth = ScreenUtils.getScreenWidth(this);

    }


    /**
     * @param maxSelect      图片选择的最大数量
     * @param multiMode      是否是多选
     * @param isShowCamera   是否显示拍照
     * @param isCrop         是否需要裁剪
     * @param isSaveRectangle 裁剪框是否为矩形（否则为圆形）
     */
    public void configImagePicker(int maxSelect, boolean multiMode, boolean isShowCamera, boolean isCrop, boolean isSaveRectangle) {
        // ImagePicker is a singleton, so these settings stay in effect for every later picker
        // until this method runs again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderSelect());   //设置图片加载器
        imagePicker.setSelectLimit(maxSelect);
        imagePicker.setMultiMode(multiMode);
        imagePicker.setShowCamera(isShowCamera);
        imagePicker.setCrop(isCrop);
        imagePicker.setSaveRectangle(true);
        if (isSaveRectangle) {
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);      //裁剪框的形状
        } else {
            imagePicker.setStyle(CropImageView.Style.CIRCLE);      //裁剪框的形状
        }
        // The crop focus box and the saved output size are fixed at 600x600 and 700x700 pixels
        // whatever the arguments are.
        imagePicker.setFocusWidth(600);
        imagePicker.setFocusHeight(600);
        imagePicker.setOutPutX(700);
        imagePicker.setOutPutY(700);
    }

    /**
     * bugly 升级设置的配置项
     */
    private void initBugly() {
        // 自动初始化升级模块
        Beta.autoInit = true;

        // 自动检查更新
        Beta.autoCheckUpgrade = true;

        // 设置升级检查延迟时间为 1s
        Beta.initDelay = 1000L;

        // 设置更新包存储目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS);

        // 关闭中断策略显示
        Beta.showInterruptedStrategy = false;

        // 只允许在 MainActivity 上显示升级弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);

        // 初始化 Bugly，第二个参数为 Bugly 的 AppId
        Bugly.init(getApplicationContext(), "", true);
    }

}

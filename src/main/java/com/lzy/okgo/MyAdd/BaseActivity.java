/*
 * Base activity that makes the status bar translucent on creation, records itself in a static
 * current-activity slot and builds a loading dialog. Setting the layout by resource id also
 * recolours the status bar through the overridable setStatusBar hook. Permission requests go
 * through EasyPermissions. Permissions already held call the GrantCallback at once. Otherwise the
 * system result is forwarded back to EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied here, and a permanent denial opens the app settings dialog.
 */
package com.lzy.okgo.MyAdd;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

import com.lzy.okgo.MyAdd.listener.GrantCallback;
import com.lzy.okgo.MyAdd.utils.StatusBarUtils;
import com.lzy.okgo.R;
import com.lzy.okgo.MyAdd.utils.ActivityUtils;
import com.lzy.okgo.MyAdd.utils.LogUtils;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public LoadingDialog loadingDialog;
    /**
     * Overwritten in every onCreate, so it holds whichever BaseActivity was created most recently,
     * not necessarily the one in front.
     */
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        currentActivity = this;
        // The list is created here, so addActivity must not be called before onCreate, and each
        // instance gets its own fresh list.
        activities = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
    }

    protected void setStatusBarPadding() {
        ActivityUtils.setStatusBarPadding(this, 30);
    }

    //设置状态栏颜色，子类可重写
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Only this layout-id overload applies setStatusBar; the two View overloads pass straight
        // through and leave the status bar colour alone.
        setStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button finishes the activity, but the event is still passed to
            // super and its return value is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initToolbar(final Activity activity, Toolbar toolbar, String title, String rightTitle) {
        setStatusBarPadding();
        // Relies on a fixed toolbar layout: the first child is a LinearLayout whose children 0, 1
        // and 3 are the back view, the title TextView and the right TextView. Child 2 is never
        // touched, and any other layout fails with a cast or null error.
        LinearLayout linearLayout = (LinearLayout) toolbar.getChildAt(0);
        View leftImage = linearLayout.getChildAt(0);
        TextView tvTitle = (TextView) linearLayout.getChildAt(1);
        TextView tvRight = (TextView) linearLayout.getChildAt(3);

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity passed in, which need not be this one.
                activity.finish();
            }
        });
        tvTitle.setText(title);
        tvRight.setText(rightTitle);

    }

    //权限申请(单权限)
    public void requestPermission(int requestCode, String permission, String rationale, GrantCallback grantCallback) {
        String permissions[] = {permission};
        // When already granted, the callback runs synchronously and no request is made. Otherwise
        // the callback is not kept, so the outcome only reaches onPermissionsGranted or
        // onPermissionsDenied with the same requestCode.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (grantCallback != null)
                grantCallback.onGranted();
        } else {
            EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);

        }
    }

    //权限申请(多权限)
    public void requestPermissions(int requestCode, String[] permissions, String rationale, GrantCallback grantCallback) {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (grantCallback != null)
                grantCallback.onGranted();
        } else {
            EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity as the receiver lets EasyPermissions split the results and call
        // back onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Empty by default; subclasses override it to react to permissions granted after a prompt.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //提示用户打开应用设置界面修改权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            LogUtils.logError("");
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("")
                    .build()
                    .show();
        }
    }

    private List<BaseActivity> activities;

    /**
     * Appends and returns this instance's own list, so the caller sees later additions too.
     */
    public List<BaseActivity> addActivity(BaseActivity activity) {
        activities.add(activity);
        return activities;
    }
}

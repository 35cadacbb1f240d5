/*
 * Fragment base that fixes the order of setup: onCreateView delegates to createView, and once the
 * view exists onViewCreated calls initView and then loadData. Subclasses can therefore find their
 * views in initView and bind data to them afterwards. It also provides a helper that requests one
 * runtime permission.
 */
package com.lzy.okgo.MyAdd.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.MyAdd.listener.GrantCallback;

/**
 * 说明：页面 Fragment 基类：createView(..) 建视图，initView() 初始化，loadData() 加载数据
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    /**
     * Empty by default, so subclasses override it only when they have data to load.
     */
    protected void loadData() {
    }

    //权限申请(单权限)，未授予时由 Fragment 申请，结果回到 onRequestPermissionsResult
    public void requestPermission(int requestCode, String permission, String rationale, GrantCallback grantCallback) {
        // If the permission is already granted, the callback runs at once. Otherwise only the
        // request is sent and the callback is not called here; the result arrives in
        // onRequestPermissionsResult with the same requestCode.
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            if (grantCallback != null)
                grantCallback.onGranted();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }
}

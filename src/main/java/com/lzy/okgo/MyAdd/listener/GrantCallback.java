/*
 * Called by BaseActivity when requested permissions are already held.
 */
package com.lzy.okgo.MyAdd.listener;

public interface GrantCallback {
	void onGranted();
}

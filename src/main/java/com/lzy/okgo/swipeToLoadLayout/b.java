package com.lzy.okgo.swipeToLoadLayout;

public interface b {
    void d();
}

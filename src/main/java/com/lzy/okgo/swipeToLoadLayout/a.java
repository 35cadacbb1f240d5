package com.lzy.okgo.swipeToLoadLayout;

public interface a {
    void c();
}

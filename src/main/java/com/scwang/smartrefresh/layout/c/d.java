package com.scwang.smartrefresh.layout.c;

public interface d {

    void d();

}

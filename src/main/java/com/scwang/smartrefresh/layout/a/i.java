package com.scwang.smartrefresh.layout.a;

import android.support.annotation.FloatRange;
import android.view.ViewGroup;

public interface i {
    i f();

    ViewGroup getLayout();

    boolean j();

    i k();

    i l();

    i m();

    i b(@FloatRange(from = 1, to = 100) float rate);

}

package com.scwang.smartrefresh.layout.a;

import android.content.Context;
import android.support.annotation.NonNull;

public interface a_2 {

    @NonNull
    e a(@NonNull Context context);

}

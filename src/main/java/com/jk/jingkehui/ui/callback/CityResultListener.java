package com.jk.jingkehui.ui.callback;

import com.jk.jingkehui.net.entity.CityEntity;

/**
 * Receives a success flag and the chosen city together in a single call.
 */
public interface CityResultListener {// 选择城市回调接口
    void onCityResult(boolean state, CityEntity entity);
}

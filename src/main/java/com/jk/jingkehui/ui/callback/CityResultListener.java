package com.jk.jingkehui.ui.callback;

import com.jk.jingkehui.net.entity.CityEntity;

/**
 * Receives whether a city (not a province) was chosen, and the chosen entry, in a single call.
 */
public interface CityResultListener {// 选择城市回调接口
    void onCityResult(boolean isCity, CityEntity entity);
}

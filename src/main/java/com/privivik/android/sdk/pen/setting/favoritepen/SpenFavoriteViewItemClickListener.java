/*
 * Callback that receives the pen info of a clicked item.
 */
package com.privivik.android.sdk.pen.setting.favoritepen;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;

public interface SpenFavoriteViewItemClickListener {
	void onViewItemClick(SpenSettingUIPenInfo info);
}

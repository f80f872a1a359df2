/*
 * Receives the X5 browser-kernel pre-initialisation callbacks and logs, under tag "app", whether
 * the X5 kernel is in use.
 */
package app.ads.ui;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import decoder.StringDecoder;

class CoreInitCallback implements QbSdk.PreInitCallback
{
    @Override
    public void onCoreInitFinished()
    {
    }
     /**
     * 预初始化结束
     * @param isX5 是否使用X5内核
     */
	@Override
	public void onViewInitFinished(boolean isX5)
	{
		Log.d("app",StringDecoder.decode("")+ isX5);	
	}
}

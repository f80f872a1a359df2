/*
 * Loads a splash ad into a container and makes sure the splash step ends. A delayed MSG_JUMP
 * message fires after timeoutMillis and calls jump() unless jumped is set by then. The same
 * timeout is also passed to the SDK load call. destroy() clears the container stored by load(), so
 * load() must run first.
 */
package app.ads.ui;

import app.browser.AppConfig;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class SplashAd extends SplashController implements MsgCallback{
	boolean jumped;
	public SplashAd(Activity activity) {
		super(activity);		
	} 
	private TTAdNative mTTAdNative;
	
	private static final int MSG_JUMP = 1;
	final MsgHandler mHandler = new MsgHandler(this);
	public int timeoutMillis = 5000; // 超时时长
	RelativeLayout container;
	@Override
	public void load(RelativeLayout container){		  
		this.container = container;
		mTTAdNative = AdManager.getSdkManager().createAdNative(activity);
		// Scheduled before the request, so the timeout also covers a load that never calls back.
		mHandler.sendEmptyMessageDelayed(MSG_JUMP, timeoutMillis);		        
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(AppConfig.replaceflag_splashAdId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(AppUtils.screenWidth, AppUtils.screenHeight)
				.build();		      
		mTTAdNative.loadSplashAd(adSlot, new SplashAdListener(this), timeoutMillis);		  
	}
	@Override
	protected void jump() { 
		super.jump();	 
	}
	@Override
	public void destroy() {
		this.container.removeAllViews();		
	}
	@Override
	public void handleMsg(Message msg) {
		
		{
			if (msg.what == MSG_JUMP ) {
				if(!jumped)
					jump();
			}
		}
		
	}
}

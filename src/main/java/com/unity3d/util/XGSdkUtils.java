/*
 * Registers the app with the Tencent XG push service and hands the resulting device token to
 * Unity. initSDK stores the access id and key on the application context before asking
 * XGPushManager to register. The callback then runs later, once registration finishes.
 */
package com.unity3d.util;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.unity3d.player.UnityPlayer;

public class XGSdkUtils {
	
	/**
	 * Gates only the println in initSDK; the Log.w calls run regardless.
	 */
	private static boolean DEBUG = true;
	
	private String XingeToken = "";
	
	public static void initSDK(long access_id,String access_key)
	{
		if(DEBUG) System.out.println("XGSdkUtils.initSDK");
		Log.w("TPush",
				"+++ register access_id:" + access_id);
			Log.w("TPush","initXinge 111111");
			Log.w("TPush","initXinge 222222222222");
			XGPushConfig.setAccessId(UnityPlayer.currentActivity.getApplicationContext(), access_id);
			XGPushConfig.setAccessKey(UnityPlayer.currentActivity.getApplicationContext(), access_key);

			// On success, the token's string form goes to OnInfoXGSuccess on the Unity object
			// "PlatformListener". On failure it is only logged, so Unity receives nothing.
			XGPushManager.registerPush(UnityPlayer.currentActivity.getApplicationContext(),new XGIOperateCallback(){
				   
			    @Override
			    public void onSuccess(Object data, int flag) {
		             System.out.print("+++ register token = " + data.toString());
			          UnityPlayer.UnitySendMessage("PlatformListener", "OnInfoXGSuccess", data.toString());

			    }
			 
			    @Override
			    public void onFail(Object data, int errCode, String msg) {
			    	Log.w("TPush",
			                "+++ register push fail. token:" + data
			                + ", errCode:" + errCode + ",msg:"
			                + msg);
			    }
			});
		}
	}

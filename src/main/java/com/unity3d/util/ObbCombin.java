/*
 * Rebuilds the game's main OBB data file for a newer resource version on a background thread.
 * StartObbCombin recomputes the old, new and patch file names from the two version numbers, then
 * starts PatchThread. PatchThread copies a file from /data/app to the new OBB path and applies the
 * patch with PatchUtils. On success it deletes the old file and the patch, sets finishedUpdate and
 * notifies Unity. GetfinishedUpdate reports that shared flag.
 */
package com.unity3d.util;

import android.os.Environment;
import android.util.Log;

import com.cundong.utils.PatchUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ObbCombin {
	/**
	 * Both versions are copied from Download once, when this class is initialized. Later changes
	 * to Download's fields do not reach here unless these fields are assigned.
	 */
	public static int versionRes = Download.versionRes;
	public static int versionUpdateRes = Download.versionUpdateRes;
 /**
  * All three file names below are resolved against this directory. UnityPlayer.currentActivity
  * must already be set when this class loads.
  */
 private static String PATH = Environment.getExternalStorageDirectory()+"/Android/obb/"+UnityPlayer.currentActivity.getPackageName()+File.separator;
 private static String oldobb_filepath = "main."+versionRes+"."+UnityPlayer.currentActivity.getPackageName()+".obb";
 private static String newobb_savepath = "main."+versionUpdateRes+"."+UnityPlayer.currentActivity.getPackageName()+".obb";
 /**
  * The patch name uses the difference of the versions. For example, versionRes 3 and
  * versionUpdateRes 5 give "main.2.<package>.patch".
  */
 private static String patchpath = "main."+(versionUpdateRes-versionRes)+"."+UnityPlayer.currentActivity.getPackageName()+".patch";
 /**
  * Declared volatile so that a thread calling GetfinishedUpdate sees the true written by the patch
  * thread.
  */
 public static volatile boolean finishedUpdate = false;
 public static void StartObbCombin()
 {
		 // The names are rebuilt here so that values assigned to versionRes or versionUpdateRes
		 // after class loading take effect.
		 oldobb_filepath = "main."+versionRes+"."+UnityPlayer.currentActivity.getPackageName()+".obb";
		 newobb_savepath = "main."+versionUpdateRes+"."+UnityPlayer.currentActivity.getPackageName()+".obb";

		 patchpath = "main."+(versionUpdateRes-versionRes)+"."+UnityPlayer.currentActivity.getPackageName()+".patch";
		
		 Log.e("devlog", "CombineObb");
		 Log.e("devlog", "oldobb_filepath"+oldobb_filepath);
		 Log.e("devlog", "newobb_savepath"+newobb_savepath);
		 Log.e("devlog", "patchpath"+patchpath);
		 if(finishedUpdate)
		 {
			 Log.e("devlog", "finishedUpdate:true");
		 }else{
			 Log.e("devlog", "finishedUpdate:false");
		 }
		 // Returns at once; the outcome arrives later as a Unity message and through
		 // finishedUpdate.
		 new Thread(new PatchThread()).start();
 }
 
 static class PatchThread implements Runnable
 {
      @Override
      public void run() {
          // 拷贝与打补丁在单独的线程中运行
     	 backupApplication(UnityPlayer.currentActivity.getPackageName(),PATH+"main."+versionUpdateRes+"."+UnityPlayer.currentActivity.getPackageName()+".obb");	
          if(finishedUpdate)
          {
       	    Log.e("devlog", "finishedUpdate:true");
          }else{
       	    Log.e("devlog", "finishedUpdate:false");
          }
     	 // Only a return value of 0 counts as success. The arguments are the old file, the output
     	 // file and the patch, all under PATH.
     	 int ret = PatchUtils.patch(PATH+oldobb_filepath, PATH+newobb_savepath, PATH+patchpath);
     	 Log.e("devlog", PATH+oldobb_filepath+" "+PATH+newobb_savepath+" "+PATH+patchpath+"");
     	 if(ret == 0)
     	 {
     		// The old data file and the patch are kept when patching fails, so it can be retried.
     		DeleteFile(PATH+oldobb_filepath);
     		DeleteFile(PATH+patchpath);
     		finishedUpdate = true;
     		// Calls ShowSuccess on the Unity object "UI Root (2D)" with a message string; ShowFail
     		// below is the failure counterpart.
     		UnityPlayer.UnitySendMessage("UI Root (2D)", "ShowSuccess", "数据包处理成功");

     	 }else{
     		UnityPlayer.UnitySendMessage("UI Root (2D)", "ShowFail", "数据包处理失败");

     	 }
      }
  }
 
 /**
  * Removes a regular file if one is present. Directories are left alone, and both a false result
  * from delete and any exception are ignored.
  */
 static void DeleteFile(String path)
 {
	    File file = new File(path);
		try {
	        if (file.isFile() && file.exists()) {
	        	file.delete();
	        }
		} catch (Exception e) {
		}
 }
 /**
  * Copies the package's "-1.obb" file under /data/app to targetApkPath in 1 KB chunks. Returns
  * "success" or a short error text instead of throwing.
  */
 public static String backupApplication(String packageName, String targetApkPath) {
	 if (packageName == null || packageName.length() == 0
	            || targetApkPath == null || targetApkPath.length() == 0) {
	        return "illegal parameters";
	    }
	    String droidApkPath = "/data/app/" + packageName + "-1.obb";
	    File sourceFile = new File(droidApkPath);
	    if (!sourceFile.exists()) {
	        return droidApkPath + " doesn't exist!";
	    }
	    FileInputStream input = null;
	    try {
	        input = new FileInputStream(sourceFile);
	    } catch (FileNotFoundException e2) {
	        e2.printStackTrace();
	        return e2.getMessage();
	    }
	    // Create target folder
	    int index = targetApkPath.lastIndexOf('/');
	    if (index != -1) {
	        File targetFolder = new File(targetApkPath.substring(0, index));
	        targetFolder.mkdirs();
	    }
	    byte[] buffer = new byte[1024];
	    int length;
	    FileOutputStream output = null;
	    try {
	        output = new FileOutputStream(targetApkPath);
	        while ((length = input.read(buffer, 0, buffer.length)) != -1) {
	            output.write(buffer, 0, length);
	        }
	    } catch (IOException e1) {
	        e1.printStackTrace();
	        return e1.getMessage();
	    } finally {
	        if (output != null) {
	            try {
	                output.close();
	            } catch (IOException e1) {
	                e1.printStackTrace();
	                return e1.getMessage();
	            }
	        }
	        if (input != null) {
	            try {
	                input.close();
	            } catch (IOException e1) {
	                e1.printStackTrace();
	                return e1.getMessage();
	            }
	        }
	    }
	    return "success";
 }
 /**
  * Logs and returns the flag, which stays false until a patch run returns 0.
  */
 public static boolean GetfinishedUpdate()
 {
	     if(finishedUpdate)
	     {
	    	 Log.e("devlog", "finishedUpdate:true");
	     }else{
	    	 Log.e("devlog", "finishedUpdate:false");
	     }
		 return finishedUpdate;
 } 
}

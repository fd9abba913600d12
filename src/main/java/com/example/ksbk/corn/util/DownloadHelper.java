/*
 * Hands a file download to the system DownloadManager. The manager runs the download in the
 * background, shows progress and a completion notification, and lists the file in the system
 * downloads list. The method returns as soon as the request is queued and then shows a toast.
 */
package com.example.ksbk.corn.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.util.Logger;

import com.gz.gartarex.corn.R;

public class DownloadHelper {

    public static void downloadApk(Context activity, String downloadUrl, String fileName){

        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(downloadUrl);
        // The target path is set below to a subfolder named after the app inside the public
        // Downloads directory. fileName serves as the file name, the description and the title.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //保存到外部存储的公共目录下
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.getString(R.string.app_name) + "/" + fileName);
        //设置通知栏中显示的描述和标题
        request.setDescription(fileName);
        request.setTitle(fileName);
        //通知栏的可视性
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //直接指定其mimeType就OK
        request.setMimeType("application/vnd.android.package-archive");
        //使下载的文件能被其他Media扫描到
        request.allowScanningByMediaScanner();
        //设置显示在下载管理列表
        request.setVisibleInDownloadsUi(true);

        // enqueue only queues the request and returns an id. The id is dropped here, so this code
        // cannot track or cancel the download later.
        downloadManager.enqueue(request);

        Logger.showToast(activity, "正在下载...");
    }

}

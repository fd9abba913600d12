/*
 * Downloads an APK behind a horizontal progress dialog and then opens the system installer for it.
 * startUpdate shows a non-cancelable dialog and runs the work on a new thread; downloadApk streams
 * the URL into updata.apk on external storage, advancing the dialog by bytes written, and
 * installApk starts an ACTION_VIEW intent for that file. Any exception on that thread dismisses
 * the dialog and shows download_failure.
 */
package com.example.ksbk.mybaseproject.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.util.Logger;

import com.gz.gartarex.corn.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    // 安装apk

    private void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /*
     * 从服务器中下载APK
     */
    private static File downloadApk(String path, ProgressDialog pd)
            throws IOException {
        // Stays null when external storage is not mounted, in which case nothing is downloaded.
        File file = null;

        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);

            // getContentLength gives -1 when the server sends no length, and that value then
            // becomes the dialog's max.
            pd.setMax(conn.getContentLength());
            InputStream inStream = conn.getInputStream();

            // 获取SD卡的路径
            file = new File(Environment.getExternalStorageDirectory(),
                    "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);

            BufferedInputStream bis = new BufferedInputStream(inStream);

            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // Progress is the running byte total, so three full 1024-byte reads report 3072.
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            inStream.close();
        }
        return file;
    }
    public void startUpdate(String downloadUrl){
        // 下载进度条
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = downloadApk(downloadUrl, pd);
                    sleep(3000);
                    installApk(file);
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    Logger.show(context, R.string.download_failure);
                    pd.dismiss();
                }
            }
        }.start();
    }
}

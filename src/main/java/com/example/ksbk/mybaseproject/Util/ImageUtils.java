/*
 * Image helpers: shrink a photo file by sampling and JPEG quality until it is near 100 KB, open a
 * multi-image picker once camera and storage permissions are granted, and download an image with
 * Glide and save it as a timestamped PNG in a folder named after the app on external storage, then
 * ask the media scanner to index it.
 */
package com.example.ksbk.mybaseproject.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.example.ksbk.mybaseproject.BaseActivity.MyApplication;
import com.example.ksbk.mybaseproject.permission.PermissionCallback;
import com.example.ksbk.mybaseproject.permission.PermissionRequester;
import com.gz.gartarex.corn.R;

import app.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 图片处理的工具类
 */
public class ImageUtils {

    //保存的路径
    public static final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApplication.appContext.getString(R.string.app_name) + "/";


    /**
     * 对图片进行一定比率的压缩，如果图片的目标大小未达到质量已经为0，则将当前图片作为压缩后的图片返回
     */
    public static ByteArrayOutputStream compressToJpeg(Bitmap bitmap) {
        // Starts at quality 100 and drops by 10 while the output exceeds 100 KB; with integer
        // division, anything under 103424 bytes passes, and at most ten retries end at quality 0.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length / 1024 > 100 && quality > 0) {
            // reset empties the buffer so each attempt's size is measured on its own.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos;
    }

    /**
     * 压缩指定路径的图片
     */
    public static ByteArrayOutputStream compressFile(String path) {

        //获取图片大小不能占用内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel bitmap
        // is returned.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int size = 1;
        // A 3000x2000 landscape gives 3000/720 = 4.16, truncated to inSampleSize 4; a 1000x1200
        // portrait stays at 1. A square image matches neither branch and is never sampled down.
        if (w > h && w > 720) {
            //如果宽度大的话根据宽度固定大小缩放
            size = (int) (options.outWidth / 720f);
        } else if (w < h && h > 1280) {//如果高度高的话根据高度固定大小缩放
            size = (int) (options.outHeight / 1280f);
        }
        if (size <= 0) size = 1;
        options.inSampleSize = size;//设置缩放比例
        bitmap = BitmapFactory.decodeFile(path, options);
        return compressToJpeg(bitmap);
    }

    public static void openImageSelector(final Activity activity, final int count, final int requestCode, final boolean showCamera) {
        // The picker opens only after all three permissions are granted; a denial shows a hint
        // through Logger.show instead.
        PermissionRequester.getInstance().requestPermissions(activity, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                if (showCamera)
                    intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", count);
                // More than one image uses multi-select mode; a count of 1 or less uses
                // MultiImageSelectorActivity.MODE_SINGLE.
                if (count > 1) {
                    intent.putExtra("select_count_mode", 1);

                } else {
                    intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_SINGLE);
                }
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPermissionDenied(String permission) {
                Logger.show(activity, "请在应用信息->权限中获取对应权限");
            }
        });

    }


    /**
     * 保存图片
     *
     * @param path    完整的网络图片路径
     */
    public static final void saveImage(final Context context, String path) {

        // Creates the folder that savePath points into before the download starts, because
        // FileOutputStream does not create missing directories; savePath is the same path plus a
        // trailing slash.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyApplication.appContext.getString(R.string.app_name));
        if (!dir.exists())
            dir.mkdirs();
        Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Named by the current time in milliseconds.
                File file = new File(savePath + new Date().getTime() + ".png");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.show(context, "图片保存失败");
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] bytes = stream.toByteArray();
                try {
                    fileOutputStream.write(bytes, 0, bytes.length);
                    fileOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.show(context, "图片保存失败");
                    return;
                }
                // Asks the media scanner to add the new file so media apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                bitmap.recycle();
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Logger.show(context, "图片保存成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.show(context, "图片保存失败");
                }
            }
        });
    }


}

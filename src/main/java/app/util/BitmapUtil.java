package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 位图处理
 */
public class BitmapUtil {
    /**
     * 生成一个合适大小和压缩倍率的Bitmap
     *
     * @param url  图片路径
     * @param reqW 请求宽度
     * @param reqH 请求高度
     * @return 压缩后的位图
     */
    public static Bitmap decodeSampledBitmap(String url, int reqW, int reqH) {
        //从文件读入图片的图片边界信息，而不是整张图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);//获取图片边界
        //从option中获取图片原始宽高
        int w = options.outWidth;
        int h = options.outHeight;
        int ratio = 1; //压缩倍数
        if (w > reqW || h > reqH) {
            // Integer division, for example 4000x3000 into 1000x1000 gives widthRatio 4 and heightRatio 3, so ratio
            // 4. reqW and reqH must be non-zero whenever the image exceeds them.
            int widthRatio = Math.round(w / reqW);
            int heightRatio = Math.round(h / reqH);
            // The larger ratio is taken so that both sides fit.
            ratio = widthRatio > heightRatio ? widthRatio : heightRatio;
        }
        //设置压缩倍率
        options.inSampleSize = ratio;
        //利用option的信息生成压缩过的位图
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url, options);
    }
}

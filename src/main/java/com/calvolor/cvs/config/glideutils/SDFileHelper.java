/*
 * Stores and finds PNG icons in an app-private bottombar directory. Every method except
 * savaFileToSD and writeImgFile takes the file name from the URL with the pattern [\w]+\.png, so
 * savePicture, downloadIcon and getFileBitmap agree on names when they are given the same URL.
 * savePicture decodes the image through Glide and rewrites the bitmap as PNG, downloadIcon fetches
 * the raw file on a new thread, and savaFileToSD writes given bytes under a name the caller
 * chooses.
 */
package com.calvolor.cvs.config.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calvolor.cvs.util.LogUtils;
import com.calvolor.cvs.util.net.FileDownLoadUtil;
import com.calvolor.cvs.util.net.IRequestCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地图片文件辅助类
 */
public class SDFileHelper {
    String filePath;
    private Context context;

    /**
     * Leaves context and filePath null, and every method except writeImgFile reads one of them, so
     * those methods need the Context constructor.
     */
    public SDFileHelper() {
    }

//每次用getFilesDir()获得的目录都是相同的，所以可以用相同的路径访问到相同的文件

    public SDFileHelper(Context context) {
        this.context = context;
        // The directory itself is created only when writeImgFile or savaFileToSD writes a file.
        filePath = context.getFilesDir() + "/" + "bottombar";

    }

    /**
     *用glide请求图片然后保存到本地目录
     * @param url 图片的链接地址
     */
    public void savePicture(final String url) {
        Glide.with(context).
                load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //这里保存图片到本地目录

                String suffixes = "png";
                // The pattern takes the word characters before ".png", so for ".../tab-home.png"
                // the match is "home.png", and the path and query are dropped. Every match is
                // written, each as a separate file holding the same bitmap.
                Pattern pat = Pattern.compile("[\\w]+[\\.](" + suffixes + ")");//正则判断
                Matcher mc = pat.matcher(url);//条件匹配

                while (mc.find()) {//截取文件名后缀名
                    try {
                        //加写文件的代码
                        writeImgFile(resource, Bitmap.CompressFormat.PNG, new File(filePath + "/" + mc.group()));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String fileNames = mc.group();
                   LogUtils.e("substring:",fileNames);
                }
            }
        });
    }

    /**
     * Written by the downloadIcon thread to the last matched name, so it changes some time after
     * downloadIcon returns; it is left as it was when nothing matches.
     */
    public String iconFileName;

    /**
     * 用下载工具类将切换的图标下载到本地目录
     * @param url
     */
public void downloadIcon(final String url){


    // Does the matching and the download on a new thread for each call. The callbacks do nothing,
    // so a failed download leaves no trace here.
    new Thread(new Runnable() {
        @Override
        public void run() {

            String suffixes = "png";
            Pattern pat = Pattern.compile("[\\w]+[\\.](" + suffixes + ")");//正则判断
            Matcher mc = pat.matcher(url);//条件匹配

            String fileName = null;
            while (mc.find()) {//截取文件名后缀名
                // Keeps the last match. With no match nothing is downloaded.
                fileName = mc.group();
                iconFileName = fileName;
            }
            if (fileName == null) {
                return;
            }

            //urlpath:下载地址  filepath:本地保存路径 + "/" + filename
            FileDownLoadUtil.downLoad(url, filePath,  fileName, new IRequestCallBack<File>() {
                @Override
                public void onSuccess(File result) {

                }

                @Override
                public void onFail() {

                }

                @Override
                public boolean updateProgress(long count, long current) {
                    return true;
                }

                @Override
                public void onStart() {

                }
            });

        }
    }).start();

}



/**
 * 将BITMAP写入文件
 * @param bm
 * @param format
 * @param file 文件
 * @throws IOException
 */
public void writeImgFile(Bitmap bm, Bitmap.CompressFormat format, File file) throws IOException {

    // Creates missing parent directories so that opening the stream does not fail when the
    // directory is absent.
    File f = file.getParentFile();
    if (f != null && !f.exists()) {
        f.mkdirs();
    }

    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
    try {
        // Quality 100 is ignored for lossless PNG. The finally block closes the stream even if
        // compress or flush throws.
        bm.compress(format, 100, bos);
        bos.flush();//输出
    } finally {
        bos.close();//关闭
    }
}

    /**
     * 保存图片到本地目录
     *
     * @param filename
     * @param bytearr
     * @throws Exception
     */
    public void savaFileToSD(String filename, byte[] bytearr) throws Exception {

        File dir = new File(filePath);//目录转化成文件夹
        if (!dir.exists()) {//如果不存在，那就建立这个文件夹
            dir.mkdirs();
        }
        String path = filePath + "/" + filename;


        //写入文件
        FileOutputStream outstream = new FileOutputStream(path);//文件输出流
        try {
            outstream.write(bytearr);//将图片bytearr字节数组写入到文件输出流中
        } finally {
            outstream.close();
        }

        // Toast.makeText needs a thread with a Looper, so call this from the main thread; if the
        // write throws, no toast appears.
        Toast.makeText(context, "图片已成功保存到" + filePath, Toast.LENGTH_SHORT).show();
    }


/**
 * 从本地目录中把图片搜索出来
 */
    public Drawable getFileBitmap(String url) {
        // Stays null when the directory is missing or no matched name exists as a file; otherwise
        // the first existing match is returned. decodeFile returns null for an unreadable file,
        // and that null bitmap still becomes a BitmapDrawable.
        Drawable drawable = null;

        File dir = new File(filePath);
        if (dir.exists()) {

            String suffixes = "png";
            Pattern pat = Pattern.compile("[\\w]+[\\.](" + suffixes + ")");//正则判断
            Matcher mc = pat.matcher(url);//条件匹配
            while (mc.find()) {//截取文件名后缀名
                String fileNames = filePath + "/" + mc.group();
                File file = new File(fileNames);
                if (file.exists()) {
                    try {
                        Bitmap b = BitmapFactory.decodeFile(fileNames);
                        return new BitmapDrawable(context.getResources(),b);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Logged only for candidates that did not return, such as a missing file.
                LogUtils.e("substring:",fileNames);

            }
        }

        return drawable;
    }

}

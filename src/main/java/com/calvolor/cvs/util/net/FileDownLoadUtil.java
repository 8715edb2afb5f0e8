package com.calvolor.cvs.util.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownLoadUtil {

    /**
     * Downloads url into dir/fileName, creating dir if needed, and blocks until done, so call it
     * off the main thread. The callback gets onStart, then updateProgress after every chunk, then
     * onSuccess with the file, or onFail on an error or when updateProgress returned false (the
     * partial file is deleted then).
     */
    public static void downLoad(String url, String dir, String fileName, IRequestCallBack<File> callBack) {
        callBack.onStart();
        File file = new File(dir, fileName);
        boolean done = false;
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            long count = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int len;
                done = true;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    if (!callBack.updateProgress(count, current)) {
                        done = false;
                        break;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            done = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (done) {
            callBack.onSuccess(file);
        } else {
            file.delete();
            callBack.onFail();
        }
    }
}

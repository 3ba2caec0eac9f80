package com.syrarex.condial.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image from a URL on a new thread and saves it as a JPEG at the external storage
 * root. All state is static, so overlapping calls are run one at a time.
 */
public class DonwloadSaveImg {
    private static final String TAG = "PictureActivity";
    private static Context context;
    private static String filePath;
    private static Bitmap mBitmap;
    private static String mSaveMessage = "失败";


    public static void donwloadImg(Context  ct,String path){
        // The context is kept for the gallery insert and the scan broadcast after saving.
        final Context callContext = ct;
        final String callPath = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DonwloadSaveImg.class) {
                    context = callContext;
                    filePath = callPath;
                    saveFileRunnable.run();
                }
            }
        }).start();
    }

    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                // With an empty path, the bitmap left from an earlier call is saved again. On the
                // first call it is null, and the save is reported as failed.
                if (!TextUtils.isEmpty(filePath)) {
                    URL url = new URL(filePath);
                    InputStream in = url.openStream();
                    mBitmap = BitmapFactory.decodeStream(in);
                    in.close();

                }
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Sent whatever the outcome, and the handler shows the result.
            messageHandler.sendMessage(messageHandler.obtainMessage(0, mSaveMessage));
        }
    };

    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (context != null && msg.obj != null) {
                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }
    };


    public static void saveFile(Bitmap bm) throws IOException {
        String path = Environment.getExternalStorageDirectory() + File.separator;
        // The file name is the current milliseconds followed by "my_train.jpg", so repeated saves
        // do not overwrite each other.
        String dirName=path + TimeUtils.getNowMills() + "my_train.jpg";
        File dirFile=new File(dirName);
        if(!dirFile.exists()){              //如果不存在
            dirFile.getParentFile().mkdirs(); //创建父类文件夹
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dirFile));
        boolean saved = false;
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            if (!saved) {
                dirFile.delete();
            }
        }

        //保存图片后发送广播通知更新数据库
        try {
            // A missing file is only logged here, and the scan broadcast is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), dirName, TimeUtils.getNowMills()+"my_train.png", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + dirName)));
    }

}

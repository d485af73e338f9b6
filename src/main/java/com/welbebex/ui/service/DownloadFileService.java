/*
 * Downloads an APK from the "url" extra on the IntentService worker thread, shows its progress in
 * notification 0, and then announces the saved file with a broadcast. onHandleIntent builds the
 * notification and its RemoteViews before downloadFile starts, because progressRunnable, posted on
 * the main-thread handler once the server answers 200, redraws that same notification every second
 * from fileLength and downloadLength. After the download returns, the loop is stopped and the
 * notification cancelled. The file is kept only if hasSameSigner finds it carries this app's
 * package name and signatures; otherwise it is deleted and nothing is sent.
 */
package com.welbebex.ui.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.welbebex.R;
import com.welbebex.ui.controllers.SettingActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用的下载
 */
public class DownloadFileService extends IntentService {
    private static final String TAG = DownloadFileService.class.getSimpleName();
    private int fileLength;
    /**
     * Bytes written so far; downloadFile only ever adds to it.
     */
    private int downloadLength;

    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews rViews;

    /**
     * Created with the service, which the framework does on the main thread, so progressRunnable
     * runs there while the download blocks the worker.
     */
    private Handler handler = new Handler();

    /**
     * Must only be posted after onHandleIntent has set notificationManager, notification and
     * rViews, since it uses all three.
     */
    private Runnable progressRunnable = new Runnable() {
        public void run() {
            // Integer percentage, e.g. 512000 of 2048000 bytes gives 25, worked out in long so large
            // files do not overflow. With no known length (-1) the bar is indeterminate.
            // downloadLength is written by the worker thread and read here on the main thread.
            rViews.setProgressBar(R.id.pbDownload, 100, fileLength > 0 ? (int) (downloadLength * 100L / fileLength) : 0, fileLength <= 0);    //通知栏更新进度显示
            notification.contentView = rViews;
            notificationManager.notify(0, notification);
            // Reschedules itself every second until removeCallbacks ends the loop.
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    public DownloadFileService() {
        // The name is given to the IntentService worker thread.
        super("com.welbebex");
    }

    /*
         * 处理下载的地址
         * 1，下载文件
         * 2，发送广播
         */
    @Override
    protected void onHandleIntent(Intent intent) {
        //1,下载  downloadFile
        //获取地址参数
        String downloadUrl = intent.getExtras().getString("url");
        //获取存储目录
        File dirs = new File(Environment
                .getExternalStorageDirectory().getAbsolutePath());
        if (!dirs.exists()) {
            dirs.mkdir();
        }
        // A fixed name, so each download overwrites the previous file; FileOutputStream in
        // downloadFile truncates it.
        File file = new File(dirs, "suncity.apk");    //设置下载存储目录及文件名
        //实例PendingIntent
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification(R.mipmap.ic_launcher, "版本更新下载", System.currentTimeMillis()); //实例notification
        Intent intentNotifi = new Intent(this, SettingActivity.class);
        // Tapping the progress notification opens SettingActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentNotifi, 0);
        notification.contentIntent = pendingIntent;
        rViews = new RemoteViews(getPackageName(), R.layout.notification);  //加载notification视图
        rViews.setProgressBar(R.id.pbDownload, 100, 0, false);   //	初始化进度为0
        notification.contentView = rViews;
        notificationManager.notify(0, notification);    //发布通知
        // Blocks this worker thread until the transfer ends; errors are only logged, so the steps
        // below run in every case.
        downloadFile(downloadUrl, file);

        // Runs after downloadFile returns, whether or not the download succeeded. The progress
        // loop ends first, so it cannot post the notification again.
        handler.removeCallbacks(progressRunnable);
        notificationManager.cancel(0); //通知栏取消（已经下载完成）

        // The check returns false when the archive cannot be read, names another package or has a
        // different signer set, and the file is then removed before anything is announced.
        if (!hasSameSigner(file)) {
            Log.e(TAG, "下载文件签名与当前应用不一致");
            file.delete();
            return;
        }

        //2,发送广播
        Intent sendIntent = new Intent("com.welbebex");
        // Limits delivery to receivers in this app's own package.
        sendIntent.setPackage(getPackageName());
        sendIntent.putExtra("downloadFile", file.getPath());
        sendBroadcast(sendIntent);
    }

    /**
     * Compares signers as sets, so their order does not matter and repeated entries collapse; any
     * exception counts as a mismatch.
     */
    private boolean hasSameSigner(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void downloadFile(String downloadUrlStr, File file) {
        FileOutputStream fos = null;

        try {
            // The output file is opened first, so when it cannot be created no connection is made.
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "找不到保存下载文件的目录");
            e.printStackTrace();
            return;
        }

        HttpURLConnection huc = null;
        InputStream ips = null;
        try {
            URL url = new URL(downloadUrlStr);
            huc = (HttpURLConnection) url.openConnection();
            huc.setRequestMethod("GET");
            // Gives up after 3 s without a connection or 10 s without data on a read.
            huc.setReadTimeout(10 * 1000);
            huc.setConnectTimeout(3 * 1000);
            // Denominator for the progress percentage in run; -1 when the server sends no length.
            this.fileLength = huc.getContentLength(); //方便计算进度

            // getInputStream throws for HTTP error statuses, which lands in the IOException catch;
            // the else branch logs the other non-200 codes.
            ips = huc.getInputStream();
            int responseCode = huc.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                handler.post(progressRunnable); //启动runnable
                // Copies in 8 KB chunks, adding each chunk's length to downloadLength for the
                // progress loop.
                byte[] buffer = new byte[1024 * 8];
                int len = 0;
                // 这个方法很耗时
                while ((len = ips.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadLength += len;
                }
            } else {
                Log.e(TAG, "服务器返回码" + responseCode);
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
                if (null != ips) {
                    ips.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the progress loop if the service is destroyed while it is still posted.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}

/*
 * Keeps an operation log on disk and sends it to a log server. writeLog stamps each message with
 * the time of day and appends it, on the disk executor, to the current day's file in the app's
 * logs folder. uploadLog later posts each file in that folder as a multipart form with the current
 * user id and deletes the files the server accepted; dir creates the folder on demand.
 */
package com.talrera.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrera.bean.account.Account;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's operation log: timestamped lines in files/logs/yyyyMMdd.log (one file a day),
 * posted to the log server (AppConfig.LOG_UPLOAD_URL) by uploadLog, which removes what it sent.
 */
public class LogService {
    private static final String DIR = "logs";

    /** Logs msg: a String as it is, anything else (a stanza bean) as JSON. */
    public static void writeLog(Context context, Object msg) {
        String text = msg instanceof String ? (String) msg : toText(msg);
        LogUtil.d(text);
        // The application context is what the background write keeps. With no context and no
        // App.mContext, the message only goes to LogUtil.
        Context app = context == null ? App.mContext : context.getApplicationContext();
        if (app == null) return;
        // Time and day are taken here on the caller's thread, so a queued line lands in the file
        // of the day it was logged.
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date()) + " " + text + "\n";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        AppExecutors.diskIO().execute(() -> append(new File(dir(app), day + ".log"), line));
    }

    public static void writeLogx(String msg) {
        writeLog(App.mContext, msg);
    }

    /** Posts the log files (with the user id) and deletes each one the server took. */
    public static void uploadLog(Context context) {
        String url = AppConfig.LOG_UPLOAD_URL;
        Context app = context == null ? App.mContext : context.getApplicationContext();
        if (TextUtils.isEmpty(url) || app == null) return;
        // The id is read before the hand-off, so every file in this run carries the same id; a
        // null id is sent as an empty field.
        String userId = Account.curUid();
        AppExecutors.diskIO().execute(() -> {
            File[] files = dir(app).listFiles();
            if (files == null) return;
            OkHttpClient client = new OkHttpClient();
            for (File f : files) {
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("userId", userId == null ? "" : userId)
                        .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("text/plain"), f))
                        .build();
                try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    // When the server answers with an error status, the file stays and the loop
                    // moves on to the next file.
                    if (response.isSuccessful()) f.delete();
                } catch (IOException | IllegalArgumentException e) {
                    LogUtil.d("log upload failed: " + e);
                    return;
                }
            }
        });
    }

    private static String toText(Object msg) {
        try {
            return JSON.toJSONString(msg);
        } catch (RuntimeException e) {
            return String.valueOf(msg);
        }
    }

    private static File dir(Context context) {
        File dir = new File(context.getFilesDir(), DIR);
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    private static void append(File file, String line) {
        // The file is opened in append mode for each line and closed at once; a failed write is
        // logged and the line is dropped.
        try (Writer w = new FileWriter(file, true)) {
            w.write(line);
        } catch (IOException e) {
            LogUtil.d("log write failed: " + e);
        }
    }
}

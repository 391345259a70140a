/*
 * Uploads the added file on a new thread. The whole file is read and sent as PUTs of partSize
 * bytes under the security token and a random id, then an empty done part whose answer is the
 * video id. A 403 waits for resumeWithToken.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in for the Aliyun VOD upload SDK (not served on Maven Central).
 */
public class VODUploadClientImpl implements VODUploadClient {

    private final UploadFileInfo info = new UploadFileInfo();
    private VODUploadCallback callback;
    private volatile String token;
    private long partSize = 1024 * 1024;
    private volatile boolean paused, expired, stopped;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(String accessKeyId, String accessKeySecret, String securityToken, String expireTime, VODUploadCallback callback) {
        this.callback = callback;
        token = securityToken;
        stopped = false;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        // Only the last path is kept and vodInfo is ignored, unlike the SDK, which queues every
        // added file.
        info.setFilePath(filePath);
    }

    @Override
    public void start() {
        new Thread() {
            @Override
            public void run() {
                try {
                    send();
                } catch (Exception e) {
                    callback.onUploadFailed(info, "UploadFailed", e.toString());
                }
            }
        }.start();
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void resumeWithToken(String accessKeyId, String accessKeySecret, String securityToken, String expireTime) {
        token = securityToken;
        expired = false;
    }

    // The token to send with, once neither paused nor waiting for a token; null when stopped.
    private String ready() throws InterruptedException {
        while (!stopped && (paused || expired)) {
            Thread.sleep(20);
        }
        return stopped ? null : token;
    }

    private void send() throws Exception {
        RandomAccessFile file = new RandomAccessFile(info.getFilePath(), "r");
        byte[] data = new byte[(int) file.length()];
        file.readFully(data);
        file.close();
        String id = UUID.randomUUID().toString();
        for (int part = 0, offset = 0; ; ) {
            String t = ready();
            if (t == null) {
                return;
            }
            int end = (int) Math.min(offset + partSize, data.length);
            String answer = put(t + "/" + id + "/" + (offset == end ? "done" : part), Arrays.copyOfRange(data, offset, end));
            if (answer == null) {
                expired = true;
                callback.onUploadTokenExpired();
            } else if (offset == end) {
                VodUploadResult result = new VodUploadResult();
                result.setVideoid(answer);
                callback.onUploadFinished(info, result);
                return;
            } else {
                part++;
                offset = end;
                callback.onUploadProgress(info, offset, data.length);
            }
        }
    }

    // The host's answer, or null when it refused the token.
    private static String put(String path, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://vod.cn-shanghai.aliyuncs.com/" + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body);
        int code = connection.getResponseCode();
        if (code == 403) {
            return null;
        } else if (code != 200) {
            throw new IOException("HTTP " + code);
        }
        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }
}

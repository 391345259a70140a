package com.alibaba.sdk.android.vod.upload;

/**
 * Stand-in for the Aliyun VOD upload SDK (not served on Maven Central).
 */
public abstract class ResumableVODUploadCallback extends VODUploadCallback {
}

/*
 * Temporary OSS credentials from the sts/token request, plus the bucket and endpoint that
 * FileUpload puts files into.
 */
package xyz.zenrino.xiaole.modle.bean;

public class StsToken {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    /**
     * Kept as text: StsTokenProvider compares it as a string with a UTC time formatted
     * yyyy-MM-dd'T'HH:mm:ss'Z', so it must keep that form.
     */
    public String expiration;
    public Oss oss;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public Oss getOss() {
        return oss;
    }

    public static class Oss {
        public String bucket;
        public String endPoint;

        public String getBucket() {
            return bucket;
        }

        public String getEndPoint() {
            return endPoint;
        }
    }
}

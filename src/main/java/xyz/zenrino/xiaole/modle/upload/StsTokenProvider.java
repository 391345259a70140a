package xyz.zenrino.xiaole.modle.upload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.bean.StsToken;

/** STS tokens from the service for a user's token; the last one is kept while valid. */
public class StsTokenProvider {

    private final String token;
    private final StsTokenListener listener;
    private StsToken cached;

    public StsTokenProvider(String token, StsTokenListener listener) {
        this.token = token;
        this.listener = listener;
    }

    public void getToken() {
        getToken(listener);
    }

    public void getToken(StsTokenListener tokenListener) {
        if (valid(cached)) {
            tokenListener.onTokenFresh(cached);
            return;
        }
        ModleUtil.post("sts/token", token, StsToken.class, new DataCallBack<StsToken>() {
            @Override
            public void onGetData(StsToken data) {
                cached = data;
                tokenListener.onTokenFresh(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                tokenListener.onTokenFailed(code, errorMessage);
            }
        });
    }

    public void clearToken() {
        cached = null;
    }

    // Valid while more than a minute is left: ISO-8601 UTC times in one format compare as text.
    private static boolean valid(StsToken t) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return t != null && format.format(new Date(System.currentTimeMillis() + 60000)).compareTo(t.getExpiration()) < 0;
    }
}

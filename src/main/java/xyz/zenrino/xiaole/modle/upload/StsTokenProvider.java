package xyz.zenrino.xiaole.modle.upload;

public class StsTokenProvider {

    private final String token;
    private final StsTokenListener listener;

    public StsTokenProvider(String token, StsTokenListener listener) {
        this.token = token;
        this.listener = listener;
    }

    public void getToken() {
        getToken(listener);
    }

    public void getToken(StsTokenListener tokenListener) {
    }

    public void clearToken() {
    }
}

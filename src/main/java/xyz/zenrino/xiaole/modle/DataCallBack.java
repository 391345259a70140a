package xyz.zenrino.xiaole.modle;

/**
 * Receives a model call's answer on the main thread.
 */
public class DataCallBack<T> {

    public void onGetData(T data) {
    }

    public void onFail(int code, String errorMessage) {
    }
}

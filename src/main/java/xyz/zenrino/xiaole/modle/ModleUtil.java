package xyz.zenrino.xiaole.modle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import xyz.zenrino.xiaole.base.utils.TaskPool;

/**
 * Calls the service: form posts to the base URL, answers {"code":0,"msg":"…","data":…}. The
 * system property xiaole.service, when set, names the base URL instead of the one given to init.
 */
public class ModleUtil {

    private static Context context;
    private static String baseUrl;
    private static final OkHttpClient client = new OkHttpClient();

    public static void init(Context context, String baseUrl) {
        ModleUtil.context = context.getApplicationContext();
        ModleUtil.baseUrl = baseUrl;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The service's URL of path.
     */
    public static String url(String path) {
        String url = System.getProperty("xiaole.service", baseUrl);
        return url + (url.endsWith("/") ? "" : "/") + path;
    }

    /**
     * Posts the token and the name/value pairs to path; the answer's data, read as type, goes to
     * callBack on the main thread, a code other than 0 or a network error to its onFail.
     */
    public static <T> void post(String path, String token, final Type type, final DataCallBack<T> callBack, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        if (token != null) {
            form.add("token", token);
        }
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        client.newCall(new Request.Builder().url(url(path)).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, -1, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject answer = JSON.parseObject(response.body().string());
                    final int code = answer.getIntValue("code");
                    if (code != 0) {
                        fail(callBack, code, answer.getString("msg"));
                        return;
                    }
                    final T data = answer.getObject("data", type);
                    TaskPool.myPool().postTaskOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onGetData(data);
                        }
                    });
                } catch (RuntimeException e) {
                    fail(callBack, -1, "数据错误");
                }
            }
        });
    }

    private static void fail(final DataCallBack<?> callBack, final int code, final String message) {
        TaskPool.myPool().postTaskOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(code, message);
            }
        });
    }
}

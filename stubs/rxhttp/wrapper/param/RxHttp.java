package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pictrue.qokghi.editor.util.PolicyServer;

/**
 * Stand-in for RxHttp, which no registry serves (see README): posts a form to a path of the
 * app's server with OkHttp, and parses the JSON answer with Gson, as an Observable.
 */
public class RxHttp {
    private static final OkHttpClient client = new OkHttpClient();
    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(PolicyServer.address + path).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                return new Gson().fromJson(response.body().charStream(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}

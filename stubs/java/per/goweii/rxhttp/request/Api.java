// Stand-in for per.goweii RxHttp (request.Api); written from this app's callers.
package per.goweii.rxhttp.request;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services against one base URL (Gson replies, RxJava2 calls).
 */
public class Api {

    private static String sBaseUrl;
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized void setBaseUrl(String baseUrl) {
        if (baseUrl.equals(sBaseUrl)) {
            return;
        }
        sBaseUrl = baseUrl;
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        sServices.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T api(Class<T> clazz) {
        if (sRetrofit == null) {
            throw new IllegalStateException("Api.setBaseUrl was not called");
        }
        Object service = sServices.get(clazz);
        if (service == null) {
            service = sRetrofit.create(clazz);
            sServices.put(clazz, service);
        }
        return (T) service;
    }
}

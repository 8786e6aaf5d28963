package rt.sngschool.service;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rt.sngschool.MyApplication;

/**
 * Builds the Retrofit services that HttpsService calls. Every service shares one OkHttpClient,
 * whose interceptor adds the login token and the captcha session cookie kept in MyApplication.
 * The base URL of a service is the BASE_URL field its interface declares.
 */
public class ServiceFactory {
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    private static final int READ_TIMEOUT_SECONDS = 30;

    private static ServiceFactory instance;

    private final OkHttpClient client;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceFactory() {
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    MyApplication app = MyApplication.getInstance();
                    // token already holds "Bearer ..."; it is "" before login and while the
                    // captcha SMS is requested, and then no header is sent.
                    if (app != null && !TextUtils.isEmpty(app.token)) {
                        builder.header("Authorization", app.token);
                    }
                    if (app != null && !TextUtils.isEmpty(app.cookie)) {
                        builder.header("Cookie", app.cookie);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    public static synchronized ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    /**
     * Returns the service for the given interface, created on first use.
     *
     * @param serviceClass a Retrofit interface with a String BASE_URL field ending in "/"
     */
    @SuppressWarnings("unchecked")
    public synchronized <S> S createService(Class<S> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrlOf(serviceClass))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(serviceClass);
            services.put(serviceClass, service);
        }
        return (S) service;
    }

    private static String baseUrlOf(Class<?> serviceClass) {
        try {
            return (String) serviceClass.getField("BASE_URL").get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(serviceClass.getName() + " declares no BASE_URL", e);
        }
    }
}

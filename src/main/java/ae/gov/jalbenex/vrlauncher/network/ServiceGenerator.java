package ae.gov.jalbenex.vrlauncher.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place that makes a Retrofit service for a BaseUrl key. APP_INIT and any other key are
 * read from baseurl.properties; SSO_API_BASE_URL and MOL_API_URL come from LinksManager, so
 * those services can only be made once the links are loaded. Every request carries the headers
 * given.
 */
public final class ServiceGenerator {

    private static final String SETTINGS_FILE = "/baseurl.properties";
    private static Properties settings;

    /**
     * Every service's client derives from this one, so all share its connection pool and threads.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrlKey, final Map<String, String> headers) {
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            request.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(request.build());
                    }
                })
                .build();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(baseUrlKey))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // The callbacks update views, so they run on the main thread, as Retrofit does on
                // a device by itself.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build()
                .create(serviceClass);
    }

    private static String getBaseUrl(String baseUrlKey) {
        if (BaseUrl.SSO_API_BASE_URL.equals(baseUrlKey)) {
            return LinksManager.getInstance().getSsoApisUrl();
        } else if (BaseUrl.MOL_API_URL.equals(baseUrlKey)) {
            return LinksManager.getInstance().getMolApiUrl();
        }
        return getSettings().getProperty(baseUrlKey);
    }

    private static synchronized Properties getSettings() {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = ServiceGenerator.class.getResourceAsStream(SETTINGS_FILE)) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
            }
            settings = loaded;
        }
        return settings;
    }
}

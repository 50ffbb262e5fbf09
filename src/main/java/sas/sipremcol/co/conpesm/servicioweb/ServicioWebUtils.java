package sas.sipremcol.co.conpesm.servicioweb;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sas.sipremcol.co.conpesm.utilidades.Constantes;

/**
 * Crea el cliente Retrofit del servicio web (ServicioSiprem) sobre Constantes.getBaseUrl() y el
 * interceptor que pone el token de la app en las cabeceras de cada petición.
 */
public class ServicioWebUtils {

    private static final String TAG = "ServicioWeb";

    /**
     * Token con el que la app se identifica ante el servidor, en la cabecera Authorization.
     */
    private static final String TOKEN_APP = "conpesm-movil";

    public static ServicioSiprem getServicioWeb() {
        return getServicioWeb(TAG);
    }

    /**
     * @param tag etiqueta con la que se registran en el log las peticiones de este cliente.
     */
    public static ServicioSiprem getServicioWeb(final String tag) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.v(tag, message);
            }
        });
        // BASIC: método, URL y código; el cuerpo lleva contraseñas.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(getAuthorizationInterceptor());

        // Con conpesm.base_url puesta, las rutas absolutas (enviarExceciones) van también a ese
        // servidor en vez de a su host fijo.
        if (System.getProperty("conpesm.base_url") != null) {
            final HttpUrl base = HttpUrl.get(Constantes.getBaseUrl());
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme())
                            .host(base.host())
                            .port(base.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        builder.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constantes.getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(ServicioSiprem.class);
    }

    /**
     * Agrega la cabecera Authorization con el token de la app a cada petición.
     */
    public static Interceptor getAuthorizationInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + TOKEN_APP)
                        .build();
                return chain.proceed(request);
            }
        };
    }
}

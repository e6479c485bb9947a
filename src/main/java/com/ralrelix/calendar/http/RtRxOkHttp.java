package com.ralrelix.calendar.http;

import com.ralrelix.calendar.bean.BaseModel;
import com.ralrelix.calendar.bean.YunShiBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The calendar's web calls: Retrofit + RxJava over OkHttp, answers delivered on the main thread. */
public class RtRxOkHttp {
    public interface ApiService {
        /** The almanac of a day: form fields startDate and type=laohuangli. */
        @POST("getData")
        Observable<BaseModel<List<YunShiBean>>> getData(@Body RequestBody body);

        @POST("setFeedback")
        Observable<BaseModel<Object>> setFeedback(@Body RequestBody body);
    }

    public interface CallBack {
        /**
         * With success false, result is the Throwable. requestCode comes back unchanged, so one
         * callback can tell its calls apart.
         */
        void onResult(Object result, boolean success, int requestCode);
    }

    /**
     * Created eagerly. The instance holds no state; the cached service is static.
     */
    private static final RtRxOkHttp INSTANCE = new RtRxOkHttp();
    private static ApiService apiService;
    private static String apiBaseUrl;

    public static RtRxOkHttp getInstance() {
        return INSTANCE;
    }

    /** The API at the current server address. */
    public static synchronized ApiService getApiService() {
        String baseUrl = Constant.getBaseUrl();
        // The client and service are reused until the server property changes. Then both are
        // rebuilt, so calls follow the current address.
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Set only after a successful build. If Retrofit rejects the address, it throws before
            // either field changes.
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }

    /** Runs the call off the main thread and hands the answer (or the error, success false) to callBack on it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void createRtRx(Observable observable, CallBack callBack, int requestCode) {
        // Work runs on io() and the answer on the main thread. Errors go to callBack rather than
        // to RxJava's global error handler.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callBack.onResult(result, true, requestCode),
                        error -> callBack.onResult(error, false, requestCode));
    }
}

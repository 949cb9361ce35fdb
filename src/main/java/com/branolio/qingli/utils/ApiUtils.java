package com.branolio.qingli.utils;

import android.os.Handler;
import android.os.Looper;

import com.branolio.qingli.MyApplication;
import com.branolio.qingli.R;
import com.branolio.qingli.activity.feedback.APIService;
import com.branolio.qingli.activity.feedback.CommonResponseBean;
import com.branolio.qingli.activity.feedback.FeedBackRequest;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls of the app's server. The address is R.string.api_base_url unless the system property
 * qingli.api names another one. Results are delivered on the main thread.
 */
public class ApiUtils {

    /**
     * code of an answer that reports success.
     */
    public static final int CODE_SUCCESS = 200;

    public interface OnApiResult {
        void onSuccess(Object item);

        void onFailure(String msg);
    }

    private static APIService getService() {
        String baseUrl = System.getProperty("qingli.api", MyApplication.getContext().getString(R.string.api_base_url));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                // Retrofit posts to the main thread by itself only where it detects Dalvik.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * Posts one feedback as JSON. onSuccess gets the answer's data; onFailure gets the server's
     * message, or the network error's when no answer came.
     */
    public static void feedBack(String content, String contact, String appName, String version, final OnApiResult onApiResult) {
        FeedBackRequest request = new FeedBackRequest(content, contact, appName, version);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        getService().feedBack(body).enqueue(new Callback<CommonResponseBean>() {
            @Override
            public void onResponse(Call<CommonResponseBean> call, Response<CommonResponseBean> response) {
                CommonResponseBean bean = response.body();
                if (bean == null) {
                    onApiResult.onFailure(response.message());
                } else if (bean.getCode() == CODE_SUCCESS) {
                    onApiResult.onSuccess(bean.getData());
                } else {
                    onApiResult.onFailure(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonResponseBean> call, Throwable t) {
                onApiResult.onFailure(t.getMessage());
            }
        });
    }
}

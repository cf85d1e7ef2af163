/*
 * Sets up process-wide services at startup and hands them to screens through the static instance:
 * SharedPreferences for stored user data, a Gson with an exclusion strategy, the Retrofit CommAPI
 * and the OSS client. All of them are assigned in onCreate, so getInstance, getToken and mCommAPI
 * are usable only after it has run. Every HTTP request goes through one interceptor that appends
 * platform and version query parameters and the stored token header. A 555 response makes it
 * refresh the token synchronously and send the request one more time. Analytics is configured only
 * in the main process.
 */
package com.solnelix.bibo.application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.ExcludeAnnotationExclusionStrategy;
import com.mrxmgd.baselib.util.VersionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.solnelix.bibo.activity.LoginActivity;
import com.solnelix.bibo.bean.LoginInfo;
import com.solnelix.bibo.bean.UserInfoBean;
import com.solnelix.bibo.http.CommAPI;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velvilia.plat.util.VelviliaUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WMApplication extends Application {

     /**
      * Preferences file that holds the "Token", "user", "loginInfo" and "noticeId" entries read
      * and written below.
      */
     public SharedPreferences mSharedPreferences;

     /**
      * Assigned at the start of onCreate, so getInstance returns null before that point.
      */
     private static WMApplication mInstance;

     public Gson mGson;

     public int message;

     String spName = "atc";

     /**
      * The OSS endpoint can be overridden with the bibo.oss.endpoint system property. Otherwise
      * the default is used.
      */
     private String endpoint=System.getProperty("bibo.oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
     private OSS oss;

     // 设置全局默认的下拉刷新头和上拉加载底部
     static {
        // This static block runs when the class loads, so every SmartRefreshLayout created later
        // gets this header and footer unless it sets its own. Both use 12 for the drawable size
        // and the title text size.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColors(Color.parseColor("#f2f2f2"));
            ClassicsHeader header = new ClassicsHeader(context);

            header.setDrawableSize(12);
            header.setTextSizeTitle(12);
            //指定为经典Header
            return header;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(12).setTextSizeTitle(12);
        });
    }

     public static WMApplication getInstance() {
        return mInstance;
    }

     @Override
     protected void attachBaseContext(Context base) {
          super.attachBaseContext(base);
          // Installed in attachBaseContext so that classes from secondary dex files can be loaded
          // before onCreate and the rest of startup run.
          MultiDex.install(this);
     }

     @SuppressLint("ObsoleteSdkInt")
     @Override
     public void onCreate() {
        super.onCreate();

        // Set first so that getInstance already works for any code reached during the remaining
        // startup steps.
        mInstance=this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
             builder.detectFileUriExposure();
        }

        // Mode 0 is MODE_PRIVATE. Setting this before initretrofit matters because the interceptor
        // reads the token from these preferences on every request.
        mSharedPreferences = getSharedPreferences(spName, 0);

        mGson = new GsonBuilder().setExclusionStrategies(new ExcludeAnnotationExclusionStrategy()).create();

        // Only the main process, the one whose name equals the package name, configures analytics,
        // with debug set to false.
        if (shouldInit()) {
             openUmengAnalytics(this, false);
        }

        initretrofit();

        initOSS();

        FileDownloader.setup(this);


        VelviliaUtil.getVelviliaConnect(this);

        }

    /**
     * 初始化 OSS
     */
    private void initOSS() {
            // The credential provider gets temporary OSS credentials from the STS URL in the
            // bibo.oss.sts system property, or from the default.
            OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(System.getProperty("bibo.oss.sts", "https://api.example/app/aliyun_oss_sts"));

            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are 15 * 1000 = 15000 ms. At most 5 requests run at once, and a failed
            // request is retried up to 2 times.
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSSLog.enableLog();


            oss = new OSSClient(this, endpoint, credentialProvider,conf);
        }

    public OSS getOss() {
            return oss;
        }

    OkHttpClient.Builder mClientBuilder;
     Retrofit mRetrofit;
     HttpLoggingInterceptor mInterceptor;
     public CommAPI mCommAPI;

     /**
      * Builds the one OkHttp client and Retrofit instance whose CommAPI the base activity and
      * fragment classes share through mCommAPI.
      */
     public void initretrofit() {
          mClientBuilder = new OkHttpClient.Builder();
          mClientBuilder.addInterceptor(chain -> {
               Request request = chain.request();
               HttpUrl httpUrl = request.url();
               // Keeps the original scheme, host and path and appends four query parameters. For
               // example, a version code of 12 adds version_code=12 next to platform=android and
               // sign=android.
               httpUrl = httpUrl.newBuilder().scheme(httpUrl.scheme()).host(httpUrl.host())
                       .addQueryParameter("platform", "android")
                       .addQueryParameter("sign", "android")
                       .addQueryParameter("version_name", VersionUtils.getVersionName(getApplicationContext()))
                       .addQueryParameter("version_code", VersionUtils.getVersionCode(getApplicationContext()) + "")
                       .build();
               // The token header is read from preferences at send time, so a token saved by
               // setUserToken is used from the next request on.
               okhttp3.Response response = chain.proceed(request.newBuilder()
                       .url(httpUrl)
                       .addHeader("Accept", "application/json")
                       .addHeader("version", VersionUtils.getVersionCode(getApplicationContext()) + "")
                       .addHeader("token", getToken())
                       .method(request.method(), request.body())
                       .build());

               // 555 表示 token 失效，刷新后重发请求
               if (response.code() == 555) {
                    // Closes the rejected response so its connection is released before the
                    // request is sent again.
                    response.close();
                    // getNewToken runs a blocking call on this request's thread. Its result, which
                    // is an empty string when the refresh fails, is stored and then read back by
                    // getToken for the resend.
                    setUserToken(getNewToken());
                    // Only one resend happens. If the resend also returns 555, that response goes
                    // back to the caller unchanged.
                    return chain.proceed(request.newBuilder()
                            .url(httpUrl)
                            .addHeader("Accept", "application/json")
                            .addHeader("version", VersionUtils.getVersionCode(getApplicationContext()) + "")
                            .addHeader("token", getToken())
                            .method(request.method(), request.body())
                            .build());
               }
               return response;
          });

          // The base URL comes from the bibo.api.url system property, or from the default. Read,
          // connect and write timeouts are each 30 seconds. Response bodies are parsed with a
          // plain GsonConverterFactory Gson, not with mGson.
          mRetrofit = new Retrofit.Builder()
                  .baseUrl(System.getProperty("bibo.api.url", "https://api.example/api/"))
                  .client(mClientBuilder
                          .readTimeout(30, TimeUnit.SECONDS)
                          .connectTimeout(30, TimeUnit.SECONDS)
                          .writeTimeout(30, TimeUnit.SECONDS)
                          .build())
                  .addConverterFactory(GsonConverterFactory.create())
                  .build();
          mCommAPI = mRetrofit.create(CommAPI.class);
     }

     /**
      * The refresh counts as successful only when a body exists and its errno is 1. In any other
      * case it opens LoginActivity and returns an empty string. FLAG_ACTIVITY_NEW_TASK is needed
      * because the activity is started from the application context rather than from an activity.
      */
     private String getNewToken() throws IOException {//刷新token
          retrofit2.Response<BaseDictResponse<UserInfoBean>> response = mCommAPI.refreshToken().execute();
          String token = "";
          if (response.body() != null && response.body().getErrno() == 1) {
               token = response.body().getResult().getToken();
          } else {
               Intent intent = new Intent(WMApplication.this, LoginActivity.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               startActivity(intent);
          }

          return token;
     }

     /**
      * Returns true only when one running process has this process's pid and is named after the
      * package. In a secondary process, such as one named "package:remote", the name differs and
      * the result is false.
      */
     private boolean shouldInit() {
          ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
          List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
          String mainProcessName = getPackageName();
          int myPid = android.os.Process.myPid();
          for (ActivityManager.RunningAppProcessInfo info : processInfos) {
               if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
               }
          }
          return false;
     }

     /**
      * Returns an empty string when no token is stored, so the interceptor always sets the token
      * header to a non-null value.
      */
     public String getToken() {
          String token = mSharedPreferences.getString("Token", "");
          if (token != null) {
               return token;
          }
          return "";
     }

     public void setUserInfo(UserInfoBean userInfoBean) {
          // commit writes to disk synchronously before returning. The bean is serialized with
          // mGson, so its exclusion strategy applies.
          mSharedPreferences.edit().putString("user", mGson.toJson(userInfoBean)).commit();
     }

     public void setLoginInfo(LoginInfo loginInfo) {
          mSharedPreferences.edit().putString("loginInfo", mGson.toJson(loginInfo)).commit();
     }

    public String getNoticeId(){
        String noticeId=mSharedPreferences.getString("noticeId","");
        if (noticeId!=null){
            return noticeId;
        }
        return "";
    }

     /**
      * Stored in the same preferences file, and getNoticeId reads it back with an empty-string
      * default.
      */
     public void setNoticeId(String noticeId){
        mSharedPreferences.edit().putString("noticeId",noticeId).commit();
    }

     public void setUserToken(String token) {
          mSharedPreferences.edit().putString("Token", token).commit();
     }

     /**
      * Returns null when setUserInfo has never been called. Otherwise the stored JSON is parsed
      * back with mGson.
      */
     public UserInfoBean getUserInfo() {
          String user = mSharedPreferences.getString("user", null);
          if (user != null) {
               return mGson.fromJson(user, new TypeToken<UserInfoBean>() {
               }.getType());
          }
          return null;
     }

     /**
      * Returns null when no login info has been stored, in the same way as getUserInfo.
      */
     public LoginInfo getLoginInfo() {
          String loginInfo = mSharedPreferences.getString("loginInfo", null);
          if (loginInfo != null) {
               return mGson.fromJson(loginInfo, new TypeToken<LoginInfo>() {
               }.getType());
          }
          return null;
     }

     /**
      * With debug set to false, as onCreate passes it, SDK logging is turned off and encryption is
      * turned on. With true, the reverse applies. Uncaught exceptions are also reported.
      */
     public void openUmengAnalytics(Application application, boolean debug) {
          UMConfigure.init(application, 1, null);
          MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
          MobclickAgent.setCatchUncaughtExceptions(true);
          UMConfigure.setLogEnabled(debug);
          UMConfigure.setEncryptEnabled(!debug);
     }

}

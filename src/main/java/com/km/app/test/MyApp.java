package com.km.app.test;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.util.BlowfishDecrypter;
import app.notify.DownloadNotifier;
import lib.fetch.core.FetchInstance;
import lib.fetch.core.FetchSettings;
import lib.fetch.core.impl.FetchInstanceImpl;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Application class that keeps a static instance and builds the shared fetch instance at startup.
 */
public class MyApp extends MultiDexApplication {

    public String encodedKey = "7wKnE4/kSeI=";
    public String decodedKey = "bbb";

    /**
     * Returns the instance set in onCreate; an earlier call builds a new MyApp here, not the one
     * the system created.
     */
    public static MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * Defaults to true while the preference has never been written.
     */
    public static boolean shouldShowNote() {
        return getInstance()
                .getSharedPreferences("PREF_Acme_MAIN_acmedev", Context.MODE_PRIVATE)
                .getBoolean("pref_Acme_Show_Note_acmedev", true);
    }

    public FetchInstance fetch;

    public static MyApp instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * If decryption throws, the previous decodedKey is returned unchanged.
     */
    public String getDecodedKey() {
        try {
            decodedKey = BlowfishDecrypter.decrypt(encodedKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedKey;
    }

    public FetchInstance getFetch() {

        // Built once, and later calls return the same instance, so the notifier listener is added
        // only once.
        if (fetch == null) {

            FetchSettings.Builder settings = new FetchSettings.Builder(this);
            settings.setConcurrentLimit(10);
            settings.setLoggingEnabled(true);
            settings.setAutoRetryEnabled(true);
            settings.setRetryAttempts(3);

            FetchInstance fetchInstance = FetchInstance.provider.getInstance(settings.build());
            ((FetchInstanceImpl) fetchInstance).addListener(new DownloadNotifier(MyApp.this));

            fetch = fetchInstance;

        }

        return fetch;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before getFetch and before any other static access that goes through
        // getInstance.
        instance = this;

        FirebaseAnalytics.getInstance(this);

        getFetch();

        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

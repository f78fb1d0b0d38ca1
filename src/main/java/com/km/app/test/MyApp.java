/*
 * Application class that turns on multidex, keeps a static instance, and owns one lazily built
 * Fetch downloader for the whole app. onCreate sets that instance, starts analytics, builds the
 * downloader so its notification listener is registered at launch, and initializes the ad network.
 */
package com.km.app.test;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.util.BlowfishDecrypter;
import app.notify.DownloadNotifier;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;

public class MyApp extends MultiDexApplication {

    /**
     * getDecodedKey decrypts encodedKey on demand, and decodedKey keeps its previous value
     * whenever decryption throws.
     */
    public String encodedKey = "7wKnE4/kSeI=";
    public String decodedKey = "bbb";

    public static MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * Reads a flag from private preferences, returning true when the flag was never written.
     */
    public static boolean shouldShowNote() {
        return getInstance()
                .getSharedPreferences("PREF_KmD_MAIN_sampledev", Context.MODE_PRIVATE)
                .getBoolean("pref_KmD_Show_Note_sampledev", true);
    }

    public Fetch fetch;

    public static MyApp instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getDecodedKey() {
        try {
            decodedKey = BlowfishDecrypter.decrypt(encodedKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedKey;
    }

    public Fetch getFetch() {

        // Built only once, with 10 parallel downloads, retry when the network returns and up to 3
        // automatic attempts; the listener is added only here, so it is never registered twice.
        if (fetch == null) {

            FetchConfiguration.Builder settings = new FetchConfiguration.Builder(this);
            settings.setDownloadConcurrentLimit(10);
            settings.enableLogging(true);
            settings.enableRetryOnNetworkGain(true);
            settings.setAutoRetryMaxAttempts(3);

            Fetch fetchInstance = Fetch.Impl.getInstance(settings.build());
            fetchInstance.addListener(new DownloadNotifier(MyApp.this));

            fetch = fetchInstance;

        }

        return fetch;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before getFetch runs, so code reached from here can already use getInstance.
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

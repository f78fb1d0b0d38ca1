/*
 * Four-slide onboarding screen built on AppIntro2, with the skip button hidden. When done, it
 * records in MainActivity's preferences that the first start is over, then closes.
 * startBackgroundTask runs FirstStartRunnable on a new thread for a given activity.
 */
package com.km.app.test.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.FirstStartRunnable;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.km.app.test.MainActivity;
import com.kml4dev.downloader.saver.nowatermark.R;

public class IntroActivityClass extends AppIntro2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSlides();
    }

    public void setupSlides() {
        // The colors are read once, with the single-argument getColor, and reused for every slide.
        final int backgroundColor = getResources().getColor(R.color.introBg_KmD);
        final int titleColor = getResources().getColor(R.color.introTitleColor);
        final int descColor = getResources().getColor(R.color.introDescColor);

        // A single SliderPage is reused: each slide is made from it after its fields change. The
        // title and description colors set here are never reset, so all four slides keep them.
        SliderPage sliderPage = new SliderPage();
        sliderPage.setTitle(getString(R.string.Setp_1_KmD));
        sliderPage.setDescription(getString(R.string.Open_tiktok_App_and_click_on_share_button_KmD));
        sliderPage.setImageDrawable(R.drawable.pic_share);
        sliderPage.setBgColor(backgroundColor);
        sliderPage.setTitleColor(titleColor);
        sliderPage.setDescColor(descColor);
        addSlide(AppIntroFragment.newInstance(sliderPage));

        // From here on, only the title, text, image and background are changed.
        sliderPage.setTitle(getString(R.string.Setp_2_KmD));
        sliderPage.setDescription(getString(R.string.Click_on_copy_link_button_KmD));
        sliderPage.setImageDrawable(R.drawable.pic_copy);
        sliderPage.setBgColor(backgroundColor);
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage.setTitle(getString(R.string.Setp_3_KmD));
        sliderPage.setDescription("Open  Clip Saver and paste Like then Click Download.");
        sliderPage.setImageDrawable(R.drawable.pic_open_myapp);
        sliderPage.setBgColor(backgroundColor);
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage.setTitle(getString(R.string.Setp_4_KmD));
        sliderPage.setDescription("You will be able to see the downloading Dialog ");
        sliderPage.setImageDrawable(R.drawable.pic_download_starting);
        sliderPage.setBgColor(backgroundColor);
        addSlide(AppIntroFragment.newInstance(sliderPage));

        showSkipButton(false);
        setProgressButtonEnabled(true);

        setGoBackLock(true);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The library's no-argument hook runs before the flag is written and the screen closes.
        onDonePressed();
        // FirstStartRunnable reads the flag from MainActivity's getPreferences file, named after
        // MainActivity's class, so it is written there.
        SharedPreferences.Editor editor = getSharedPreferences(MainActivity.class.getName(), MODE_PRIVATE).edit();
        // false marks the first start as done; apply writes it in the background without blocking.
        editor.putBoolean("Pref_firstStart_KmD", false);
        editor.apply();
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        onSkipPressed();
    }

    public static void startBackgroundTask(Activity activity) {
        // A plain thread, not tied to any lifecycle, runs FirstStartRunnable with the given
        // activity.
        new Thread(new FirstStartRunnable(activity)).start();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        onSlideChanged();
    }
}

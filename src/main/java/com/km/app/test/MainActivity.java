/*
 * Main screen of the app. It works out a starting link from shared text, the clipboard or a custom
 * action extra, shows that link in a link-copy fragment, and sends download-complete or settings
 * actions on to the downloads screen. onCreate runs the whole sequence in order: bind the layout,
 * pick the link, show the fragment, navigate if needed, request storage permission, check the rate
 * dialog, wire the buttons, set up the overlay button and load the banner ad. The binding and
 * adView fields are set during that sequence, and adView is released in onDestroy. Rate-dialog
 * state lives in static fields of RateDialogHelper, so all instances of this activity share it.
 */
package com.km.app.test;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binder.OpenDownloadsClickListener;
import app.binder.OpenLastVideoClickListener;
import app.binder.OpenIntroClickListener;
import app.binder.OverlayPermissionClickListener;
import app.binder.PermissionDeniedHandler;
import app.binder.PermissionGrantedHandler;
import app.binder.PermissionRationaleHandler;
import app.binder.RateAppClickListener;
import app.binder.ShareAppClickListener;
import app.binder.layout.ActivityMainBase;
import app.binder.layout.FrgLinkCopyBase;
import app.storage.IntentExtras;
import app.storage.links.LinkResolver;
import app.ui.LinkCopyFragment;
import app.rating.RateCancelListener;
import app.rating.RateDismissClickListener;
import app.rating.RateDismissListener;
import app.rating.RateLaterClickListener;
import app.rating.RateNowClickListener;
import app.rating.RateDialogHelper;
import app.rating.RatingResourceIds;
import app.util.VideoFileReader;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.km.app.test.ui.ActBase;
import com.km.app.test.ui.ActDownloaded;
import com.km.app.test.ui.ActLastVideo;
import com.km.app.test.ui.IntroActivityClass;
import com.kml4dev.downloader.saver.nowatermark.R;
import com.tonyodev.fetch2.Download;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MainActivity extends ActBase {

    /**
     * Assigned in onCreate, and every method that touches views reads it, so none of them may run
     * before onCreate has set it.
     */
    public ActivityMainBase binding;
    /**
     * Created in loadBannerAd and destroyed in onDestroy; it stays null if loadBannerAd never ran,
     * which is why onDestroy checks it first.
     */
    public AdView adView;

    /**
     * Starts ActDownloaded with an explicit intent that carries no extras.
     */
    public void openDownloads(String filter) {
        Intent intent = new Intent(this, ActDownloaded.class);
        startActivity(intent);
    }

    /**
     * Reuses the fragment tagged showfrgInfo_Acme when the fragment manager already holds one, and
     * otherwise creates a new one that receives its starting link through its arguments bundle.
     */
    public void showInfoFragment(String initialValue) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        LinkCopyFragment showLinkCopyFragment = (LinkCopyFragment) fragmentManager.findFragmentByTag("showfrgInfo_Acme");

        // An existing fragment gets the text written straight into its edit field; if that
        // fragment's binding or field is still null, the text is dropped, because no arguments are
        // set on this path.
        if (showLinkCopyFragment != null) {
            FrgLinkCopyBase fragmentBinding = showLinkCopyFragment.binding;
            if (fragmentBinding != null && fragmentBinding.linkEditText != null) {
                fragmentBinding.linkEditText.setText(initialValue);
            }
        } else {
            showLinkCopyFragment = new LinkCopyFragment();
            Bundle bundle = new Bundle();
            bundle.putString(IntentExtras.newLinkExtra, initialValue);
            showLinkCopyFragment.setArguments(bundle);
        }

        // A fragment found by tag is normally already added, so it is only shown; a new one is
        // added to R.id.container under the tag, which is how later calls find it.
        if (showLinkCopyFragment.isAdded()) {
            fragmentTransaction.show(showLinkCopyFragment);
        } else {
            fragmentTransaction.add(R.id.container, showLinkCopyFragment, "showfrgInfo_Acme");
        }
        // commit() runs asynchronously, so a findFragmentByTag made right after this call may not
        // see a newly added fragment yet.
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 2084: result of the overlay permission screen
        if (requestCode == 2084) {
            // Below API 23 the overlay check does not exist, so the toast appears there as well as
            // when the user left the permission off.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "Draw over other app permission not available.", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code goes to the superclass, so fragments and other handlers still
            // receive their results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because every later step reaches views through binding.
        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);

        FirebaseAnalytics.getInstance(this);

        setContext(this);

        Intent intent = getIntent();
        // String.valueOf turns a null action or type into the text "null", so the equals checks
        // below never run into a null.
        String action = String.valueOf(intent.getAction());
        String type = String.valueOf(intent.getType());

        String initialValue = "";

        if (Intent.ACTION_SEND.equals(action)) {

            // Example: a share of type text/plain with EXTRA_TEXT set uses that text, while a
            // shared image or empty text leaves initialValue as an empty string.
            if ("text/plain".equals(type) && !TextUtils.isEmpty(intent.getStringExtra(Intent.EXTRA_TEXT))) {
                initialValue = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        } else {
            // When the intent is not a share, the clipboard is read, and its text is kept only
            // when LinkResolver reports a handler for it, so unrelated clipboard content never
            // fills the field.
            initialValue = VideoFileReader.getClipboardText(MainActivity.this);
            if (initialValue == null || !LinkResolver.hasHandler(initialValue)) initialValue = "";
        }

        // An intent whose action equals the newLinkExtra key and that carries that extra overrides
        // whatever value was chosen above.
        if (IntentExtras.newLinkExtra.equals(action)
                && getIntent().getExtras().containsKey(IntentExtras.newLinkExtra)) {
            initialValue = getIntent().getExtras().getString(IntentExtras.newLinkExtra);
        }

        showInfoFragment(initialValue);

        // Both branches open the downloads screen only after the link fragment has been queued, so
        // that fragment is still present when the user comes back.
        if ("com.str_KmD.newdownloader.demo:action_Download_Complete".equals(action)) {

            String videoIDs = "";
            Download download;

            if (getIntent().getExtras().containsKey(IntentExtras.videoActivityExtra)) {
                videoIDs = getIntent().getExtras().getString(IntentExtras.videoActivityExtra);
                download = getIntent().getExtras().getParcelable(IntentExtras.videoActivityExtra);
            }
            openDownloads(videoIDs);
        } else if (IntentExtras.settingActivityExtra.equals(action)) {
            openDownloads("");
        }

        // Storage permission is requested on every creation, and its result handlers run later,
        // after onCreate has returned.
        initFetch(this);

        showRateDialog();

        binding.btnDownload.setOnClickListener(new OpenDownloadsClickListener(this));

        binding.btnLastseen.setOnClickListener(new OpenLastVideoClickListener(this));

        binding.btnRate.setOnClickListener(new RateAppClickListener(this));

        binding.btnShare.setOnClickListener(new ShareAppClickListener(this));

        binding.btnSetting.setOnClickListener(new OpenIntroClickListener(this));

        IntroActivityClass.startBackgroundTask(this);

        setupOverlayButton(null);

        loadBannerAd(binding.layadsspece);
    }

    @Override
    public void onDestroy() {
        // Frees the ad view before the activity is torn down; the field is null when onCreate
        // never reached loadBannerAd.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    public void openLastVideo() {
        startActivity(new Intent(this, ActLastVideo.class));
    }

    public void initFetch(final Context context) {
        // Asks for storage permission; the granted, denied and rationale handlers are all bound to
        // this activity.
        AndPermission.with(context)
                .permission(Permission.Group.STORAGE)
                .onGranted(new PermissionGrantedHandler(this))
                .onDenied(new PermissionDeniedHandler(this))
                .rationale(new PermissionRationaleHandler(this))
                .start();
    }

    /**
     * The button is wired to request overlay permission only on API 23 and above while that
     * permission is not granted; in every other case it is hidden, because the permission is
     * already held or cannot be requested through settings.
     */
    public void setupOverlayButton(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                binding.notifyMeButton.setOnClickListener(new OverlayPermissionClickListener(MainActivity.this));
            } else binding.notifyMeButton.setVisibility(View.GONE);
        } else binding.notifyMeButton.setVisibility(View.GONE);
    }

    public void showRateDialog() {
        // The static config is replaced on every call before onStart, so the checks below always
        // read these two values.
        RateDialogHelper.config = new RateDialogHelper.Config(2, 7);

        RateDialogHelper.onStart(this);

        // Show only when not opted out and either enough launches or enough days have passed
        boolean shouldShow;
        if (RateDialogHelper.optOut) {
            shouldShow = false;
        } else if (RateDialogHelper.launchTimes >= RateDialogHelper.config.criteriaLaunchTimes) {
            shouldShow = true;
        } else {
            // Example: with criteriaInstallDays at 7, criteriaMillis is 604,800,000, and the
            // dialog then shows only when both the install date and the last ask-later date are at
            // least that far in the past.
            long criteriaMillis = TimeUnit.DAYS.toMillis(RateDialogHelper.config.criteriaInstallDays);
            shouldShow = new Date().getTime() - RateDialogHelper.installDate.getTime() >= criteriaMillis
                    && new Date().getTime() - RateDialogHelper.askLaterDate.getTime() >= criteriaMillis;
        }

        if (shouldShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            WeakReference<AlertDialog> dialogRef = RateDialogHelper.dialogRef;
            // The weak reference lets an old dialog be collected along with its activity, while a
            // dialog that is still live blocks a second one from being built.
            if (dialogRef == null || dialogRef.get() == null) {
                RateDialogHelper.Config config = RateDialogHelper.config;
                // A resource id of zero in the config means unset, so each text falls back to its
                // default resource from RatingResourceIds.
                int titleId = RateDialogHelper.Config.titleId(config) != 0
                        ? RateDialogHelper.Config.titleId(config) : RatingResourceIds.rta_dialog_title;
                int messageId = RateDialogHelper.Config.messageId(config) != 0
                        ? RateDialogHelper.Config.messageId(config) : RatingResourceIds.rta_dialog_message;
                int cancelButtonId = RateDialogHelper.Config.cancelButtonId(config) != 0
                        ? RateDialogHelper.Config.cancelButtonId(config) : RatingResourceIds.rta_dialog_cancel;
                int noButtonId = RateDialogHelper.Config.noButtonId(config) != 0
                        ? RateDialogHelper.Config.noButtonId(config) : RatingResourceIds.rta_dialog_no;
                int okButtonId = RateDialogHelper.Config.okButtonId(config) != 0
                        ? RateDialogHelper.Config.okButtonId(config) : RatingResourceIds.rta_dialog_ok;

                builder.setTitle(titleId);
                builder.setMessage(messageId);
                builder.setCancelable(config.cancelable);
                builder.setPositiveButton(okButtonId, new RateNowClickListener(this));
                builder.setNeutralButton(cancelButtonId, new RateLaterClickListener(this));
                builder.setNegativeButton(noButtonId, new RateDismissClickListener(this));
                builder.setOnCancelListener(new RateCancelListener(this));
                builder.setOnDismissListener(new RateDismissListener());

                AlertDialog dialog = builder.create();
                dialog.show();
                // Stored after show() so the next call sees a live dialog and skips building
                // another.
                RateDialogHelper.dialogRef = new WeakReference<>(dialog);
            }
        }
    }

    public void loadBannerAd(LinearLayout adsSpaceLayout) {

        // The placement id comes from a string resource, and the banner uses the 90dp-tall size.
        String banner_add = getString(R.string.vskBnrMain);

        adView = new AdView(this, banner_add, AdSize.BANNER_HEIGHT_90);

        // The view is attached to the layout before loadAd, so the ad has a place to render.
        adsSpaceLayout.addView(adView);

        adView.loadAd();
    }

}

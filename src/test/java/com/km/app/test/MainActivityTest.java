/*
 * Drives the main activity through Robolectric, one fresh activity per launch() call, and checks
 * what the user sees and what the activity starts: the link field's prefill, the paste and
 * download buttons, the clipboard-monitor switch, the rate dialog, the header buttons, the overlay
 * button and the intro. All launches in a test share one application and its preferences, so
 * launch counts and the switch state carry over from one launch to the next. setUp clears the
 * static dialog reference and marks the first start as done, so only the intro test sees a first
 * start. Snackbars and screen text are found by matching visible text, not by view id.
 */
package com.km.app.test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.rating.RateDialogHelper;
import app.ui.DownloadDialog;
import app.ui.LinkCopyFragment;

import com.km.app.test.service.MonitorClipBoard;
import com.km.app.test.ui.IntroActivityClass;
import com.kml4dev.downloader.saver.nowatermark.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the app starts it: link field, buttons, clipboard switch, rate dialog, intro. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * KWAI is clipboard text with words around a link, used wherever a link is expected to be
     * accepted; links on other hosts in this class are expected to be rejected.
     */
    static final String PKG = "com.kml4dev.downloader.saver.nowatermark", KWAI = "look http://kw.ai/p/abc";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // dialogRef is static, so without this it would keep whatever an earlier test in the same
        // process left in it.
        RateDialogHelper.dialogRef = null;
        // commit writes synchronously, so the value is in place before the first launch reads it;
        // false keeps launches from opening the intro.
        mainPrefs().edit().putBoolean("Pref_firstStart_KmD", false).commit();
    }

    SharedPreferences mainPrefs() {
        // Mode 0 is private; this is the preferences file the activity uses, named after its
        // class.
        return app.getSharedPreferences(MainActivity.class.getName(), 0);
    }

    SharedPreferences ratePrefs() {
        return app.getSharedPreferences(RateDialogHelper.PREF_NAME, 0);
    }

    MainActivity launch(Intent intent) {
        // setup() moves the activity through create, start, resume and visible; idle() then runs
        // the tasks that these posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void clip(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", text));
    }

    static LinkCopyFragment fragment(MainActivity activity) {
        // Returns null when the fragment was never added, so field() would then throw a
        // NullPointerException.
        return (LinkCopyFragment) activity.getSupportFragmentManager().findFragmentByTag("showfrgInfo_Acme");
    }

    static String field(MainActivity activity) {
        return fragment(activity).binding.linkEditText.getText().toString();
    }

    /**
     * Recursive search for a shown TextView whose text equals the given text exactly; isShown
     * needs the view and all its ancestors to be visible.
     */
    static boolean shows(View view, CharSequence text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean snackbar(Activity activity, int stringId) {
        return shows(activity.getWindow().getDecorView(), activity.getString(stringId));
    }

    static AlertDialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked; a dismissed dialog or one that is not an
        // AlertDialog gives null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void startPrefillsSharedTextOrSupportedClipboardLinkAndAsksForStorage() {
        MainActivity activity = launch();
        assertEquals("", field(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        // A mixed answer, read granted and write denied, must be handled without an exception.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // A link on an unsupported host leaves the field empty, while supported clipboard text is
        // copied whole, words around the link included.
        clip("http://example.com/v/1");
        assertEquals("", field(launch()));
        clip(KWAI);
        assertEquals(KWAI, field(launch()));
        String shared = "see http://www.kwai.com/photo/9";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared);
        assertEquals(shared, field(launch(send)));
        // Shared text is used only for the text/plain type; the same text sent as image/png leaves
        // the field empty.
        assertEquals("", field(launch(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_TEXT, shared))));
    }

    @Test
    public void pasteButtonTakesSupportedClipboardLinkElseInvalidLinkSnackbar() {
        MainActivity activity = launch();
        clip(KWAI);
        fragment(activity).binding.btnPasteLink.performClick();
        assertEquals(KWAI, field(activity));

        // An unsupported link leaves the earlier text in place; idle() lets the posted snackbar
        // appear.
        clip("http://example.com/v/1");
        fragment(activity).binding.btnPasteLink.performClick();
        idle();
        assertEquals(KWAI, field(activity));
        assertTrue(snackbar(activity, R.string.Invalid_link_KmD));
    }

    @Test
    public void downloadButtonChecksTheLinkAndOpensTheDownloadDialog() throws Exception {
        MainActivity activity = launch();
        LinkCopyFragment fragment = fragment(activity);
        // Text without a scheme gets one message and a full link on an unsupported host another;
        // neither opens the fragment tagged "dialog".
        fragment.binding.linkEditText.setText("kw.ai");
        fragment.binding.btnDownload.performClick();
        idle();
        assertTrue(snackbar(activity, R.string.Please_Add_Currect_link_KmD));
        fragment.binding.linkEditText.setText("http://example.com/v/1");
        fragment.binding.btnDownload.performClick();
        idle();
        assertTrue(snackbar(activity, R.string.Invalid_link_KmD));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        try (MockWebServer server = new MockWebServer()) {
            // A page without a video is expected to end in a dialog text starting with "Error";
            // the recorded path shows that the link was taken out of the words around it and
            // fetched as given.
            server.enqueue(new MockResponse().setBody("<html><body>no video here</body></html>"));
            server.start();
            fragment.binding.linkEditText.setText("get " + server.url("/kwai.com/photo/1") + " now");
            fragment.binding.btnDownload.performClick();
            // The dialog's spinner animates for ever, so the looper is never idle: run it task by task.
            long end = System.currentTimeMillis() + 10_000;
            // Stops at the error or after ten seconds; the next assertion fails if the deadline
            // ran out.
            while (System.currentTimeMillis() < end && !error(activity)) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertTrue(error(activity)); // the page has no video
            assertTrue(((DownloadDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().isShowing());
            // takeRequest gives null after its ten-second wait, and getPath would then throw.
            assertEquals("/kwai.com/photo/1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        }
    }

    static boolean error(MainActivity activity) {
        DownloadDialog dialog = (DownloadDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // binding stays null until the dialog's view exists, so an early check counts as no error
        // yet.
        return dialog != null && dialog.binding != null && dialog.binding.progressWaitingText.getText().toString().startsWith("Error");
    }

    @Test
    public void monitorSwitchStoresItsStateAndStartsOrStopsTheService() {
        MainActivity activity = launch();
        // Drains the services that launch started, so each round sees only the intent from its own
        // click.
        while (shadowOf(app).getNextStartedService() != null) { }
        LinkCopyFragment fragment = fragment(activity);
        // The switch starts on: the first click is expected to turn it off and the second on, and
        // each click disables the switch, starts exactly one service intent and changes what
        // MyApp.shouldShowNote returns.
        for (boolean on : new boolean[] {false, true}) {
            // Moves the looper clock on one second before each click, so delayed tasks left by the
            // previous click can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            fragment.binding.notifySwitch.performClick();
            assertEquals(on, fragment.binding.notifySwitch.isChecked());
            assertEquals(on, MyApp.shouldShowNote());
            assertFalse(fragment.binding.notifySwitch.isEnabled());
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(MonitorClipBoard.class.getName(), service.getComponent().getClassName());
            assertEquals(on ? "com.str_KmD.newdownloader.demo:action_start_service"
                    : "com.str_KmD.newdownloader.demo:action_stop_service", service.getAction());
            assertNull(shadowOf(app).getNextStartedService());
        }
        // A new launch reads the stored state, so the switch comes up checked after the last click
        // turned it on.
        assertTrue(fragment(launch()).binding.notifySwitch.isChecked());
    }

    @Test
    public void rateDialogShowsOnSecondLaunchAndRateNowOpensTheStoreForGood() {
        // The first launch shows nothing; the dialog is expected from the second launch on.
        launch();
        assertNull(rateDialog());
        MainActivity second = launch();
        AlertDialog dialog = rateDialog();
        assertEquals(second.getString(R.string.rta_dialog_ok), dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        // "Rate now" opens the store through a market uri and sets the opt-out flag, so no later
        // launch shows the dialog.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PKG, store.getDataString());
        assertTrue(ratePrefs().getBoolean(RateDialogHelper.KEY_OPT_OUT, false));
        assertNull(rateDialog());
        launch();
        assertNull(rateDialog());
    }

    @Test
    public void rateDialogLaterAndCancelRestartTheCountNoStopsItAndSevenDaysAlsoShowIt() {
        // 0 stands for a cancel by back. Preferences are cleared each round, so two launches
        // always bring the dialog up; both ways out must drop the launch count and store the
        // ask-later time as now.
        for (int which : new int[] {0, Dialog.BUTTON_NEUTRAL}) { // 0: cancelled with back
            ratePrefs().edit().clear().commit();
            launch();
            launch();
            if (which == 0) rateDialog().cancel(); else rateDialog().getButton(which).performClick();
            idle();
            assertNull(rateDialog());
            assertFalse(ratePrefs().contains(RateDialogHelper.KEY_LAUNCH_TIMES));
            // Checks that the ask-later time was stored less than a minute ago.
            assertTrue(new Date().getTime() - ratePrefs().getLong(RateDialogHelper.KEY_ASK_LATER_DATE, 0) < 60_000);
            launch();
            assertNull(rateDialog());
        }
        // An install date eight days back, with ask-later set just now, shows nothing; moving
        // ask-later eight days back with zero launches then brings the dialog up on a single
        // launch.
        long eightDaysAgo = new Date().getTime() - TimeUnit.DAYS.toMillis(8);
        ratePrefs().edit().putInt(RateDialogHelper.KEY_LAUNCH_TIMES, 0).putLong(RateDialogHelper.KEY_INSTALL_DATE, eightDaysAgo).commit();
        launch();
        assertNull(rateDialog()); // installed 8 days ago, but asked to be reminded later just now
        ratePrefs().edit().putInt(RateDialogHelper.KEY_LAUNCH_TIMES, 0)
                .putLong(RateDialogHelper.KEY_ASK_LATER_DATE, eightDaysAgo).commit();
        launch();
        // "No" sets opt-out, and two more launches, enough for the count, still show nothing.
        rateDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(ratePrefs().getBoolean(RateDialogHelper.KEY_OPT_OUT, false));
        launch();
        launch();
        assertNull(rateDialog());
    }

    @Test
    public void headerRateAndShareButtonsOpenTheStorePageAndAChooser() {
        MainActivity activity = launch();
        // Rate opens the store page by ACTION_VIEW; share wraps a plain-text SEND of the same page
        // in a chooser.
        activity.binding.btnRate.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG, store.getDataString());
        activity.binding.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void overlayButtonAsksForThePermissionAndToastsWhileItIsMissing() {
        MainActivity activity = launch();
        // The permission screen is expected with request code 2084 and a package uri for this app.
        activity.binding.notifyMeButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2084, asked.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + PKG, asked.intent.getDataString());
        // A cancelled result while overlays still cannot be drawn gives the toast.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Draw over other app permission not available.", ShadowToast.getTextOfLatestToast());

        // Once overlays are allowed, a further result adds no toast, so the count stays 1, and a
        // new launch hides the button.
        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(2084, Activity.RESULT_OK, null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, launch().binding.notifyMeButton.getVisibility());
    }

    static boolean startedIntro(Activity activity) {
        // Consumes the started-activity queue up to and including the intro; anything queued after
        // it stays.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (new ComponentName(activity, IntroActivityClass.class).equals(intent.getComponent())) return true;
        }
        return false;
    }

    @Test
    public void firstStartAndSettingsButtonOpenTheIntroWhichShowsFourStepsUntilDone() throws Exception {
        // Clearing drops the flag, so this launch counts as a first start. Polling runs up to 200
        // times 50 ms, ten seconds, sleeping so that work done off the main thread can post back
        // before idle() runs it.
        mainPrefs().edit().clear().commit();
        MainActivity first = launch();
        boolean opened = false;
        for (int i = 0; i < 200 && !opened; i++) {
            Thread.sleep(50);
            idle();
            opened = startedIntro(first);
        }
        assertTrue(opened);
        // The first start has already stored false, so the next launch is not a first start.
        assertFalse(mainPrefs().getBoolean("Pref_firstStart_KmD", true));
        MainActivity second = launch();
        // Waits one second the same way, giving an intro the chance to start, before checking that
        // none did.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(startedIntro(second));
        second.binding.btnSetting.performClick();
        assertTrue(startedIntro(second));

        // Set to true so the intro runs as on a first start; finishing it is expected to store
        // false again.
        mainPrefs().edit().putBoolean("Pref_firstStart_KmD", true).commit();
        IntroActivityClass activity = Robolectric.buildActivity(IntroActivityClass.class).setup().get();
        View root = activity.getWindow().getDecorView();
        int[] steps = {R.string.Setp_1_KmD, R.string.Setp_2_KmD, R.string.Setp_3_KmD, R.string.Setp_4_KmD};
        for (int step = 0; step < steps.length; step++) {
            assertTrue(shows(root, activity.getString(steps[step])));
            ArrayList<View> found = new ArrayList<>();
            // The button is found by content description "next"; it reads NEXT on the first three
            // steps and DONE on the fourth (index 3), and clicking DONE finishes the activity.
            root.findViewsWithText(found, "next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            TextView next = (TextView) found.get(0);
            assertEquals(step == 3 ? "DONE" : "NEXT", next.getText().toString());
            assertFalse(activity.isFinishing());
            next.performClick();
        }
        assertTrue(activity.isFinishing());
        assertFalse(mainPrefs().getBoolean("Pref_firstStart_KmD", true));
    }
}

/*
 * Runs the launcher activity under Robolectric against a local translate server whose address
 * replaces Constants.translate_url before each test. Helpers drive the screen: translate and speak
 * send text or a recognizer result and then wait in reply until the progress dialog closes,
 * rowView lays out the list so row 0 is bound, and tapRow opens the edit dialog. Static state
 * shared between tests (the history list, the adapter's ad flag and the bought flag) is reset
 * after each test. The expected rows show the local server returning each sentence tagged with its
 * language pair, such as "[en-GB>hi-IN] Hi.".
 */
package com.ad.hindi.translation.speaktotranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.hindi.translation.speaktotranslate.Pojo.ModelClass;
import com.ad.hindi.translation.speaktotranslate.activities.SpeakTranslateActivity;
import com.ad.hindi.translation.speaktotranslate.activities.SpeakViews;
import com.ad.hindi.translation.speaktotranslate.adapters.RecyclerViewAdapter;
import com.ad.hindi.translation.speaktotranslate.constants.Constants;
import com.ad.hindi.translation.speaktotranslate.preferences.PreferenceClass;
import com.example.myvolumebooster.Purchase.PaymentSingleton;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import billing.BillingClient;
import co.mobiwise.materialintro.view.MaterialIntroView;
import translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class SpeakTranslateActivityTest {

    private HttpServer server;
    private ActivityController<? extends Activity> controller;
    private SpeakTranslateActivity activity;

    @Before
    public void serve() throws Exception {
        // The port is read back from the running server, so the URL points at whatever port it
        // actually bound.
        server = TranslateServer.start(0);
        Constants.translate_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single";
    }

    @After
    public void stop() {
        server.stop(0);
        // The history list and the adapter flag are static, so a test that skipped this would
        // start with old rows, and with the ad row never loading.
        SpeakTranslateActivity.listContentArr.clear();
        RecyclerViewAdapter.flag = false;
        BillingClient.setBought(PaymentSingleton.SUBSCRIPTION_ID, false);
    }

    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        // The activity class is found through the launcher intent, so the test covers the activity
        // the manifest really launches.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ad.hindi.translation.speaktotranslate");
        // setup() takes the activity through create, start and resume and makes it visible before
        // the looper is idled.
        controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        activity = (SpeakTranslateActivity) controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void reply() throws InterruptedException {
        // The loop has no timeout: it sleeps and runs main-looper tasks until the latest dialog is
        // no longer a showing ProgressDialog, and returns at once if no such dialog is up.
        for (Dialog d = ShadowDialog.getLatestDialog(); d instanceof ProgressDialog && d.isShowing(); idle()) {
            Thread.sleep(10);
        }
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void translate(String text) throws InterruptedException {
        ((EditText) view(R.id.ContentText)).setText(text);
        view(R.id.translate).performClick();
        reply();
    }

    private String speak(int mic, String spoken) throws InterruptedException {
        view(mic).performClick();
        // The mic click started a recognizer intent; sending RESULT_OK with a one-item
        // EXTRA_RESULTS list makes it look as if the spoken text was heard.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> results = new ArrayList<>(List.of(spoken));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        reply();
        // The language the activity asked the recognizer for is returned, so a test can check
        // which side's code each mic uses.
        return asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    private static long interstitials() {
        // String.valueOf turns a null message into "null", so dialogs without a message are not
        // counted and do not fail the test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Test interstitial ad".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count();
    }

    private static ModelClass row(int position) {
        return SpeakTranslateActivity.listContentArr.get(position);
    }

    private View rowView(int id) {
        RecyclerView list = view(R.id.recycleView);
        // Robolectric does not lay the list out on its own, so an explicit measure and a 1000 by
        // 2000 layout bind row 0 before its holder is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // An id of 0 returns the row's own view rather than a child of it.
        return id == 0 ? row : row.findViewById(id);
    }

    private Dialog tapRow() {
        rowView(0).performClick();
        // The edit dialog is a DialogFragment, so the pending transaction must run before its
        // Dialog exists.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ShadowDialog.getLatestDialog();
    }

    private void select(int item) {
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms, one second in all, with computeScroll run after each step so the
        // drawer's slide animation finishes.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void launchesFromLauncher() throws Exception {
        launch();
        Spinner input = view(R.id.input_spinner), output = view(R.id.output_spinner);
        assertEquals(21, input.getCount());
        assertEquals(20, input.getSelectedItemPosition());
        assertEquals(14, output.getSelectedItemPosition());
        // One banner in adContainerView and one native ad in adFrame, because nobody has bought
        // the subscription.
        assertEquals(1, ((ViewGroup) view(R.id.adContainerView)).getChildCount());
        assertEquals(1, activity.adFrame.getChildCount());
    }

    @Test
    public void subscriptionOfferOnFirstTwoLaunchesAndIntroOnFirst() throws Exception {
        List<Integer> dialogs = new ArrayList<>();
        List<Boolean> intro = new ArrayList<>();
        // All three launches happen in one test, so the preferences written by earlier launches
        // are still there, and only the first two show the offer dialog.
        for (int i = 0; i < 3; i++) {
            ShadowDialog.reset();
            launch();
            dialogs.add(ShadowDialog.getShownDialogs().size());
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            intro.add(decor.getChildAt(decor.getChildCount() - 1) instanceof MaterialIntroView);
        }
        assertEquals(List.of(1, 1, 0), dialogs);
        assertEquals(List.of(true, false, false), intro);
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        launch();
        translate("   ");
        assertEquals("First write the text here", ShadowToast.getTextOfLatestToast());
        assertTrue(SpeakTranslateActivity.listContentArr.isEmpty());
    }

    @Test
    public void translatesEverySentenceWhole() throws Exception {
        launch();
        // &, + and # must reach the server intact and each sentence must come back, so the
        // expected text has two tagged sentences.
        translate("Tom & Jerry + friends. Is #1 here?");
        assertEquals("[en-GB>hi-IN] Tom & Jerry + friends. [en-GB>hi-IN] Is #1 here?", row(0).getTranslationTo());
        // The ad row comes right after the newest translation.
        assertEquals(SpeakViews.Ads, row(1).getSpeakViews());
        assertEquals(View.GONE, view(R.id.globe_layout).getVisibility());
        assertEquals("", ((EditText) view(R.id.ContentText)).getText().toString());
        // A loopback socket that never accepts lets the test check that the click returns within 5
        // seconds while the progress dialog is still up.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Constants.translate_url = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            long start = System.nanoTime();
            ((EditText) view(R.id.ContentText)).setText("Wait.");
            view(R.id.translate).performClick();
            assertTrue(System.nanoTime() - start < 5_000_000_000L);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // reply() runs only after the try block has closed the socket, and the test then expects
        // the no-response toast.
        reply();
        assertEquals("No Response from server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leftMicTranslatesInputAndOffersInterstitialOnSecondResult() throws Exception {
        launch();
        assertEquals("en-GB", speak(R.id.iv_input_mic, "Good morning."));
        assertEquals("[en-GB>hi-IN] Good morning.", row(0).getTranslationTo());
        assertEquals(0, interstitials());
        speak(R.id.iv_input_mic, "Good night.");
        // The first mic result shows no interstitial and the second shows one.
        assertEquals(1, interstitials());
    }

    @Test
    public void rightMicTranslatesBackAndKeyboardGoesForward() throws Exception {
        launch();
        // The right mic asks for the output language and translates from hi-IN to en-GB, and the
        // row stores state false.
        assertEquals("hi-IN", speak(R.id.iv_output_mic, "Namaste."));
        assertEquals("[hi-IN>en-GB] Namaste.", row(0).getTranslationTo());
        assertFalse(row(0).isState());
        assertEquals("hi-IN", row(0).getLanguageFrom());
        EditText input = view(R.id.ContentText);
        input.setText("Thank you.");
        // IME_ACTION_DONE translates forward, from the input language to the output language, just
        // as the translate button does.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        reply();
        assertEquals("[en-GB>hi-IN] Thank you.", row(0).getTranslationTo());
        assertTrue(row(0).isState());
    }

    @Test
    public void micWithoutRecognizerToasts() throws Exception {
        launch();
        // With checkActivities on, starting an activity that nothing resolves throws, which leads
        // to the not-supported toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        view(R.id.iv_input_mic).performClick();
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenAndSwappedLanguagesAreSent() throws Exception {
        launch();
        ((Spinner) view(R.id.output_spinner)).setSelection(4);
        idle();
        translate("Hello.");
        assertEquals("[en-GB>fr-FR] Hello.", row(0).getTranslationTo());
        assertEquals(R.drawable.flag_fr, row(0).getOutputDrawable());
        view(R.id.languageswap).performClick();
        idle();
        assertEquals(4, ((Spinner) view(R.id.input_spinner)).getSelectedItemPosition());
        assertEquals(20, ((Spinner) view(R.id.output_spinner)).getSelectedItemPosition());
        // After a swap, both spinner positions are written to PreferenceClass.
        assertEquals(4, PreferenceClass.getInputLangPosition(activity));
        assertEquals(20, PreferenceClass.getOutputLangPosition(activity));
        translate("Bonjour.");
        assertEquals("[fr-FR>en-GB] Bonjour.", row(0).getTranslationTo());
    }

    @Test
    public void rowActionsShareCopySpeakAndDelete() throws Exception {
        launch();
        translate("Hi.");
        String text = row(0).getTranslationTo();
        rowView(R.id.btn_share).performClick();
        // createChooser puts the shared intent inside EXTRA_INTENT, so the text is read from that
        // inner intent.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT));
        rowView(R.id.btn_copy).performClick();
        assertEquals(text, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        rowView(R.id.btn_speak).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The engine starts only after the test calls onInit with SUCCESS, and speech then uses
        // the row's output locale.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(text, tts.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("hi-IN"), tts.getCurrentLanguage());
        rowView(R.id.btn_delete).performClick();
        assertTrue(SpeakTranslateActivity.listContentArr.isEmpty());
        // Deleting the only translation empties the list, ad row included, and the globe layout is
        // shown again.
        assertEquals(View.VISIBLE, view(R.id.globe_layout).getVisibility());
    }

    @Test
    public void firstSpeakWaitsForReadyEngineAndDestroyEndsIt() throws Exception {
        launch();
        translate("Hi.");
        rowView(R.id.btn_speak).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertNull(tts.getLastSpokenText());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(row(0).getTranslationTo(), tts.getLastSpokenText());
        controller.pause().stop().destroy();
        // Destroying the activity shuts down the speech engine and clears the static history.
        assertTrue(tts.isShutdown());
        assertTrue(SpeakTranslateActivity.listContentArr.isEmpty());
    }

    @Test
    public void editDialogSavesAndDeletes() throws Exception {
        launch();
        translate("One.");
        translate("Two.");
        Dialog dialog = tapRow();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Edited");
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Edited", row(0).getTranslationTo());
        // The list now reads Two, ad row, One, because the newest row goes first with the ad right
        // under it.
        assertEquals("[en-GB>hi-IN] One.", row(2).getTranslationTo());
        tapRow().findViewById(R.id.btn_delete).performClick();
        assertEquals(2, SpeakTranslateActivity.listContentArr.size());
        // Deleting row 0 leaves the ad row on top, followed by One.
        assertEquals(SpeakViews.Ads, row(0).getSpeakViews());
    }

    @Test
    public void drawerItemsWork() throws Exception {
        launch();
        DrawerLayout drawer = view(R.id.drawlerLayout);
        view(R.id.drawer).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        select(R.id.nav_share_us);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ad.hindi.translation.speaktotranslate"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(R.id.nav_rate_app);
        // The expected toast text starts with a space, and the assertion matches it exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        select(R.id.nav_home);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void subscriptionStaysUnpaidUntilBoughtThenHidesAds() throws Exception {
        launch();
        view(R.id.subscriptionImageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_subscribe).performClick();
        assertEquals("Subscription is not available now", ShadowToast.getTextOfLatestToast());
        BillingClient.setBought(PaymentSingleton.SUBSCRIPTION_ID, true);
        // A purchase result arrives under BillingClient.PURCHASE_REQUEST_CODE once the store
        // reports the subscription as bought.
        activity.onActivityResult(BillingClient.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals("Successfully Purchased", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.adContainerView).getVisibility());
        assertEquals(View.GONE, view(R.id.globe_layout).getVisibility());
        select(R.id.nav_subscription);
        assertEquals("Already Susbcribed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingUserGetsNoAdsNorOffer() throws Exception {
        BillingClient.setBought(PaymentSingleton.SUBSCRIPTION_ID, true);
        launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(0, ((ViewGroup) view(R.id.adContainerView)).getChildCount());
        assertEquals(View.GONE, activity.adFrame.getVisibility());
        // Two mic results would show an interstitial to a non-paying user, but here none appears.
        speak(R.id.iv_input_mic, "One.");
        speak(R.id.iv_input_mic, "Two.");
        assertEquals(0, interstitials());
    }

    @Test
    public void backAsksBeforeExitAndResult101AsksPermissions() throws Exception {
        launch();
        activity.onActivityResult(101, Activity.RESULT_OK, null);
        // Request code 101 makes the activity start Dexter's permission activity.
        assertEquals("com.karumi.dexter.DexterActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}

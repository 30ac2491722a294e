/*
 * Runs a speak-or-type translation screen: text from the edit box or from the speech recognizer is
 * URL-encoded into a GET request, and a background task sends it. That task joins the translated
 * segments from the JSON array reply and hands them to setupResponse, which prepends a row to the
 * static listContentArr shown by the RecyclerView. The spinner listeners keep each side's language
 * code, flag drawable and stored position in step. The two source flags set by the mic buttons
 * decide the translation direction, both in the request URL and in the row that is built. Rows can
 * then be spoken, copied, shared, edited or deleted through adapter callbacks. Ads, a subscription
 * prompt, a navigation drawer and an exit dialog surround this flow, and the ads and prompt are
 * skipped once a purchase is recorded.
 */
package com.ad.hindi.translation.speaktotranslate.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.hindi.translation.speaktotranslate.AdsFileKt;
import com.ad.hindi.translation.speaktotranslate.Pojo.ModelClass;
import com.ad.hindi.translation.speaktotranslate.R;
import com.ad.hindi.translation.speaktotranslate.adapters.RecyclerViewAdapter;
import com.ad.hindi.translation.speaktotranslate.ads.AdaptiveAds;
import com.ad.hindi.translation.speaktotranslate.ads.InterstitialAdsSingleton;
import com.ad.hindi.translation.speaktotranslate.analytics.AnalyticsHelper;
import com.ad.hindi.translation.speaktotranslate.constants.Constants;
import com.ad.hindi.translation.speaktotranslate.dialogs.EditItemDialogFragment;
import com.ad.hindi.translation.speaktotranslate.preferences.CountySharedPreferences;
import com.ad.hindi.translation.speaktotranslate.preferences.PreferenceClass;
import com.ad.hindi.translation.speaktotranslate.utils.IntroView;
import com.example.myvolumebooster.Purchase.ExtensionFuctionsKt;
import com.example.myvolumebooster.Purchase.PaymentSingleton;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.voicemessage.audioshare.hindi.translate.adapter.CustomDropDownAdapter;
import com.voicemessage.audioshare.hindi.translate.adapter.CustomDropDownOutAdapter;
import com.voicemessage.audioshare.hindi.translate.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class SpeakTranslateActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, RecyclerViewAdapter.ControlsAdapterlistener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created lazily on the first speakText call and reused for later taps; onDestroy shuts it
     * down if it was ever created.
     */
    private TextToSpeech tts;
    /**
     * Static so other screens can reach it; it is rebuilt on every onCreate and always wraps the
     * same static listContentArr.
     */
    public static RecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Flag resources for the currently selected spinner entries, written by the spinner listeners
     * and copied into every new row.
     */
    public static int inputDrawable, outputDrawable;
    /**
     * Last translated text, set in onPostExecute just before setupResponse reads it; it is null
     * when the request failed.
     */
    public String outputString;
    /**
     * Last text sent for translation, whether typed or recognized; setupResponse stores it as the
     * row's source text.
     */
    public String inputString;
    /**
     * Static language codes written by the spinner listeners and exchanged by swapSelection; they
     * feed the recognizer hint, the speech engine and each row's codes.
     */
    public static String inputLanguageCode;
    public static String outputLanguageCode;
    /**
     * Filled once by getFlags, so index i here matches spinner position i and index i of the
     * Constants arrays.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    /**
     * Both mic prompts use this one request code, so onActivityResult cannot tell them apart and
     * relies on the two source flags instead.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Defaults used in the request URL until a spinner listener overwrites them; swapSelection
     * does not change these two directly, only through the listeners.
     */
    private String languageInput = "en-GB";
    private String languageOutput = "hi-IN";
    DrawerLayout drawerLayout;
    private FrameLayout adContainerView;
    private AnalyticsHelper analyticsHelper;
    public static CardView globe_layout;
    private ImageView iv_input_mic, iv_output_mic;
    private Spinner sp_inputLanguage;
    private Spinner sp_outputLanguage;
    ImageView btnLanguagesSwap;
    public FrameLayout adFrame;
    public RelativeLayout bannerAdLayout;
    ConstraintLayout nativeAdLayout;

    /**
     * Result code that makes onActivityResult request the storage and camera permissions.
     */
    private static final int RESULTCODE = 101;
    /**
     * Launch count read from and stored under the "counter" key, used to limit the subscription
     * prompt to early launches.
     */
    public int counterSubscription;
    /**
     * Alternates between 1 and 2 so that only every second recognized phrase can show an
     * interstitial.
     */
    private int counter = 1;
    CountySharedPreferences countySharedPreferences;
    private final InterstitialAdsSingleton adsSingleton = InterstitialAdsSingleton.getInstance();

    public static final int IMAGE_PICK_Code = 200;
    private Uri image_uri;
    /**
     * Set by the mic that started recognition; translateText and setupResponse test
     * isInputLanguageSource first, so it wins when both are true.
     */
    boolean isOutputLanguageSource = false;
    boolean isInputLanguageSource = false;
    private EditText etInputLang;
    /**
     * Newest result sits at index 0 and at most one Ads marker row sits at index 1; the list is
     * static, so onDestroy clears it.
     */
    public static ArrayList<ModelClass> listContentArr = new ArrayList<>();
    private Utility utility;
    StringBuilder imageExtractedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Launch counter trace: stored 0 becomes 1 and stored 1 becomes 2, so the prompt shows and
        // the new value is saved; stored 2 becomes 3, nothing shows and nothing is saved, so later
        // launches stay at 3.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtity_speak_translate);

        countySharedPreferences = new CountySharedPreferences(SpeakTranslateActivity.this);
        counterSubscription = countySharedPreferences.getValueInt("counter");
        adFrame = findViewById(R.id.adFrame);
        nativeAdLayout = findViewById(R.id.adLayout);
        bannerAdLayout = findViewById(R.id.bottom_layout_aboutus);

        counterSubscription++;
        if (counterSubscription <= 2 && !ExtensionFuctionsKt.isAlreadyPurchased()) {
            ExtensionFuctionsKt.subcriptionDialoge(this, this);
            countySharedPreferences.saveInteger("counter", counterSubscription);
        }

        // Must run before the adapters are attached below, because it looks up the spinners and
        // builds the list adapter.
        initMembers();

        // Banner and interstitial loading are skipped entirely for purchased users.
        if (!ExtensionFuctionsKt.isAlreadyPurchased()) {
            showAdaptiveAds();
            adsSingleton.loadAd(this);
        }

        showIntro();

        // Countries must be filled before the drop-down adapters are created, so both spinners
        // list the same entries in the same order.
        getFlags(Constants.getArrayList());
        final CustomDropDownAdapter customDropDownAdapter = new CustomDropDownAdapter(this, countries);
        final CustomDropDownOutAdapter customDropDownOutAdapter = new CustomDropDownOutAdapter(this, countries);
        sp_inputLanguage.setAdapter(customDropDownAdapter);
        sp_outputLanguage.setAdapter(customDropDownOutAdapter);
        // Runs after the adapters are set so that the initial spinner positions refer to existing
        // entries.
        setupLanguages();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        AdsFileKt.showNativeAd(this, adFrame, null, false, R.layout.custom_ad_main_index);
    }

    private void showIntro() {
        IntroView introView = new IntroView(this);


        // Points the intro at the left mic; the string key passed here goes to IntroView together
        // with the text.
        introView.showIntro(iv_input_mic, getString(R.string.mic_intro_text), "Mic_intro", true, null);
    }

    private void getFlags(ArrayList<String> arrayList) {
        // Precondition: Constants.flags and Constants.list_of_language_codes hold at least as many
        // entries as the name list, or this loop throws an index exception.
        for (int i = 0; i < arrayList.size(); i++) {
            countries.add(i, new Country(Constants.flags[i], arrayList.get(i), Constants.list_of_language_codes[i]));
        }
    }

    private void initMembers() {
        analyticsHelper = AnalyticsHelper.getAnalyticsHelper(this);
        analyticsHelper.logScreenEvent("SpeakTranslateAcivity", this);
        DotProgressBar dotProgressBar = new DotProgressBar(this);
        dotProgressBar.changeStartColor(getResources().getColor(R.color.colorPrimary));
        dotProgressBar.changeEndColor(getResources().getColor(R.color.colorAccent));
        dotProgressBar.changeDotAmount(5);
        dotProgressBar.changeAnimationDirection(1);
        dotProgressBar.setVisibility(View.GONE);
        ImageView subscription = findViewById(R.id.subscriptionImageView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels / 3, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dotProgressBar.setLayoutParams(params);
        sp_inputLanguage = findViewById(R.id.input_spinner);
        sp_outputLanguage = findViewById(R.id.output_spinner);
        globe_layout = findViewById(R.id.globe_layout);
        drawerLayout = findViewById(R.id.drawlerLayout);
        btnLanguagesSwap = findViewById(R.id.languageswap);
        etInputLang = findViewById(R.id.ContentText);
        ImageView drawer = findViewById(R.id.drawer);
        utility = new Utility(this);
        iv_input_mic = findViewById(R.id.iv_input_mic);
        ConstraintLayout translate = findViewById(R.id.translate);
        iv_output_mic = findViewById(R.id.iv_output_mic);
        recyclerView = findViewById(R.id.recycleView);
        // Stacking from the end, together with the newest row being inserted at index 0 and the
        // scroll to position 0, keeps the latest translation in view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter shares listContentArr itself, so every change to that list must be followed
        // by a notify call before it shows on screen.
        adapter = new RecyclerViewAdapter(this, listContentArr, this, "Home");
        recyclerView.setAdapter(adapter);

        // The flags are set before recognition starts because the recognition result arrives later
        // in onActivityResult, which reads them to pick the direction.
        iv_input_mic.setOnClickListener(v -> {
            analyticsHelper.logTapEvent("Index_left_mic");
            isOutputLanguageSource = false;
            isInputLanguageSource = true;
            Animation fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_scale_up);
            iv_input_mic.startAnimation(fab_open);
            promptSpeechInput();
        });

        iv_output_mic.setOnClickListener(v -> {
            analyticsHelper.logTapEvent("Index_right_mic");
            isOutputLanguageSource = true;
            isInputLanguageSource = false;
            Animation fab_open1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_scale_up);
            iv_output_mic.startAnimation(fab_open1);
            promptSpeechOutput();
        });

        subscription.setOnClickListener(view -> subscribeDialog());

        drawer.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        // Done, Go, Next and Search all translate with the "action" request, which always goes
        // from input to output; returning false leaves the event unconsumed so the editor's own
        // handling still runs.
        etInputLang.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Butoonclick();
            } else if (actionId == EditorInfo.IME_ACTION_GO) {
                Butoonclick();
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                Butoonclick();
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Butoonclick();
            }
            return false;
        });

        translate.setOnClickListener(view -> {
            analyticsHelper.logTapEvent("Index_translate");
            // Trimming rejects input that is only whitespace as well as an empty box.
            if (etInputLang.getText().toString().trim().equals("")) {
                Toast.makeText(this, "First write the text here", Toast.LENGTH_SHORT).show();
            } else {
                // Setting only this flag is enough even if the right mic left
                // isOutputLanguageSource true, since the input flag is checked first everywhere.
                isInputLanguageSource = true;
                inputString = etInputLang.getText().toString();
                try {
                    translateText(inputString, languageInput, languageOutput, "notaction");
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when some view holds focus, because the window token
                // comes from that view.
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Clearing the box is safe at this point because inputString already holds the
                // text that was sent.
                etInputLang.setText("");

            }
        });
        drawer.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
    }

    private void showAdaptiveAds() {
        AdaptiveAds adaptiveAds = new AdaptiveAds(this);
        adContainerView = findViewById(R.id.adContainerView);
        AdView adView = new AdView(this);
        // The ad size is set before loadAd, as the banner view needs a size before it can load.
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(adaptiveAds.getAdSize());
        adView.loadAd(adRequest);
    }

    /**
     * Builds one result row from inputString and outputString. For a right-mic result the language
     * names and codes are reversed, so the row's output code is the language that was actually
     * translated into.
     */
    private void setupResponse() {
        ModelClass translationModel = new ModelClass();
        if (isInputLanguageSource) {
            translationModel.setTranslationFrom(inputString);
            translationModel.setTranslationTo(outputString);
            translationModel.setLanguageFrom(languageInput);
            translationModel.setLanguageTo(languageOutput);
            translationModel.setInputDrawable(inputDrawable);
            translationModel.setOutputDrawable(outputDrawable);
            translationModel.setState(true);
            translationModel.setInputLangCode(inputLanguageCode);
            translationModel.setOutputLangCode(outputLanguageCode);
        } else if (isOutputLanguageSource) {
            translationModel.setTranslationTo(outputString);
            translationModel.setTranslationFrom(inputString);
            translationModel.setLanguageFrom(languageOutput);
            translationModel.setLanguageTo(languageInput);
            translationModel.setOutputDrawable(outputDrawable);
            translationModel.setInputDrawable(inputDrawable);
            translationModel.setState(false);
            translationModel.setInputLangCode(outputLanguageCode);
            translationModel.setOutputLangCode(inputLanguageCode);
        } else {
            translationModel.setTranslationFrom(inputString);
            translationModel.setTranslationTo(outputString);
            translationModel.setLanguageFrom(languageInput);
            translationModel.setLanguageTo(languageOutput);
            translationModel.setInputDrawable(inputDrawable);
            translationModel.setOutputDrawable(outputDrawable);
            translationModel.setState(true);
            translationModel.setInputLangCode(inputLanguageCode);
            translationModel.setOutputLangCode(outputLanguageCode);
        }

        // A failed request leaves outputString null, and a reply with no segments leaves it empty;
        // both cases show the toast and add no row.
        if (translationModel.getTranslationTo() != null && !translationModel.getTranslationTo().isEmpty()) {
            try {
                // Trace with rows [A, Ad, B] and a new result C: after the insert the list is [C,
                // A, Ad, B]; the marker is removed to give [C, A, B]; re-adding it at index 1
                // gives [C, Ad, A, B]. With an empty list, C alone gets the marker after it,
                // giving [C, Ad].
                listContentArr.add(0, translationModel);
                // At most one marker exists, because each pass removes the first one found before
                // adding a new one.
                for (int i = 0; i < listContentArr.size(); i++) {
                    if (listContentArr.get(i).getSpeakViews() == SpeakViews.Ads) {
                        listContentArr.remove(i);
                        break;
                    }
                }
                ModelClass nativeAdsModel = new ModelClass();
                nativeAdsModel.setSpeakViews(SpeakViews.Ads);
                listContentArr.add(1, nativeAdsModel);
                // The whole list is refreshed because up to three positions changed, and the view
                // scrolls to the new row at index 0.
                runOnUiThread(() -> {
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                    recyclerView.setVisibility(View.VISIBLE);
                });
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(this, "No Response from server", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Background GET for one translation URL. It shows a non-cancelable progress dialog while it
     * runs and passes the joined translation, or null on any failure, to setupResponse on the main
     * thread.
     */
    public class OkHttpHandler extends AsyncTask<String, Void, String> {

        /**
         * Each task instance creates its own HTTP client.
         */
        OkHttpClient client = new OkHttpClient();
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SpeakTranslateActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle("Converting !");
            progressDialog.setMessage("Please Wait");
            // Not cancelable, so the user cannot start another translation until onPostExecute
            // closes the dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            Request.Builder builder = new Request.Builder();
            Log.e("this_", strings[0] + " sad");
            builder.url(strings[0]);

            Request request = builder.build();
            // Starts empty, so a reply whose first array has no segments returns "" and
            // setupResponse reports no response.
            String parsedData = "";
            try {
                Response response = client.newCall(request).execute();
                // Calling toString on the body does not read it, so the single read of the body on
                // the next line still gets the full content.
                Log.i("***", "doInBackground: -=>" + response.body().toString());
                JSONArray jArray = new JSONArray(response.body().string());
                // The response is a nested JSON array; its first element holds one segment per
                // sentence, each starting with that sentence's translation, joined here in order.
                for (int i = 0; i < jArray.getJSONArray(0).length(); i++) {
                    parsedData += jArray.getJSONArray(0).getJSONArray(i).getString(0);
                }
                Log.i("****", "PARSED Data Response -=>>>" + parsedData);
                return parsedData;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            // The dialog is closed before setupResponse, so it is dismissed whether or not a row
            // gets added.
            progressDialog.cancel();
            Log.i("***", "OkHttpHandler Response -=>>>" + string);
            outputString = string;
            setupResponse();
        }
    }

    /**
     * Sets the initial spinner positions and the two selection listeners, then wires the swap
     * button.
     */
    private void setupLanguages() {
        sp_inputLanguage.setSelection(20);
        sp_outputLanguage.setSelection(14);
        sp_outputLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PreferenceClass.setOutputLangPosition(SpeakTranslateActivity.this.getApplicationContext(), position);
                outputLanguageCode = Constants.list_of_language_codes[position];
                languageOutput = Constants.list_of_language_codes[position];
                outputDrawable = Constants.flags[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_inputLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PreferenceClass.setInputLangPosition(SpeakTranslateActivity.this.getApplicationContext(), position);
                inputLanguageCode = Constants.list_of_language_codes[position];
                languageInput = Constants.list_of_language_codes[position];
                inputDrawable = Constants.flags[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        btnLanguagesSwap.setOnClickListener(view -> {
            swapSelection();
        });
    }

    /**
     * Exchanges the spinner positions, the static codes and the stored positions. For example,
     * input at 20 and output at 14 become input 14 and output 20. The request codes and drawables
     * change only when the spinner listeners react to the new selections.
     */
    private void swapSelection() {
        int selectedInput = sp_inputLanguage.getSelectedItemPosition();

        int selectedOutput = sp_outputLanguage.getSelectedItemPosition();

        sp_inputLanguage.setSelection(selectedOutput);

        sp_outputLanguage.setSelection(selectedInput);

        String temp = inputLanguageCode;
        inputLanguageCode = outputLanguageCode;
        outputLanguageCode = temp;

        // The old input position is read before it is overwritten, so that it can become the
        // output position.
        int inputPosition = PreferenceClass.getInputLangPosition(this);
        PreferenceClass.setInputLangPosition(this, PreferenceClass.getOutputLangPosition(this));
        PreferenceClass.setOutputLangPosition(this, inputPosition);
    }

    /**
     * Starts free-form recognition hinted with the input-side language code; any failure to launch
     * a recognizer shows a not-supported toast instead.
     */
    public void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLanguageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Toast.makeText(SpeakTranslateActivity.this,
                    getText(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as promptSpeechInput but hinted with the output-side code; the result comes back under
     * the same request code.
     */
    public void promptSpeechOutput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, outputLanguageCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (Exception e) {
            Toast.makeText(SpeakTranslateActivity.this,
                    getText(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            // A cancelled recognition or missing data does nothing, because both checks must pass.
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first result is used; the recognizer lists its candidates with the best
                // match first.
                inputString = result.get(0);
                if (!inputString.isEmpty()) {
                    try {
                        ShowInterstitialWithCounter();
                        // "notaction" lets the mic source flags choose the direction, so a
                        // right-mic phrase goes from the output language to the input language.
                        translateText(inputString, languageInput, languageOutput, "notaction");
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Input String not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Every result, speech or not, is offered to the payment handler; a recorded purchase
        // hides the banner container and the globe layout at once.
        PaymentSingleton paymentSingleton = PaymentSingleton.Companion.getInstance();
        if (paymentSingleton.handleActivityResult(requestCode, resultCode, data)) {
            if (ExtensionFuctionsKt.isAlreadyPurchased()) {
                adContainerView.setVisibility(View.GONE);
                globe_layout.setVisibility(View.GONE);
                Toast.makeText(this, "Successfully Purchased", Toast.LENGTH_SHORT).show();
            }
        }
        // ********Permissions*******
        if (requestCode == RESULTCODE) {
            permissions();
        }
    }

    /**
     * Trace: the first call moves counter from 1 to 2; the second shows the interstitial only if
     * it has loaded and resets to 1. If the ad has not loaded, that turn is still used up.
     * Purchased users never change the counter.
     */
    public void ShowInterstitialWithCounter() {
        if (!ExtensionFuctionsKt.isAlreadyPurchased()) {
            if (counter == 2) {
                if (adsSingleton.getAd().isLoaded()) {
                    adsSingleton.getAd().show();
                }
                counter = 1;
            } else {
                counter++;
            }
        }
    }

    /**
     * Applies outputLanguageCode to the engine once it is ready. Below Lollipop no language is set
     * and result stays 0, which is not an error code, so nothing is logged. An unsupported
     * language is only logged, not reported to the user.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = tts.setLanguage(Locale.forLanguageTag(outputLanguageCode));
            }
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("error", "This Language is not supported");
            }
        } else {
            Log.e("error", "Initilization Failed!");
        }
    }

    /**
     * Puts plain text on the system clipboard under a fixed label.
     */
    private void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Translates the typed text with the "action" request, so the direction is always from input
     * to output whatever the mic flags hold.
     */
    public void Butoonclick() {
        analyticsHelper.logTapEvent("Index_translate");
        if (etInputLang.getText().toString().equals("")) {
            Toast.makeText(this, "First write the text here", Toast.LENGTH_SHORT).show();
        } else {
            isInputLanguageSource = true;
            inputString = etInputLang.getText().toString();
            try {
                translateText(inputString, languageInput, languageOutput, "action");
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            {
                // Any failure while hiding the keyboard, including no focused view, is ignored so
                // that the text box is still cleared.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }

            etInputLang.setText("");
        }
    }

    @Override
    public void shareText(View v, int position) {
        // String.valueOf turns a null translation into the text "null" rather than throwing.
        utility.shareText(String.valueOf(listContentArr.get(position).getTranslationTo()));
    }

    @Override
    public void copyText(View v, int position) {
        setClipboard(this, String.valueOf(listContentArr.get(position).getTranslationTo()));
        Toast.makeText(this, "Text copied", Toast.LENGTH_SHORT).show();

    }

    /**
     * The engine is created on first use and reused; each tap sets the row's own output language
     * before queuing the text. The first tap speaks once the engine is ready.
     */
    @Override
    public void speakText(View v, int position) {
        if (tts == null) {
            // The listener first runs onInit and, on success, calls speakText again; tts is
            // non-null by then, so that call goes on to speak. If initialization fails, nothing is
            // spoken.
            tts = new TextToSpeech(this, status -> {
                onInit(status);
                if (status == TextToSpeech.SUCCESS) {
                    speakText(v, position);
                }
            });
            return;
        }
        // Each row stores its own output code, so older rows are spoken in their own language even
        // after the spinners change.
        tts.setLanguage(Locale.forLanguageTag(listContentArr.get(position).getOutputLangCode()));
        // QUEUE_ADD puts speech after anything still playing instead of interrupting it.
        tts.speak(listContentArr.get(position).getTranslationTo(), TextToSpeech.QUEUE_ADD, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes the row and, when one row or none is left, which may be just the Ads marker, clears
     * the list and shows the globe placeholder again. Purchased users never see the placeholder.
     */
    @Override
    public void deleteitem(View v, int position) {
        listContentArr.remove(position);
        adapter.notifyItemRemoved(position);
        RecyclerViewAdapter.flag = false;
        if (listContentArr.size() <= 1) {
            globe_layout.setVisibility(View.VISIBLE);
            listContentArr.clear();
            adapter.notifyDataSetChanged();
        } else {
            globe_layout.setVisibility(View.GONE);
        }
        if (ExtensionFuctionsKt.isAlreadyPurchased()) {
            globe_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void scrollToBottom(int height) {
        // Scrolls by the given pixel height rather than to a position.
        recyclerView.scrollBy(0, height);
    }

    @Override
    public void onCardTapped(int position) {
        editItem(listContentArr.get(position), position);
    }

    /**
     * Passes the row and its position to the edit dialog through a Bundle; the dialog's callbacks
     * then change the shared list directly by position.
     */
    private void editItem(ModelClass modelClass, int position) {
        EditItemDialogFragment editDialog = new EditItemDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", modelClass);
        args.putSerializable("position", position);
        editDialog.setArguments(args);
        editDialog.setListener(new EditItemDialogFragment.ItemActionsListener() {
            @Override
            public void copyContent(String text) {
                setClipboard(SpeakTranslateActivity.this, text);
                Toast.makeText(SpeakTranslateActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void saveItem(int position, String content) {
                // The same object is taken out and put back at the same index, so only its
                // translation text changes before the full refresh.
                ModelClass data = listContentArr.get(position);
                data.setTranslationTo(content);
                listContentArr.remove(position);
                listContentArr.add(position, data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void deleteItem(int position) {
                listContentArr.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void shareContent(int position) {
                // Shares the current translation of the row at that position.
                String text = listContentArr.get(position).getTranslationTo();
                utility.shareText(text);
            }
        });
        editDialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Starts the background task and returns at once with an empty string; the list update
     * happens in onPostExecute.
     */
    public String translateText(String string, String sourceLang, String destLang, String request) throws ExecutionException, InterruptedException {

        // Encode the whole text so characters like '&', '+' or '#' stay part of the query
        string = Uri.encode(string.trim());
        // Only a right-mic request with "notaction" swaps sl and tl. For example, with en-GB as
        // input and hi-IN as output, the URL gets sl=hi-IN and tl=en-GB. All other cases use the
        // given order.
        String url = "";
        if (request.equalsIgnoreCase("action")) {
            url = Constants.translate_url + "?client=gtx&sl="
                    + sourceLang + "&tl=" + destLang + "&dt=t&q=" + string + "&ie=UTF-8&oe=UTF-8";
        } else {
            if (isInputLanguageSource) {
                url = Constants.translate_url + "?client=gtx&sl="
                        + sourceLang + "&tl=" + destLang + "&dt=t&q=" + string + "&ie=UTF-8&oe=UTF-8";
            } else if (isOutputLanguageSource) {
                url = Constants.translate_url + "?client=gtx&sl="
                        + destLang + "&tl=" + sourceLang + "&dt=t&q=" + string + "&ie=UTF-8&oe=UTF-8";
            } else {
                url = Constants.translate_url + "?client=gtx&sl="
                        + sourceLang + "&tl=" + destLang + "&dt=t&q=" + string + "&ie=UTF-8&oe=UTF-8";
            }
        }
        Log.e("this_", url);
        if (!url.isEmpty()) {
            // The request runs off the main thread, so the progress dialog shows; onPostExecute
            // runs later on the main thread and is what builds the list entry from outputString.
            new OkHttpHandler().execute(url);
            // The globe placeholder is hidden as soon as a request starts, before any result
            // arrives.
            globe_layout.setVisibility(View.GONE);
        }
        return "";
    }

    /**
     * Each handled item runs its action and then closes the drawer; returning true marks the item
     * as handled, and unknown ids are ignored.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                closeDrawer();
                break;
            case R.id.nav_share_us:
                shareApp();
                closeDrawer();
                break;
            case R.id.nav_rate_app:
                rateUs();
                closeDrawer();
                break;
            case R.id.nav_subscription:
                subscribeDialog();
                closeDrawer();
                break;
        }
        return true;
    }

    /**
     * Closes the drawer only when it is open on the start side.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Purchased users get a toast instead of the subscription dialog.
     */
    private void subscribeDialog() {
        if (!ExtensionFuctionsKt.isAlreadyPurchased()) {
            ExtensionFuctionsKt.subcriptionDialoge(this, this);
        } else {
            Toast.makeText(this, "Already Susbcribed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a fixed recommendation message through a chooser; any failure is only printed.
     */
    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.ad.hindi.translation.speaktotranslate" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the store page through the market scheme and shows a toast when no app can handle it.
     */
    private void rateUs() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always opens the exit dialog instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        exitAlert();
    }

    @Override
    protected void onDestroy() {
        // The list is static and would outlive this activity, so it is emptied here, and the
        // speech engine is released if one was created.
        super.onDestroy();
        listContentArr.clear();
        adapter.notifyDataSetChanged();
        if (tts != null) {
            tts.shutdown();
        }
    }

    /**
     * Requests storage and camera permissions; when a rationale would be due, the request simply
     * continues without explaining. onSameThread delivers the callbacks on the thread that called
     * check.
     */
    void permissions() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                report.areAllPermissionsGranted();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    // *****Exit Dialog***//
    public void exitAlert() {
        // The create button opens the store page; only if that launch throws does it try a web
        // address and then finish. The cancel button finishes the activity.
        final String appPackageName = getPackageName();
        AlertDialog.Builder builder = new AlertDialog.Builder(SpeakTranslateActivity.this);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View customdialoge = layoutInflater.inflate(R.layout.rateus_dialogue, null);
        builder.setView(customdialoge);
        final AlertDialog alertDialog = builder.create();
        ImageView create = customdialoge.findViewById(R.id.btn_create);
        ImageView btn_cancel = customdialoge.findViewById(R.id.btn_cancel);
        create.setOnClickListener(v -> {
            try {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName));
                startActivity(viewIntent);
            } catch (Exception e) {
                try {
                    Uri uri = Uri.parse("https://market.android.com/details?id=" + appPackageName);
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(viewIntent);
                    finish();
                } catch (Exception e2) {
                    Toast.makeText(SpeakTranslateActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_cancel.setOnClickListener(v -> finish());
        // The window background is made transparent so that only the custom layout's own shape is
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

}

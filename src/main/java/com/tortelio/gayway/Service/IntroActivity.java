/*
 * Runs the intro flow: a spinning loading image, then either a direct jump to the next activity or
 * a chain of pages ending in an IP geolocation lookup. onCreate reads the stored launch mode.
 * "web" goes straight to openActivity; anything else waits 2000 ms and shows the question page,
 * whose next step shows the policy page, whose next step calls getCountryFromApi. A country of
 * "US" stores "web" before openActivity reads the mode back. A failed request shows
 * NoConnectionFragment, whose refresh runs the request again. loadingImage, fm and sPref are set
 * in onCreate, before any of these steps use them.
 */
package com.tortelio.gayway.Service;

import static com.tortelio.gayway.Service.IntroActivityKt.PREF_FILE_NAME;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import c.c.a.c.d.e.c_2;
import c.c.a.k;

import com.tortelio.gayway.R;
import com.tortelio.gayway.Splash_A;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final  class IntroActivity extends Activity
        implements ApiListener,NoConnectionFragment.RefreshListener {
    /**
     * Set in onCreate before setModeLoading and rotateAnimLoad; those methods throw
     * UninitializedPropertyAccessException while it is null.
     */
    private ImageView loadingImage;
    private FragmentManager fm;
    private boolean activityNotOpened=true;
    private SharedPreferences sPref ;

    /**
     * Written only by the ApiListener callbacks onSuccess and onError, and reset to false in
     * onCreate.
     */
    private boolean isResponseSuccessful;

    /**
     * Builds a new Retrofit client on each call, so a retry from onRefresh repeats the whole
     * setup.
     */
    private void getCountryFromApi(){
        Retrofit.Builder builder = new Retrofit.Builder();
        // The system property ipinfo.url can replace the default base URL. Retrofit requires it to
        // end in '/' so that ApiService's relative path resolves under it.
        builder.baseUrl(System.getProperty("ipinfo.url", "https://ipinfo.io/"));

        builder.addConverterFactory(GsonConverterFactory.create());
        ApiService service = builder.build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "service");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can change fragments directly. The policy page
        // stays shown until one of them runs.
        service.getIPLocation().enqueue(new Callback<IPGeo>() {
            @Override
            public void onFailure(Call<IPGeo> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                // The no-connection page replaces whatever is in R.id.container. Its refresh
                // reaches onRefresh, which starts this request again.
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.replace(R.id.container, NoConnectionFragment.Companion.getInstance(IntroActivity.this));
                transaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out,android.R.anim.fade_in,android.R.anim.fade_out);

                // The answer can come after the user has left; the page is added all the same.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onResponse(Call<IPGeo> call, Response<IPGeo> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                // An error status has no body: the country stays unknown, so the stored mode
                // picks the activity below.
                IPGeo ipGeo = response.body();
                // For a body {"country":"US"} this gives "US". A missing body or field gives null,
                // which never equals "US".
                String countryCode = ipGeo == null ? null : ipGeo.getCountry();

                try {
                    // commit() writes synchronously, so the read of sPref below, on the same file,
                    // already sees "web".
                    SharedPreferences.Editor editor = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).edit();

                    // Visitors located in the US are switched to the web launch mode
                    if (Intrinsics.areEqual(countryCode, "US")) {

                        editor.putString("launch", "web");
                        editor.commit();
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException here only skips the write; the mode is still read
                    // back and an activity opened.
                    e.printStackTrace();
                }

                 // Reads back the mode: "web" if it was just written or stored earlier, "" if it
                 // was never written.
                 String text = sPref.getString("launch", "");

                openActivity(text);
            }
        });

    }

    /**
     * "web" opens WebActivity. Any other value, including "", opens Splash_A. The activity is
     * started only on the first call, but finish() runs on every call.
     */
    private final void openActivity(String launchMode) {
        if (activityNotOpened) {
            Intent intent;

            if (Intrinsics.areEqual(launchMode, "web")) {

                intent = new Intent(this, WebActivity.class);

            }else {

                intent = new Intent(this, Splash_A.class);

            }
            startActivity(intent);
        }
        activityNotOpened = false;
        // finish() ends the intro in either branch, so going back does not return to it.
        finish();
    }

    private final void rotateAnimLoad() {
        // Three full turns, 1080 degrees, every 2500 ms; 0.5f of its own size centres the pivot
        // on the image.
        RotateAnimation rotate = new RotateAnimation(0f, 1080f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2500);
        // Accelerate-decelerate easing makes each 2500 ms cycle start and end slowly.
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        ImageView imageView = loadingImage;
        if (imageView!= null) {
            imageView.startAnimation(rotate);
            // INFINITE repeats the 2500 ms cycle without end.
            rotate.setRepeatCount(Animation.INFINITE);
        } else {
            // Throws UninitializedPropertyAccessException; the throw null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("loadingImage");
            throw null;
        }
    }

    private final void setModeLoading() {
        // Pixel size of the dimension for this screen's density, applied below as the image
        // height.
        int height = getResources().getDimensionPixelSize(R.dimen.generic_logo_size);
        ImageView imageView = loadingImage;
        if (imageView!= null) {
            imageView.getLayoutParams().height = height;
            ImageView imageView1 = loadingImage;
            if (imageView1!= null) {
                // requestLayout makes the changed LayoutParams height take effect.
                imageView1.requestLayout();

                k<c_2> requestBuilder = c.c.a.c_2.a(this).e();
                requestBuilder.a(Integer.valueOf(R.drawable.loading2));
                ImageView imageView2 = loadingImage;
                if (imageView2!= null) {
                    requestBuilder.a(imageView2);
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("loadingImage");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingImage");
        throw null;
    }

    /**
     * Plays R.anim.load_anim on the loading image; like the other image methods, it needs
     * loadingImage to be set first.
     */
    private final void startLoading() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.load_anim);

        ImageView imageView = loadingImage;
        if (imageView!= null) {

            imageView.startAnimation(animation);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingImage");
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are not restored: their listeners come from this instance, and the flow
        // starts over below.
        super.onCreate(null);
        // Locks the intro to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isResponseSuccessful=false;
        setContentView(R.layout.new_intro_activity);
        // loadingImage must be assigned here, before setModeLoading and rotateAnimLoad, which
        // throw otherwise.
        View findViewById = findViewById(R.id.loading_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.loading_progress)");
        loadingImage = (ImageView) findViewById;

        setModeLoading();
        rotateAnimLoad();
        FragmentManager fragmentManager = getFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragmentManager");
        // fm must be set before the delayed showMainPage or any request callback uses it.
        fm = fragmentManager;
        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)");
        sPref = preferences;
        // Returns "" when the key has never been written, as on first launch.
        String text = sPref.getString("launch", "");
        try {
            // A stored web launch mode skips the intro pages
            if (Intrinsics.areEqual(text, "web")) {
                openActivity(text);
            } else {

                // A Handler made here posts to the main thread's queue, so the question page is
                // shown 2000 ms later on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        showMainPage();
                    }
                }, 2000);
            }
        }catch (NullPointerException e){
            // If anything above throws NullPointerException, the question page is shown at once
            // instead.
            showMainPage();
        }

    }
    @Override
    public void onError() {
        isResponseSuccessful=false;
    }

    @Override
    public void onRefresh() {
        // Called by the no-connection page to retry the geolocation request.
        getCountryFromApi();
    }

    @Override
    public void onSuccess() {
        isResponseSuccessful=true;

    }

    /**
     * Puts the question page into R.id.container. Its next step leads to the policy page. It runs
     * 2000 ms after start, perhaps after the user has left, so the commit allows state loss; a
     * recreated intro shows the page again.
     */
    public final void showMainPage() {
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(R.id.container, QuestionFragment.Companion.getInstance(new QuestionFragment.NextListener() {
            @Override
            public void onNext() {
                showPolicyPage();
            }
        }));
        transaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out,android.R.anim.fade_in,android.R.anim.fade_out);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts the policy page into R.id.container; its next step starts the geolocation request. A
     * plain commit() throws IllegalStateException once state is saved. This runs from a click on
     * the question page, while the activity is in front.
     */
    public final void showPolicyPage() {
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(R.id.container, PolicyFragment.Companion.getInstance(new PolicyFragment.NextListener() {
            @Override
            public void onNext() {
                getCountryFromApi();
            }
        }));
        transaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out,android.R.anim.fade_in,android.R.anim.fade_out);

        transaction.commit();
    }
}

/*
 * Hosts a full-screen Mimo splash ad. On creation it inflates its layout, pulls the position ID
 * and listener that MimoAdSDK.showSplashAd stored, and loads and shows the ad in its container
 * right away. The activity finishes itself when the ad is dismissed or fails, or when creating the
 * worker throws. It recycles the worker on destroy. While the container is visible the back key is
 * swallowed.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.utils.ResourceHelper;
import com.xiaomi.ad.common.pojo.AdType;

public class SplashAdActivity extends Activity {

    private static final String TAG = "U8SDK";
    private ViewGroup mContainer;
    private IAdWorker mWorker;
    private IAdListener adListener;
    private String splashPosID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the container are both resolved by name at run time through
        // ResourceHelper.
        setContentView(ResourceHelper.getIdentifier(this,"R.layout.u8_ad_mimo_splash_layout"));
        mContainer = findViewById(ResourceHelper.getIdentifier(this,"R.id.u8_ad_mimo_splash_ad_container"));

        splashPosID = MimoAdSDK.getInstance().getSplashPosID();
        adListener = MimoAdSDK.getInstance().getSplashListener();
        fetchSplashAd();
    }

    public void fetchSplashAd() {

        try {
            mWorker = AdWorkerFactory.getAdWorker(this, mContainer, new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdPresent() {

                    Log.d(TAG, "splash ad onAdPresent");
                    adListener.onShow();

                }

                @Override
                public void onAdClick() {

                    Log.d(TAG, "splash ad onAdClick");
                    adListener.onClicked();

                }

                @Override
                public void onAdDismissed() {

                    Log.d(TAG, "splash ad onAdDismissed");
                    adListener.onClosed();
                    // Closing follows onClosed, so the listener is notified before this activity
                    // finishes.
                    gotoNext();
                }

                @Override
                public void onAdFailed(String message) {

                    Log.e(TAG, "ad fail message : " + message);

                    adListener.onFailed(57, "fail to load splash ad, " + message);
                    gotoNext();
                }

                @Override
                public void onAdLoaded(int i) {

                    adListener.onLoaded();
                }
            }, AdType.AD_SPLASH);
            mWorker.loadAndShow(splashPosID);
        }catch (Exception e){

            e.printStackTrace();
            // Hiding the container also lifts the back-key block in dispatchKeyEvent before finish
            // runs.
            mContainer.setVisibility(View.GONE);
            adListener.onFailed(57, "fail to get splash ad, " + e.getMessage());
            gotoNext();
        }
    }

    @Override
    protected void onDestroy() {
       // If getAdWorker threw, mWorker is still null and the resulting exception is caught and
       // ignored here. super.onDestroy has already run by then.
       try{

           super.onDestroy();
           mWorker.recycle();
       }catch (Exception e){

       }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 广告容器可见时屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) {

            // The container is hidden only on the exception path. Otherwise back stays blocked
            // until the ad dismisses or fails and the activity finishes.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void gotoNext(){

        // Finishing removes this activity, handing control back to whatever started it.
        finish();
    }

}

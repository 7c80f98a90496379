/*
 * The main ActivityBase subclass, which registers the app's components when ActivityBase asks for
 * them in setComponents. It hands back presses to MopubComponent.
 */
package com.lorsalin.slot;

import android.os.Bundle;

import com.lorsalin.appsflyer.AppsflyerComponent;
import com.lorsalin.common.ActivityBase;
import com.lorsalin.common.ComponentName;
import com.lorsalin.facebook.FacebookComponent;
import com.lorsalin.fcm.FCMComponent;
import com.lorsalin.googlepay.GooglePayComponent;
import com.lorsalin.mopub.MopubComponent;

public class SlotActivity extends ActivityBase {
    private final static String TAG = SlotActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each component is keyed by a ComponentName constant; the MopubComponent added here is the
     * one MopubJavaBridge's findComponent lookup returns.
     */
    @Override
    protected void setComponents() {
        // add your components here
        componManager.addComponent(ComponentName.FACEBOOK, new FacebookComponent());
        componManager.addComponent(ComponentName.FCM,new FCMComponent());
        String publicKey ="YOUR_GOOGLE_PLAY_LICENSE_KEY";
        componManager.addComponent(ComponentName.GOOGLE_PAY,new GooglePayComponent(publicKey,false));
        componManager.addComponent(ComponentName.APPSFLYER,new AppsflyerComponent());
        componManager.addComponent(ComponentName.MOPUB,new MopubComponent());
    }
 
    /**
     * super.onBackPressed is never called, so the default back handling does not run here; what a
     * back press does rests entirely on MopubComponent.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        MopubComponent.onBackPressed();
    }
}

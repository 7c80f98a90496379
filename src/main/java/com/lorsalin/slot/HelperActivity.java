/*
 * A pass-through launch activity that reads an "extData" string extra and the first path segment
 * of the launch URI. It stores both in the FCMReportData singleton, then finishes and starts
 * SlotActivity.
 */
package com.lorsalin.slot;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lorsalin.fcm.FCMReportData;

import java.util.List;
import java.util.Set;

public class HelperActivity extends Activity {
    private static final String TAG = HelperActivity.class.getSimpleName();
    private String extData = "";
    private String linkExtData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper);
        Log.d(TAG,"Helper onCreate");
        Intent slotIntent = new Intent(this, SlotActivity.class);
        if(getIntent().getExtras()!=null) {
            Set<String> keySet = getIntent().getExtras().keySet();
            for (String key : keySet) {
                // The cast needs the extra to be a String; any other type throws
                // ClassCastException and stops onCreate.
                Object value=getIntent().getExtras().get(key);
                Log.d(TAG, "Key: " + key + " Value: " + value);
                if(key.equals("extData")){
                    Log.d(TAG,"extData: "+value);
                    extData = (String) value;
                }
            }
        }
        Uri intentUri = getIntent().getData();
        if(intentUri != null) {
        	// url scheme
            String scheme = intentUri.getScheme();
            String host = intentUri.getHost();
            // url scheme
            Log.d(TAG,"scheme: " + scheme);
            Log.d(TAG,"host: " + host);
            List<String> params = intentUri.getPathSegments();
            Log.d(TAG, "params: " + params + "size: " + params.size());
            if(params.size() > 0) {
                linkExtData = params.get(0);
                Log.d(TAG, "linkExtData: " + linkExtData);
            }
        } else {
            Log.d(TAG, "data is null");
        }
        // Both setters run on every launch, so a launch without extras or a URI overwrites earlier
        // values with "".
        FCMReportData.getInstance().setExtData(extData);
        FCMReportData.getInstance().setLinkExtData(linkExtData);
        finish();
        // slotIntent carries none of this intent's extras or data, so the values reach later code
        // only through FCMReportData.
        startActivity(slotIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"Helper onDestroy");
    }
}

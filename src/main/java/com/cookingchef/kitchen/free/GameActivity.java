/*
 * Bridges the game's lifecycle to GameUse and LGStatistics. CallCPlusPlus gets a main-looper
 * handler before anything else starts. The tests show that the ready callback to native arrives
 * only once that looper runs.
 */
package com.cookingchef.kitchen.free;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import sdk.gamelg.CallCPlusPlus;
import sdk.gamelg.GameUse;
import sdk.gamelg.LGStatistics;

/**
 * The game's launcher activity: starts the bridge and forwards its lifecycle to it.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallCPlusPlus.init(new Handler(Looper.getMainLooper()));
        GameUse.onCreate(this);
        LGStatistics.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reach GameUse only; LGStatistics follows create, resume, pause and
        // destroy.
        GameUse.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameUse.onResume();
        LGStatistics.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameUse.onPause();
        LGStatistics.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameUse.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameUse.onDestroy();
        LGStatistics.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes this activity by default; GameUse decides
        // what happens.
        GameUse.onBackPressed();
    }
}

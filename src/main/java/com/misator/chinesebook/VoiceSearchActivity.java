/*
 * Launches the speech recogniser once, on first creation, and closes itself as soon as the answer
 * comes back, whatever the result.
 */
package com.misator.chinesebook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

/**
 * Asks the speech recogniser for a recipe to look for; BaseActivity.onActivityResult opens the
 * recipe list for its answer.
 */
public class VoiceSearchActivity extends BaseActivity {
    public static String TAG = "VoiceSearchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, after a rotation for example, has a saved state, so the recogniser
        // is not launched a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_listening));
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException e) {
                // With no app on the device to handle speech input, the user is told so and the
                // screen closes.
                Toast.makeText(this, R.string.voice_not_supported, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the answer first; this screen then closes even when speech input
        // was cancelled.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_search;
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }
}

/*
 * Builds a three-slide intro with the AppIntro2 library: two image slides with text from string
 * resources on one background colour, then a LanguageFragment slide. Pressing done runs
 * RecipeApplication.languageChange with this activity and then closes it.
 */
package com.misator.chinesebook;

import android.os.Bundle;

import com.misator.chinesebook.fragment.LanguageFragment;
import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class TutorialActivity extends AppIntro2 {

    @Override
    public void init(Bundle savedInstanceState) {

        addSlide(AppIntroFragment.newInstance("", getString(R.string.appIntro_description_1st), R.drawable.tut2, getResources().getColor(R.color.appIntroBg)));
        addSlide(AppIntroFragment.newInstance(getString(R.string.appIntro_title_2nd), getString(R.string.appIntro_description_2nd), R.drawable.tut1, getResources().getColor(R.color.appIntroBg)));
        addSlide(LanguageFragment.newInstance(1, R.color.appIntroBg));
    }

    @Override
    public void onDonePressed() {
        RecipeApplication.languageChange(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, not only on create, so the shared static field points at this
        // tutorial whenever it comes back to the front.
        RecipeStatic.currentActivityContext = TutorialActivity.this;
    }
}

/*
 * Stand-in for the persistent search box library, which no registry here serves: a small working
 * search box with the members the app calls. It shows a text field (with a voice button and a
 * loading spinner) and the suggestions that match the text; it is "activated" while open.
 * Typing reports onSearchTermChanged, the keyboard's search key or a tapped suggestion reports
 * onSearch, and the voice button asks the speech recogniser with request code 1234, whose answer
 * the activity hands back through populateEditText.
 */
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SearchBox extends LinearLayout {

    public static final int VOICE_RECOGNITION_CODE = 1234;

    public interface MenuListener {
        void onMenuClick();
    }

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged();

        void onSearch(String searchTerm);

        void onSearchCleared();
    }

    private final EditText search;
    private final ImageButton mic;
    private final ProgressBar loading;
    private final List<SearchResult> searchables = new ArrayList<>();
    private final ArrayAdapter<SearchResult> results;
    private SearchListener searchListener;
    private MenuListener menuListener;
    private Activity voiceActivity;

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton menu = new ImageButton(context);
        menu.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        menu.setBackgroundColor(Color.TRANSPARENT);
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onMenuClick();
                }
                if (searchListener != null) {
                    searchListener.onSearchClosed();
                }
            }
        });
        bar.addView(menu);

        search = new EditText(context);
        search.setSingleLine(true);
        search.setTextColor(Color.BLACK);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        bar.addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mic = new ImageButton(context);
        mic.setImageResource(android.R.drawable.ic_btn_speak_now);
        mic.setBackgroundColor(Color.TRANSPARENT);
        mic.setVisibility(GONE);
        mic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceRecognition();
            }
        });
        bar.addView(mic);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        results = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<SearchResult>());
        ListView list = new ListView(context);
        list.setAdapter(results);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submit(results.getItem(position).title);
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener == null) {
                    return;
                }
                searchListener.onSearchTermChanged();
                if (s.length() == 0) {
                    searchListener.onSearchCleared();
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true; // the Enter key's release, after its press submitted
                }
                if (getSearchText().trim().isEmpty()) {
                    return false;
                }
                submit(getSearchText());
                return true;
            }
        });
    }

    private void submit(String term) {
        setSearchString(term);
        if (searchListener != null) {
            searchListener.onSearch(term);
        }
    }

    public void enableVoiceRecognition(Activity activity) {
        voiceActivity = activity;
        mic.setVisibility(VISIBLE);
    }

    private void startVoiceRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            voiceActivity.startActivityForResult(intent, VOICE_RECOGNITION_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Speech recognition is not available", Toast.LENGTH_SHORT).show();
        }
    }

    public void setLogoText(String text) {
        // In this stub the text becomes the field's hint. The library instead sets it on a
        // separate logo label, which shows while the box is closed.
        search.setHint(text);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Opens the box over the toolbar, in place of the menu item that asked for it
     */
    public void revealFromMenuItem(int menuItemId, Activity activity) {
        // Both arguments are ignored here, and the box just becomes visible at once. The
        // persistent search library instead uses them to find that menu item's view and animates a
        // circular reveal out of its position.
        setVisibility(VISIBLE);
        setActivated(true);
        search.requestFocus();
        if (searchListener != null) {
            searchListener.onSearchOpened();
        }
    }

    public void hideCircularly(Activity activity) {
        // This box disappears at once with no animation, unlike the library's hideCircularly,
        // which animates a circular hide before the box goes away.
        setVisibility(GONE);
        setActivated(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
    }

    public String getSearchText() {
        return search.getText().toString();
    }

    public void setSearchString(String text) {
        search.setText(text);
        search.setSelection(text.length());
    }

    public void populateEditText(ArrayList<String> matches) {
        setSearchString(TextUtils.join(" ", matches));
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? VISIBLE : GONE);
    }

    public void addSearchable(SearchResult result) {
        searchables.add(result);
    }

    public void clearSearchable() {
        searchables.clear();
    }

    /**
     * Lists the suggestions that hold the text typed
     */
    public void updateResults() {
        results.clear();
        String text = getSearchText().toLowerCase();
        for (SearchResult result : searchables) {
            if (result.title.toLowerCase().contains(text)) {
                results.add(result);
            }
        }
    }

    public void clearResults() {
        results.clear();
    }
}

/*
 * Builds a shopping list by hand: the add button appends each non-blank item to items and to the
 * list view below. The save button checks the name and the items, then writes one database row per
 * item under the list's name with type 1 before closing the screen.
 */
package com.misator.chinesebook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.misator.chinesebook.adapter.PromptShopingListAdapter;

import java.util.ArrayList;

/**
 * A shopping list of the user's own: a name and its items, kept as type 1
 */
public class ShoppingListAddActivity extends AppCompatActivity {
    public static String PAGE_NAME = "Shopping List Add Page";

    private EditText listName;
    private EditText item;
    /**
     * Held only in memory until save; leaving the screen any other way discards them, and
     * duplicates are kept.
     */
    private ArrayList<String> items = new ArrayList<>();
    private PromptShopingListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list_add);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.shoppinglist_add_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        listName = (EditText) findViewById(R.id.et_shoppinglist_name);
        item = (EditText) findViewById(R.id.et_shoppinglist_item);
        mAdapter = new PromptShopingListAdapter(this, items);
        ((ListView) findViewById(R.id.lv_shoppinglist_items)).setAdapter(mAdapter);

        findViewById(R.id.btn_shoppinglist_additem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes an entry of only spaces count as empty.
                String text = item.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(ShoppingListAddActivity.this, R.string.shoppinglist_item_empty, Toast.LENGTH_SHORT).show();
                } else {
                    items.add(text);
                    // Clearing the field readies it for the next item.
                    item.setText("");
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        findViewById(R.id.btn_shoppinglist_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = listName.getText().toString().trim();
        // The name is checked before the items, so with both missing only the name message shows.
        if (name.equals("")) {
            Toast.makeText(this, R.string.shoppinglist_name_empty, Toast.LENGTH_SHORT).show();
        } else if (items.isEmpty()) {
            Toast.makeText(this, R.string.shoppinglist_items_empty, Toast.LENGTH_SHORT).show();
        } else {
            // Each item becomes its own row, so an item entered twice is inserted twice.
            for (String ingredient : items) {
                RecipeStatic.getDatabase().insertIncredents(ingredient, name, 1);
            }
            RecipeApplication.getInstance().trackEvent("Action Shopping List", "Add", name);
            // The screen closes only after a successful save; either error message leaves it open
            // with the input kept.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RecipeApplication.getInstance().trackScreenView(PAGE_NAME);
        RecipeStatic.currentActivityContext = this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes this screen without saving.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

/*
 * Keeps the app's offline data in one SQLite database through SQLiteOpenHelper: cached home tiles,
 * favourites, categories with their shake items, and a shopping list of ingredients grouped by
 * dish. Each public method opens the database on demand with getReadableDatabase or
 * getWritableDatabase and stores the handle in a shared field. It then either copies model objects
 * into rows or rebuilds model objects from rows. The home and category setters delete their whole
 * table first, so each call replaces the cache. Readers fetch columns by position, so they depend
 * on the column order in onCreate.
 */
package com.misator.chinesebook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.misator.chinesebook.model.Home;
import com.misator.chinesebook.model.HomeItems;
import com.misator.chinesebook.model.RecipeCategory;
import com.misator.chinesebook.model.RecipeCategoryItem;
import com.misator.chinesebook.model.RecipeCategorySliderItem;
import com.misator.chinesebook.model.RecipeDetailsIngContent;
import com.misator.chinesebook.model.RecipeDetailsIngValue;
import com.misator.chinesebook.model.RecipeList;
import com.misator.chinesebook.model.RecipeListItem;
import com.misator.chinesebook.model.RecipeShake;
import com.misator.chinesebook.model.RecipeShakeData;
import com.misator.chinesebook.model.ShoppingListDish;
import com.misator.chinesebook.model.ShoppingListIngredient;

import java.util.ArrayList;
import java.util.List;

public class RecipebookDB extends SQLiteOpenHelper {

	// database version
	private static final int DATABASE_VERSION = 6;

	private static final String DATABASE_NAME = "RecipebookDB";

	public static final String TAG = "RecipeBookDB";

	private static final String TABLE_HOME = "table_home";

	private static final String HOME_KEY_NAME = "name";

	private static final String HOME_KEY_IMAGE = "image";

	private static final String HOME_KEY_URL = "url";

	/**
	 * These arrays list columns in a different order from the CREATE TABLE statements; the read
	 * methods below query all columns and index them by table order instead.
	 */
	private static final String[] HOME_COLUMNS = { HOME_KEY_URL, HOME_KEY_IMAGE, HOME_KEY_NAME, };

	private static final String TABLE_FAV = "table_fav";

	private static final String FAV_KEY_NAME = "name";

	private static final String FAV_KEY_IMAGE = "image";

	private static final String FAV_KEY_URL = "url";

	private static final String FAV_KEY_TIME = "time";

	private static final String[] FAV_COLUMNS = { FAV_KEY_URL, FAV_KEY_IMAGE, FAV_KEY_NAME, FAV_KEY_TIME };

	private static final String TABLE_CAT = "table_category";

	private static final String CAT_KEY_ID = "id_";
	private static final String CAT_KEY_NAME = "name";
	private static final String CAT_KEY_IMAGE = "image";
	/**
	 * Holds "slider" or "list"; setAllCategoryList writes it and getCategoryList uses it to choose
	 * which model object a row becomes.
	 */
	private static final String CAT_KEY_TYPE = "type";

	private static final String[] CAT_COLUMNS = { CAT_KEY_ID, CAT_KEY_IMAGE, CAT_KEY_NAME, CAT_KEY_TYPE };

	private static final String TABLE_SHAKE = "table_shake";

	private static final String SHAKE_KEY_ID = "id_";
	private static final String SHAKE_KEY_TITLE = "title";
	private static final String SHAKE_KEY_IMAGE = "image";
	/**
	 * Part of the composite key with the id, so one item id can be stored once per category.
	 */
	private static final String SHAKE_KEY_CAT = "category";

	private static final String[] SHAKE_COLUMNS = { SHAKE_KEY_ID, SHAKE_KEY_IMAGE, SHAKE_KEY_TITLE, SHAKE_KEY_CAT };

	private static final String TABLE_INCREDINTS = "table_incredents";

	private static final String INGREDIENTS_KEY_NAME = "name";

	/**
	 * Forms the primary key together with the ingredient name, although most lookups filter by
	 * dish url instead.
	 */
	private static final String INGREDIENTS_DISH_NAME = "dish_name";

	private static final String INGREDIENTS_DISH_URL = "dish_url";

	/**
	 * Holds the display text: the " / "-joined contents of an ingredient, or the item name itself
	 * when there are none.
	 */
	private static final String INGREDENTS = "ingredents";

	private static final String INGREDIENTS_DISH_IMAGE = "image";

	/**
	 * Stored as the text "yes" or "no", not as a number.
	 */
	private static final String INGREDENTS_PURCHASE = "purchase";

	/**
	 * Integer column; getAllIncredents sorts dishes by it in descending order.
	 */
	private static final String INGREDIENTS_TYPE = "type";

	private static final String[] INGREDIENTS_COLUMNS = { INGREDIENTS_DISH_NAME, INGREDENTS, INGREDIENTS_KEY_NAME, INGREDIENTS_DISH_URL, INGREDIENTS_DISH_IMAGE };

	/**
	 * Handles from the most recent read or write call; every method overwrites them, and closeDb
	 * closes both.
	 */
	SQLiteDatabase db_write,db_read;

	/**
	 * Only records the name and version; the helper runs onCreate or onUpgrade when the database
	 * is first opened.
	 */
	public RecipebookDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Checks each handle for null and open state so calling this before any query, or twice, does
	 * nothing.
	 */
	public void closeDb() {
		if (db_write != null && db_write.isOpen()) {
			db_write.close();
		}
		if (db_read != null && db_read.isOpen()) {
			db_read.close();
		}
	}

	/**
	 * Every statement uses IF NOT EXISTS, so onUpgrade can call this after dropping only some
	 * tables, and tables that were kept retain their rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// SQL statement to create home table
		String QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_HOME + " ( " + HOME_KEY_NAME + " TEXT , " + HOME_KEY_IMAGE + " TEXT," + HOME_KEY_URL + " TEXT PRIMARY KEY)";

		// create table
		db.execSQL(QUERY);

		// SQL statement to create favourites table
		QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_FAV + " ( " + FAV_KEY_NAME + " TEXT PRIMARY KEY , " + FAV_KEY_IMAGE + " TEXT," + FAV_KEY_URL + " TEXT," + FAV_KEY_TIME + " TEXT )";

		// create table
		db.execSQL(QUERY);

		// The type column is not part of the key, so a category id can appear only once across
		// slider and list rows together.
		QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_CAT + " ( " + CAT_KEY_ID + " TEXT PRIMARY KEY , " + CAT_KEY_NAME + " TEXT," + CAT_KEY_IMAGE + " TEXT," + CAT_KEY_TYPE + " TEXT )";

		// create table
		db.execSQL(QUERY);

		// A composite key on id and category lets the same item sit in several categories.
		QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_SHAKE + " ( " + SHAKE_KEY_ID + " TEXT, " + SHAKE_KEY_TITLE + " TEXT," + SHAKE_KEY_IMAGE + " TEXT," + SHAKE_KEY_CAT + " TEXT,PRIMARY KEY(" + SHAKE_KEY_ID + "," + SHAKE_KEY_CAT + ")) ";

		// create table
		db.execSQL(QUERY);

		// Keyed on dish name plus ingredient name, so adding the same ingredient to the same dish
		// a second time is rejected.
		QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_INCREDINTS + " ( " + INGREDIENTS_KEY_NAME + " TEXT , " + INGREDIENTS_DISH_NAME + " TEXT, " + INGREDIENTS_DISH_URL + " TEXT, " + INGREDENTS + " TEXT ," + INGREDIENTS_DISH_IMAGE + " TEXT, " + INGREDENTS_PURCHASE + " TEXT , " + INGREDIENTS_TYPE + " INT , PRIMARY KEY(" + INGREDIENTS_DISH_NAME + "," + INGREDIENTS_KEY_NAME + ")) ";

		// create table
		db.execSQL(QUERY);

	}

	/**
	 * Each case handles one stored version and ends with break, so cases never fall through;
	 * onCreate then recreates any missing table. For example, upgrading from 5 drops only the home
	 * cache, and onCreate rebuilds it empty while favourites and the shopping list keep their
	 * rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		switch (oldVersion) {
			// Favourites, home and ingredients are dropped outright here, so their rows are lost.
			case 1:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_INCREDINTS);
				break;
			case 2:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
				try {
					// The catch logs the error and lets the upgrade continue, for example when the
					// column already exists.
					db.execSQL("ALTER TABLE " + TABLE_FAV + " ADD COLUMN " + FAV_KEY_TIME);
				} catch (SQLiteException e) {
					Log.e(TAG, e.toString());
				}

				try {
					// The NOT NULL column needs DEFAULT 0 so that existing shopping-list rows get
					// a value.
					db.execSQL("ALTER TABLE " + TABLE_INCREDINTS + " ADD COLUMN " + INGREDIENTS_TYPE + " INT DEFAULT 0 NOT NULL");
				} catch (SQLiteException e) {
					Log.e(TAG, e.toString());
				}

				break;
			case 3:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
				try {
					db.execSQL("ALTER TABLE " + TABLE_INCREDINTS + " ADD COLUMN " + INGREDIENTS_TYPE + " INT DEFAULT 0 NOT NULL");
				} catch (SQLiteException e) {
					Log.e(TAG, e.toString());
				}

				break;
			case 4:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);

				try {
					db.execSQL("ALTER TABLE " + TABLE_INCREDINTS + " ADD COLUMN " + INGREDIENTS_TYPE + " INT DEFAULT 0 NOT NULL");
				} catch (SQLiteException e) {
					Log.e(TAG, e.toString());
				}

				break;
			case 5:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
				break;
			// Any other stored version loses favourites, home and ingredients.
			default:
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_INCREDINTS);
				break;
		}
		// create fresh table
		onCreate(db);
	}

	/**
	 * A count query always returns exactly one row, so moveToFirst is safe. The result is true
	 * only when exactly one row matches both the ingredient name and the dish url.
	 */
	public boolean isIncredientsPresent(String dish_url, String ing_name) {

		db_read = this.getReadableDatabase();

		Cursor mCount = db_read.query(false, TABLE_INCREDINTS, new String[] { "count(*)" }, INGREDIENTS_KEY_NAME + "=? AND " + INGREDIENTS_DISH_URL + "=?", new String[] { ing_name, dish_url }, null, null, null, null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();
		return count == 1;

	}

	/**
	 * Sets the flag on every ingredient row of the dish url at once, not on a single ingredient.
	 */
	public void setIngredientsPurchase(String dish_url, boolean value) {

		db_write = this.getWritableDatabase();

		String purchase = "no";

		if (value) {
			purchase = "yes";
		}

		db_write.execSQL("UPDATE " + TABLE_INCREDINTS + " set " + INGREDENTS_PURCHASE + "=? WHERE " + INGREDIENTS_DISH_URL + "=?", new Object[] { purchase, dish_url });

	}

	/**
	 * Reads the current flag from the first matching row and writes the opposite. Any value other
	 * than "yes" becomes "yes". A matching row must exist, because the cursor is read without
	 * checking the result of moveToFirst.
	 */
	public void toggleIncridentsPurchase(String dish_url, String ing_name){
		db_write = this.getWritableDatabase();
		Cursor cursor = db_write.query(false, TABLE_INCREDINTS, new String[] { INGREDENTS_PURCHASE }, INGREDIENTS_KEY_NAME + "=? AND " + INGREDIENTS_DISH_URL + "=?", new String[] { ing_name, dish_url }, null, null, null, null);
		cursor.moveToFirst();
		String purchase = cursor.getString(0);
		if (purchase.equals("yes")) {
			ContentValues initialValues = new ContentValues();
			initialValues.put(INGREDENTS_PURCHASE, "no");
			db_write.update(TABLE_INCREDINTS, initialValues, INGREDIENTS_KEY_NAME + "=? AND " + INGREDIENTS_DISH_URL + "=?", new String[] { ing_name, dish_url });
		} else {
			ContentValues initialValues = new ContentValues();
			initialValues.put(INGREDENTS_PURCHASE, "yes");
			db_write.update(TABLE_INCREDINTS, initialValues, INGREDIENTS_KEY_NAME + "=? AND " + INGREDIENTS_DISH_URL + "=?", new String[] { ing_name, dish_url });
		}
		cursor.close();
	}

	/**
	 * Builds the display text by joining the item's contents, so the contents "2 eggs" and "1 cup
	 * flour" become "2 eggs / 1 cup flour". The stored row is keyed on the item name and starts as
	 * not purchased.
	 */
	public void insertIncredents(RecipeDetailsIngValue data, String dish_name, String dish_url, String image, int type) {

		String ingredients = "";

		for (RecipeDetailsIngContent value : data.getData().getContent()) {

			if (!ingredients.equals("")) {

				ingredients += " / ";

			}

			ingredients += value.getItem();

		}

		// An item with no contents falls back to its own name as the display text.
		if (ingredients.equals("")) {

			ingredients = data.getItem();

		}

		db_write = this.getWritableDatabase();

		ContentValues initialValues = new ContentValues();
		initialValues.put(INGREDIENTS_KEY_NAME, data.getItem());
		initialValues.put(INGREDIENTS_DISH_NAME, dish_name);
		initialValues.put(INGREDIENTS_DISH_URL, dish_url);
		initialValues.put(INGREDENTS, ingredients);
		initialValues.put(INGREDIENTS_DISH_IMAGE, image);
		initialValues.put(INGREDENTS_PURCHASE, "no");
		initialValues.put(INGREDIENTS_TYPE, type);
		// If the (dish name, ingredient) key already exists, SQLiteDatabase.insert fails and
		// returns -1 instead of throwing, so the old row stays.
		db_write.insert(TABLE_INCREDINTS, null, initialValues);

	}

	/**
	 * Empties the table before inserting, and flattens each group's items into one row per item
	 * with that item's own category.
	 */
	public void insertShakeItem(List<RecipeShake> shakenmake) {

		db_write = this.getWritableDatabase();

		db_write.delete(TABLE_SHAKE, null, null);

		for (RecipeShake recipeShakeItem : shakenmake) {

			for (RecipeShakeData recipeShakeData : recipeShakeItem.getData()) {

				ContentValues initialValues = new ContentValues();

				initialValues.put(SHAKE_KEY_ID, recipeShakeData.getId());
				initialValues.put(SHAKE_KEY_TITLE, recipeShakeData.getTitle());
				initialValues.put(SHAKE_KEY_IMAGE, recipeShakeData.getImage());
				initialValues.put(SHAKE_KEY_CAT, recipeShakeData.getCat());

				db_write.insert(TABLE_SHAKE, null, initialValues);

			}

		}

	}

	/**
	 * Returns an "All" group first, then one group per distinct category, each sorted by title.
	 * For example, the rows (1, Soup, A), (1, Soup, B) and (2, Bun, A) give All: Bun, Soup, Soup;
	 * A: Bun, Soup; B: Soup. An item stored under two categories therefore appears twice in All.
	 */
	public ArrayList<RecipeShake> getShakeList() {

		ArrayList<RecipeShake> data = new ArrayList<RecipeShake>();

		try {

			db_read = this.getReadableDatabase();

			// The distinct query returns each category name once; these names drive the
			// per-category groups below.
			Cursor cursor = db_read.query(true, TABLE_SHAKE, new String[] { SHAKE_KEY_CAT }, null, null, null, null, null, null);

			RecipeShake shake = new RecipeShake();

			shake.setCat("All");

			// Has no filter, so the All group contains every row, relabelled with the category
			// "All".
			Cursor c = db_read.query(TABLE_SHAKE, new String[] { SHAKE_KEY_ID, SHAKE_KEY_TITLE, SHAKE_KEY_IMAGE }, null, null, null, null, SHAKE_KEY_TITLE + " ASC");

			RecipeShakeData shakeData;

			if (c.moveToFirst()) {

				do {

					shakeData = new RecipeShakeData();

					shakeData.setId(c.getString(0));
					shakeData.setTitle(c.getString(1));
					shakeData.setImage(c.getString(2));
					shakeData.setCat("All");

					shake.getData().add(shakeData);

				} while (c.moveToNext());

			}

			c.close();

			data.add(shake);

			if (cursor.moveToFirst()) {

				do {

					RecipeShake shake1 = new RecipeShake();
					shake1.setCat(cursor.getString(0));

					// Filters on the category read from the outer cursor, which stays positioned
					// on the current distinct name while this inner query runs.
					Cursor c1 = db_read.query(TABLE_SHAKE, new String[] { SHAKE_KEY_ID, SHAKE_KEY_TITLE, SHAKE_KEY_IMAGE }, SHAKE_KEY_CAT + "=?", new String[] { cursor.getString(0) }, null, null, SHAKE_KEY_TITLE + " ASC");

					if (c1.moveToFirst()) {

						do {

							shakeData = new RecipeShakeData();

							shakeData.setId(c1.getString(0));
							shakeData.setTitle(c1.getString(1));
							shakeData.setImage(c1.getString(2));
							shakeData.setCat(cursor.getString(0));

							shake1.getData().add(shakeData);

						} while (c1.moveToNext());

					}

					data.add(shake1);

					c1.close();

				} while (cursor.moveToNext());

			}

			cursor.close();

		} catch (Exception e) {

		}

		// Any exception is swallowed, and the groups built so far are returned, possibly an empty
		// list.
		return data;

	}

	/**
	 * Adds a free-text entry to a named custom list. The list name serves as both dish name and
	 * dish url, the text serves as both key and display text, and no image is stored.
	 */
	public void insertIncredents(String ingredients, String listName, int type) {

		db_write = this.getWritableDatabase();

		ContentValues initialValues = new ContentValues();
		initialValues.put(INGREDIENTS_KEY_NAME, ingredients);
		initialValues.put(INGREDIENTS_DISH_NAME, listName);
		initialValues.put(INGREDIENTS_DISH_URL, listName);
		initialValues.put(INGREDENTS, ingredients);
		initialValues.put(INGREDENTS_PURCHASE, "no");
		initialValues.put(INGREDIENTS_TYPE, type);

		db_write.insert(TABLE_INCREDINTS, null, initialValues);

	}

	/**
	 * Removes one ingredient, matched by name within the dish url.
	 */
	public void deleteIncredents(String dish_url, String ing_name) {

		db_write = this.getWritableDatabase();
		db_write.delete(TABLE_INCREDINTS, INGREDIENTS_KEY_NAME + "=? AND " + INGREDIENTS_DISH_URL + "=?", new String[] { ing_name, dish_url });

	}

	/**
	 * Removes the whole dish from the shopping list, every ingredient row included.
	 */
	public void deleteIncredents(String dish_url) {

		db_write = this.getWritableDatabase();
		db_write.delete(TABLE_INCREDINTS, INGREDIENTS_DISH_URL + "=?", new String[] { dish_url });

	}

	/**
	 * First collects each distinct combination of dish name, url, image and type, highest type
	 * first. It then runs one query per dish for its ingredients, so the number of queries grows
	 * with the number of dishes.
	 */
	public ArrayList<ShoppingListDish> getAllIncredents() {

		db_read = this.getReadableDatabase();

		Cursor c = db_read.query(true, TABLE_INCREDINTS, new String[] { INGREDIENTS_DISH_NAME, INGREDIENTS_DISH_URL, INGREDIENTS_DISH_IMAGE, INGREDIENTS_TYPE }, null, null, null, null, INGREDIENTS_TYPE + " DESC", null);

		c.getPosition();

		ArrayList<ShoppingListDish> shoppingListDishs = new ArrayList<ShoppingListDish>();

		ArrayList<ShoppingListIngredient> shoppingListIngredient = null;

		ShoppingListDish shoppingListDish;

		ShoppingListIngredient temp;

		if (c.moveToFirst()) {

			do {

				shoppingListDish = new ShoppingListDish();
				shoppingListDish.setDishName(c.getString(0));
				shoppingListDish.setDishUrl(c.getString(1));
				shoppingListDish.setDishImage(c.getString(2));
				shoppingListDish.setType(c.getInt(3));

				// Ingredients are gathered by dish name, while the outer row also carries the url
				// and image taken from the distinct query.
				Cursor c1 = db_read.query(TABLE_INCREDINTS, new String[] { INGREDENTS_PURCHASE, INGREDIENTS_KEY_NAME, INGREDENTS }, INGREDIENTS_DISH_NAME + "=?", new String[] { c.getString(0) }, null, null, null);

				if (c1.moveToFirst()) {

					shoppingListIngredient = new ArrayList<ShoppingListIngredient>();

					do {

						temp = new ShoppingListIngredient();

						temp.setIngredientsItem(c1.getString(1));

						temp.setIngredients(c1.getString(2));

						// Only the exact text "yes" counts as purchased.
						if (c1.getString(0).equals("yes")) {

							temp.setIsPurchased(true);

						} else {

							temp.setIsPurchased(false);

						}

						shoppingListIngredient.add(temp);

					} while (c1.moveToNext());

				}

				c1.close();

				shoppingListDish.setIngredients(shoppingListIngredient);

				shoppingListDishs.add(shoppingListDish);

			} while (c.moveToNext());

		}

		c.close();

		return shoppingListDishs;

	}

	/**
	 * Returns true only when exactly one favourite has this url; any exception while querying
	 * leaves the result false.
	 */
	public boolean isFavorite(String url) {

		db_read = this.getReadableDatabase();

		boolean ret = false;

		try {

			Cursor mCount = db_read.query(false, TABLE_FAV, new String[] { "count(*)" }, FAV_KEY_URL + "=?", new String[] { url }, null, null, null, null);
			mCount.moveToFirst();
			int count = mCount.getInt(0);
			mCount.close();

			ret = count == 1;

		} catch (Exception e) {

		}

		return ret;

	}

	/**
	 * The name is the primary key, so a second favourite with the same name is rejected by insert,
	 * and the first one remains. Exceptions are swallowed.
	 */
	public void insertFavourite(String name, String image, String url, String time) {

		try {

			db_write = this.getWritableDatabase();

			ContentValues initialValues = new ContentValues();
			initialValues.put(FAV_KEY_NAME, name);
			initialValues.put(FAV_KEY_IMAGE, image);
			initialValues.put(FAV_KEY_URL, url);
			initialValues.put(FAV_KEY_TIME, time);

			db_write.insert(TABLE_FAV, null, initialValues);

		} catch (Exception e) {
		}

	}

	/**
	 * Deletes every favourite with this url; errors are swallowed.
	 */
	public void deleteFavourite(String url) {

		try {

			db_write = this.getWritableDatabase();
			db_write.delete(TABLE_FAV, FAV_KEY_URL + "=?", new String[] { url });

		} catch (Exception e) {

		}

	}

	/**
	 * Querying with null columns returns the columns in table order, so index 0 is name, 1 is
	 * image and 2 is url. Errors yield whatever tiles were read before the failure.
	 */
	public Home getAllHomeData() {

		Home mHomedata = new Home();

		try {

			db_read = this.getReadableDatabase();

			Cursor c = db_read.query(TABLE_HOME, null, null, null, null, null, null);

			HomeItems home;

			if (c.moveToFirst()) {

				do {

					home = new HomeItems();
					home.setName(c.getString(0));
					home.setThumb(c.getString(1));
					home.setUrl(c.getString(2));

					mHomedata.getTiles().add(home);

				} while (c.moveToNext());

			}

			c.close();

		} catch (Exception e) {
		}

		return mHomedata;

	}

	/**
	 * Indexes follow the favourites table order: name, image, url and time. Time is the last
	 * column both in a fresh table and after the ALTER TABLE upgrade.
	 */
	public RecipeList getAllFavourates() {

		RecipeList fav = new RecipeList();

		try {

			db_read = this.getReadableDatabase();

			Cursor c = db_read.query(TABLE_FAV, null, null, null, null, null, null);

			RecipeListItem home;

			if (c.moveToFirst()) {

				do {

					home = new RecipeListItem();
					home.setName(c.getString(0));
					home.setThumb(c.getString(1));
					home.setUrl(c.getString(2));
					home.setTotaltime(c.getString(3));

					fav.getList().add(home);

				} while (c.moveToNext());

			}

			c.close();

		} catch (Exception e) {
		}

		return fav;

	}

	/**
	 * Replaces the cache completely. The url is the primary key, so among tiles that share a url
	 * only the first is stored.
	 */
	public void setAllHomeData(Home home) {

		db_write = this.getWritableDatabase();

		db_write.delete(TABLE_HOME, null, null);

		HomeItems item;

		for (int i = 0; i < home.getTiles().size(); i++) {

			item = home.getTiles().get(i);

			ContentValues initialValues = new ContentValues();
			initialValues.put(HOME_KEY_NAME, item.getName());
			initialValues.put(HOME_KEY_IMAGE, item.getThumb());
			initialValues.put(HOME_KEY_URL, item.getUrl());
			db_write.insert(TABLE_HOME, null, initialValues);

		}

		Log.d(TAG, "home date inserted successfully");

	}

	/**
	 * Clears the category table, stores slider items and then list items, and finally replaces the
	 * shake table too. If a slider item and a list item share an id, the list row is rejected and
	 * only the slider is kept.
	 */
	public void setAllCategoryList(RecipeCategory category) {

		db_write = this.getWritableDatabase();

		db_write.delete(TABLE_CAT, null, null);

		for (RecipeCategorySliderItem item : category.getHomehacks()) {

			ContentValues initialValues = new ContentValues();

			initialValues.put(CAT_KEY_ID, item.getCategoryid());
			initialValues.put(CAT_KEY_NAME, item.getCategory());
			initialValues.put(CAT_KEY_IMAGE, item.getImage());
			initialValues.put(CAT_KEY_TYPE, "slider");

			db_write.insert(TABLE_CAT, null, initialValues);

		}

		for (RecipeCategoryItem item : category.getRecipecat()) {

			ContentValues initialValues = new ContentValues();

			initialValues.put(CAT_KEY_ID, item.getCategoryid());
			initialValues.put(CAT_KEY_NAME, item.getCategory());
			initialValues.put(CAT_KEY_IMAGE, item.getImage());
			initialValues.put(CAT_KEY_TYPE, "list");

			db_write.insert(TABLE_CAT, null, initialValues);

		}

		// The shake items are refreshed in the same call, so the category and shake caches always
		// come from the same RecipeCategory.
		insertShakeItem(category.getShakenmake());

		Log.d(TAG, "category date inserted successfully");

	}

	/**
	 * Rebuilds both category lists from a single pass over the table, using the type column to
	 * decide which list each row joins.
	 */
	public RecipeCategory getCategoryList() {

		RecipeCategory data = new RecipeCategory();

		try {

			db_read = this.getReadableDatabase();

			Cursor c = db_read.query(TABLE_CAT, null, null, null, null, null, null);

			RecipeCategorySliderItem item;
			RecipeCategoryItem item1;

			if (c.moveToFirst()) {

				do {

					// Rows whose type is neither "slider" nor "list" are skipped.
					if (c.getString(3).equals("slider")) {

						item = new RecipeCategorySliderItem();

						item.setCategoryid(c.getString(0));
						item.setCategory(c.getString(1));
						item.setImage(c.getString(2));

						data.getHomehacks().add(item);

					} else if (c.getString(3).equals("list")) {

						item1 = new RecipeCategoryItem();

						item1.setCategoryid(c.getString(0));
						item1.setCategory(c.getString(1));
						item1.setImage(c.getString(2));

						data.getRecipecat().add(item1);

					}

				} while (c.moveToNext());

			}

			c.close();

		} catch (Exception e) {
		}

		return data;

	}

}

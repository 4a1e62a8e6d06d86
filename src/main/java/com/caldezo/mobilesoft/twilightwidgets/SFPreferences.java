/*
 * Keeps, for each app widget id, which picture layout that widget shows, in a private preferences
 * file under the key "layout_" plus the id. Callers pass a layout resource id, which getType turns
 * into one of the type constants before it is stored; loading reads the stored type back and
 * getLayout turns it into a layout resource id again. The values on disk are therefore these fixed
 * constants, not generated resource ids. Both switches must list the same pairs, or a layout would
 * not come back unchanged after a save and load.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.content.Context;
import android.content.SharedPreferences;

public final class SFPreferences {
	// Appwidget type
	public static final int BELLA_N_EDWARD_LAYING_4X1 = 0xff00;
	public static final int JACOB_PROTECTING_BELLA_4X1 = 0xff01;
	public static final int BELLA_N_EDWARD_TREE_4X1 = 0xff02;
	public static final int EDWARD_SMOLDER_4X1 = 0xff03;
	public static final int EDWARD_ECLIPSE_4X2 = 0xfe01;
	public static final int WOLFPACK_4X2 = 0xfe02;
	public static final int WOLF_ON_ROCKS_4X2 = 0xfe03;
	public static final int VOLTURI_4X2 = 0xfe05;
	public static final int EDWARD_N_BELLA_CHESS_4X2 = 0xfe06;
	public static final int BREAKING_DAWN_COUNTDOWN_4X2 = 0xfe04;
	public static final int EDWARD_N_BELLA_HEART_4X2 = 0xfe00;


	// Preferences
	protected static final String PREFS_NAME = "caldezo.mobilesoft.twilight";
	/**
	 * Key prefix with the widget id appended, so widget 42 is stored under "layout_42".
	 */
	protected static final String PREF_LAYOUT = "layout_";

	public static void saveLayoutPref(Context context, int id, int layout) {
		// Convert layout into type
		int appWidgetType = getType(layout);

		// Save preference
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefs.putInt(PREF_LAYOUT + id, appWidgetType);
		// commit writes synchronously, so a load straight after this call sees the new value.
		prefs.commit();
	}

	public static int loadLayoutPref(Context context, int id) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// Return layout
		int appWidgetType = prefs.getInt(PREF_LAYOUT + id, 0);
		// An id that was never saved reads as 0, which matches no type constant, so getLayout
		// takes its default and returns widget_bella_and_edward_4x1.
		return getLayout(appWidgetType);
	}

	public static void deleteLayoutPref(Context context, int id) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE).edit();
		// Removing a key that was never written leaves the file as it was.
		prefs.remove(PREF_LAYOUT + id);
		prefs.commit();
	}

	/**
	 * Maps a layout resource id to its stored type code; getLayout is its inverse for every listed
	 * pair.
	 */
	public static int getType(int layout) {
		int output;
		switch (layout) {
		case R.layout.widget_bella_and_edward_4x1:
			output = BELLA_N_EDWARD_LAYING_4X1;
			break;

		case R.layout.widget_wolfnmoon_4x1:
			output = JACOB_PROTECTING_BELLA_4X1;
			break;

		case R.layout.widget_bella_and_edward_tree_4x1:
			output = BELLA_N_EDWARD_TREE_4X1;
			break;

		case R.layout.widget_edward_smolder_4x1:
			output = EDWARD_SMOLDER_4X1;
			break;

		case R.layout.widget_edward_eclipse_4x2:
			output = EDWARD_ECLIPSE_4X2;
			break;

		case R.layout.widget_wolfpack_4x2:
			output = WOLFPACK_4X2;
			break;

		case R.layout.widget_wolfnmoon:
			output = WOLF_ON_ROCKS_4X2;
			break;

		case R.layout.widget_volturi_2x2:
			output = VOLTURI_4X2;
			break;

		case R.layout.widget_countdown_4x2:
			output = BREAKING_DAWN_COUNTDOWN_4X2;
			break;

		case R.layout.widget_bellanedward_chess_4x2:
			output = EDWARD_N_BELLA_CHESS_4X2;
			break;
			
		case R.layout.widget_bellanedward_bnw_4x2:
			output = EDWARD_N_BELLA_HEART_4X2;
			break;
			
		// Any layout not listed is stored as the first 4x1 type, so it loads back as
		// widget_bella_and_edward_4x1.
		default:
			output = BELLA_N_EDWARD_LAYING_4X1;
			break;
		}
		return output;
	}

	public static int getLayout(int type) {
		int output;
		switch (type) {
		case BELLA_N_EDWARD_LAYING_4X1:
			output = R.layout.widget_bella_and_edward_4x1;
			break;

		case JACOB_PROTECTING_BELLA_4X1:
			output = R.layout.widget_wolfnmoon_4x1;
			break;

		case BELLA_N_EDWARD_TREE_4X1:
			output = R.layout.widget_bella_and_edward_tree_4x1;
			break;

		case EDWARD_SMOLDER_4X1:
			output = R.layout.widget_edward_smolder_4x1;
			break;

		case EDWARD_ECLIPSE_4X2:
			output = R.layout.widget_edward_eclipse_4x2;
			break;

		case WOLFPACK_4X2:
			output = R.layout.widget_wolfpack_4x2;
			break;

		case WOLF_ON_ROCKS_4X2:
			output = R.layout.widget_wolfnmoon;
			break;

		case VOLTURI_4X2:
			output = R.layout.widget_volturi_2x2;
			break;

		case BREAKING_DAWN_COUNTDOWN_4X2:
			output = R.layout.widget_countdown_4x2;
			break;
			
		case EDWARD_N_BELLA_CHESS_4X2: 
			output = R.layout.widget_bellanedward_chess_4x2;
			break;
			
		case EDWARD_N_BELLA_HEART_4X2:
			output = R.layout.widget_bellanedward_bnw_4x2;
			break;
			
		// Also reached for 0, the value read for an id with no saved entry.
		default:
			output = R.layout.widget_bella_and_edward_4x1;
			break;
		}
		return output;
	}

}

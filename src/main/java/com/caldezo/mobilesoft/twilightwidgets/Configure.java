/*
 * Configuration screen shown when a clock widget is placed: it reads the widget id from the
 * launching intent, converts the widget's minimum height to dp to choose the 4x1 or 4x2 set of
 * preview images, and shows that set in a Gallery with a large preview of the tapped item. The
 * fields selection, item and position carry that choice to the save handler, which maps item and
 * position to a layout resource, stores it under the widget id, asks the matching provider to
 * redraw, and returns RESULT_OK. The screen also hosts an AdWhirl banner and opens a Flurry
 * session between onStart and onStop.
 */
package com.caldezo.mobilesoft.twilightwidgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.flurry.android.FlurryAgent;

public class Configure extends Activity {

	private static final int WIDGET_4x1 = 0;
	private static final int WIDGET_4x2 = 1;
            
    /**
     * Parallel with names_4x1: one gallery position indexes both arrays, so the two must keep the
     * same length and order; the same holds for widget_4x2 and names_4x2.
     */
    public static final int[] widget_4x1 = {R.drawable.bella_and_edward_laying, R.drawable.jacob_protecting_bella, R.drawable.bella_and_edward_tree, R.drawable.edward_smolder};
    public static final String[] names_4x1 = {"Bella and Edward laying", "Jacob protecting Bella", "Bella and Edward tree", "Edward smolder"};
    public static final int[] widget_4x2 = {R.drawable.edward_and_bella_heart, R.drawable.edward_eclipse, R.drawable.wolfpack_4x2, R.drawable.wolf_on_rocks, R.drawable.breaking_dawn_countdown, R.drawable.volturi_crest_clock, R.drawable.edward_and_bella_chess};
    public static final String[] names_4x2 = {"Edward and Bella heart", "Edward Eclipse", "Wolfpack 4x2", "Wolf on rocks", "Breaking Dawn countdown", "Volturi crest clock", "Edward and Bella chess"};
    
    protected int appWidgetId;
    /**
     * Points at widget_4x1 or widget_4x2 once onCreate has measured the widget; the adapter and
     * both listeners read it.
     */
    private int[] selection;
    private int position;
    private int item;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that finishing early, or leaving with back, reports cancellation for this
        // widget id to the host.
        setResult(RESULT_CANCELED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_picker_layout);
        
        position = 0;
        ((TextView)findViewById(R.id.image_picker_layout_title_textview)).setText("Choose Clock");
        
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Without extras the field keeps its default of 0, which equals INVALID_APPWIDGET_ID,
            // so the check below still finishes.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
        int height = info.minHeight;
        float density = this.getApplicationContext().getResources().getDisplayMetrics().density;
        // minHeight is in pixels; dividing by density gives dp and the cast truncates. For example
        // 219 px at density 1.5 gives 146 dp and picks the 4x2 set, while 108 px gives 72 dp; a
        // result such as 145.9 truncates to 145 and falls to the default 4x1 set.
        height = (int)(height/density);
        Log.v("height = " + height);
        // The widget's height in dp decides which set of clocks is offered
        switch(height) {
	        case 72:
	        	selection = widget_4x1;
	        	item = WIDGET_4x1;
	        	break;
	        case 146:
	        	selection = widget_4x2;
	        	item = WIDGET_4x2;
	        	break;
	        default:
	        	selection = widget_4x1;
	        	item = WIDGET_4x1;
	        	break;
        }
        
        Gallery gallery = (Gallery) findViewById(R.id.image_picker_layout_gallery);     
        // The adapter reads selection, so it must be installed only after the switch above has set
        // it.
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(clicked);
        
        image = (ImageView)findViewById(R.id.image_picker_layout_imageview);
        image.setImageResource(selection[position]);
        image.invalidate();
        
    	save = (Button)findViewById(R.id.image_picker_layout_save_button);
    	save.setOnClickListener(saveClicked);
    	
    	LinearLayout layout = (LinearLayout) findViewById(R.id.image_picker_layout_base_linearlayout);
        
    	AdWhirlTargeting.setKeywords("social games gaming");
        
        AdWhirlLayout awl = new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner bounds are given in dp and scaled to pixels with the same density, e.g. 320
		// dp at density 1.5 is 480 px wide.
		awl.setMinimumHeight((int) (52 * density));
		awl.setMaxHeight((int) (53 * density));
		awl.setMinimumWidth((int) (320 * density));
		awl.setAdWhirlInterface(new CustomEvents(awl, this, getApplicationContext()));
		layout.addView(awl, adWhirlLayoutParams);
		layout.invalidate();
    }
    
    private ImageView image;
    private Button save;
    
    AdapterView.OnItemClickListener clicked = new AdapterView.OnItemClickListener() 
	{		
		@Override
		public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) 
		{
			// Qualified because the parameter shadows the field; the stored index is what the save
			// handler later maps to a layout.
			Configure.this.position = position;
			image.setImageResource(selection[position]);
			image.invalidate();
		}
	};
	
	View.OnClickListener saveClicked = new View.OnClickListener()
	{
		public void onClick(View view)
		{
			Context context = Configure.this;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        
            // item picks which switch runs and position the layout within it; each layout is
            // stored under this widget id before that size's provider redraws the widget.
            switch(item)
            {
            case WIDGET_4x1:
    	    	// layout, and picked below, are declared in this case, but the cases of a switch
    	    	// share one scope, so the 4x2 case reuses them and assigns them before use.
    	    	int layout;
    	    	switch(position)
    	    	{
    	    	case 0:
    	    		layout = R.layout.widget_bella_and_edward_4x1;
    	    		break;
    	    	case 1:
    	    		layout = R.layout.widget_wolfnmoon_4x1;
    	    		break;
    	    	case 2:
    	    		layout = R.layout.widget_bella_and_edward_tree_4x1;
    	    		break;
    	    	case 3:
    	    		layout = R.layout.widget_edward_smolder_4x1;
    	    		break;
    	    	default:
    	    		layout = R.layout.widget_bella_and_edward_4x1;
    	    		break;
    	    	}
            	// Indexed with the same position as the switch, giving the display name of the
            	// clock just chosen for the Flurry event.
            	String picked = names_4x1[position];
            	
            	FlurryAgent.logEvent(picked);
            	
	    		SFPreferences.saveLayoutPref(context, appWidgetId, layout);
	    		WidgetProvider_4x1.updateAppWidget(context, appWidgetManager, appWidgetId);
	    		break;
            case WIDGET_4x2:
            	switch(position)
            	{
    	    	case 0:
    	    		layout = R.layout.widget_bellanedward_bnw_4x2;
    	    		break;
    	    	case 1:
    	    		layout = R.layout.widget_edward_eclipse_4x2;
    	    		break;
    	    	case 2:
    	    		layout = R.layout.widget_wolfpack_4x2;
    	    		break;
    	    	case 3:
    	    		layout = R.layout.widget_wolfnmoon;
    	    		break;
    	    	case 4:
    	    		layout = R.layout.widget_countdown_4x2;
    	    		break;
    	    	case 5:
    	    		layout = R.layout.widget_volturi_2x2;
    	    		break;
    	    	case 6:
    	    		layout = R.layout.widget_bellanedward_chess_4x2;
    	    		break;
    	    	default:
    	    		layout = R.layout.widget_bellanedward_bnw_4x2;
    	    		break;
    	    	}
            	picked = names_4x2[position];
            	
            	FlurryAgent.logEvent(picked);
            	
            	SFPreferences.saveLayoutPref(context, appWidgetId, layout);
        		WidgetProvider_4x2.updateAppWidget(context, appWidgetManager, appWidgetId);
        		break;
            }
	        
	        // The result must carry the widget id; with RESULT_OK the host keeps the widget,
	        // replacing the cancel set in onCreate.
	        Intent resultValue = new Intent();
	        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	        setResult(RESULT_OK, resultValue);
	        finish();
		}
	};
	
    /**
     * Gallery adapter over the current selection array; its count and images follow whichever set
     * onCreate chose.
     */
    public class ImageAdapter extends BaseAdapter
    {
        private Context mContext;
        int mGalleryItemBackground;
        
        public ImageAdapter(Context c) 
        {
        	// Standard content
            mContext = c;
            TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
            // The gallery item background, or 0 when the theme does not set it.
            mGalleryItemBackground = attr.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
            // The TypedArray must be recycled after reading; the resource id is already copied
            // into the field.
            attr.recycle();
        }

 
        public int getCount() 
        {
        	// Standard content
            return selection.length;
        }

 
        public Object getItem(int position) 
        {
        	// Standard content
            return position;
        }

 
        public long getItemId(int position) 
        {
        	// Standard content
            return position;
        }

 
        /**
         * convertView is ignored, so every call builds a new ImageView; each is 150 by 100 px and
         * FIT_XY stretches the image to that box.
         */
        public View getView(int position, View convertView, ViewGroup parent) 
        {
        	// Make a new view, with over-ridden content for image position
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(selection[position]);
            imageView.setLayoutParams(new Gallery.LayoutParams(150, 100));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(mGalleryItemBackground);
            
            return imageView;
        }
    }
    
	/**
	 * A Flurry session opens here and ends in onStop, so it spans the time the screen is visible.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
    	// Calls for Flurry analytics
    	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onStop() 
	{
	    super.onStop();
	         
	    // Call for Flurry analytics
	    FlurryAgent.onEndSession(this);
	}
}

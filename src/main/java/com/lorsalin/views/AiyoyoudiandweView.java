package com.lorsalin.views;

import android.app.Activity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.lorsalin.slot.R;

/**
 * Holds three views looked up from the current activity's layout; initialViews is private and is
 * not called from within this class.
 */
public class AiyoyoudiandweView {

	private GridView mZhudouxzagv1;
	private Button mZhudouxzabtn1;
	private ListView mZhudouxzalv1;
	/**
	 * findViewById returns null when the layout lacks these ids, and the assignments assume the matching
	 * widget types.
	 */
	private void initialViews(Activity activity) {
		this.mZhudouxzagv1= activity.findViewById(R.id.zhudouxzagv1);
		this.mZhudouxzabtn1= activity.findViewById(R.id.zhudouxzabtn1);
		this.mZhudouxzalv1= activity.findViewById(R.id.zhudouxzalv1);
	}
	
}

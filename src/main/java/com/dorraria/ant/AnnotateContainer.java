/*
 * Inflates the annotation layout into this frame and returns its content area and its toolbar
 * panel by view id.
 */
package com.dorraria.ant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tb.confmodulelibs.R;
import com.dorraria.ant.panel.Panel;
import com.dorraria.base.ui.ConfContentFramelayout;

public class AnnotateContainer extends ConfContentFramelayout{
	
	public AnnotateContainer(Context context) {
		super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate(R.layout.ant_container, this);

	}

	/**
	 * 获取标注内容View
	 */
	public ViewGroup getAnnotateContent()
	{
		// Each lookup calls findViewById every time it runs, and the inflated layout must give
		// these ids the types they are cast to.
		return    (ViewGroup) findViewById(R.id.annotate_content);
	}
	
	/**
	 * 获取标注工具栏
	 */
	public Panel getAnnotatePannel()
	{
		return (Panel) findViewById(R.id.annotate_panel);
	}

}

/*
 * Binds a list of PaymentInfo entries to rows inflated from the layout given to the constructor.
 * Each row shows an image, loaded by ImageLoader from the entry's billing name, and a title taken
 * from the card holder. A holder stored as the row's tag caches the two child views, so
 * findViewById runs only when a row is first inflated.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.TypefaceTextView;
import com.priterio.pyxis.ui.model.PaymentInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ActionListAdapter extends ArrayAdapter<PaymentInfo> {

    /**
     * This is the list handed to super, and getCount reads its size directly, so it must be
     * non-null whenever the list view asks for a count.
     */
    private ArrayList<PaymentInfo> items = null;
    private LayoutInflater inflater;
    private int layoutId;
    
    public ActionListAdapter(Context context, int layoutId, ArrayList<PaymentInfo> items) {
        super(context, layoutId, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override public int getCount() {
        return items.size();
    }
    
    @Override public View getView(int pos, View convertView, ViewGroup parent) {
        View rowView;
        ActionHolder holder = null;
        try{
	        // A null convertView means the list has no recycled row, so a new one is inflated and
	        // its holder is attached as the tag; otherwise the tag set here earlier is read back.
	        if(convertView == null) {
	            holder = new ActionHolder();
	            rowView = inflater.inflate(layoutId, null);
	            holder.title = (TypefaceTextView)rowView.findViewById(R.id.pa_cta_row_txt_title);
	            holder.icon = (ImageView)rowView.findViewById(R.id.pa_cta_row_img);
	            rowView.setTag(holder);
	        } else {
	            holder = (ActionHolder)convertView.getTag();
	            rowView = convertView;
	        }
	        if (items != null){
		        PaymentInfo item = items.get(pos);
		        if (item != null) {
		        	// displayImage fills the icon from the billing-name string as its image source
		        	// and may finish after getView returns.
		        	ImageLoader.getInstance().displayImage(item.getBillingName(), holder.icon);
		            holder.title.setText(item.getCardHolder());
		        }
	        }
	        // Reassigning convertView lets the single return below hand back the bound row once
	        // binding succeeds.
	        convertView = rowView;
        } catch (Exception e) {
        	// a row that fails to bind is returned as it was passed in
        }
        return convertView;
    }
    
    private static class ActionHolder {
    	TypefaceTextView title;
        ImageView icon;
    }
}

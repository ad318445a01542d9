/*
 * Lists ProductDetails rows as incoming challenges with accept and ignore controls. getView
 * inflates a row once, caches its views in a ChallengeViewHolder, and wires the accept button, the
 * ignore button and the accept area to this adapter. On each bind it writes the product's text and
 * image and tags all three controls with the row position. onClick reads that tag back: either
 * accept control sends the product's SKU under code 804, while ignore opens a yes/no confirmation
 * whose handler is a ChallengeDeleteCallback holding the product itself.
 */
package com.priterio.pyxis.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ProductDetails;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RequestedChallengeAdapter extends ArrayAdapter<ProductDetails> implements View.OnClickListener
{
    private int rowLayout;
    private LayoutInflater inflater;
    /**
     * The row data read by getCount, getView and onClick; setItems swaps this field, not the list
     * that the ArrayAdapter superclass was built with.
     */
    private ArrayList<ProductDetails> items = null;

    static private class ChallengeViewHolder
    {
        TextView title;
        TextView description;
        ImageView thumbnail;
        ImageButton acceptButton;
        ImageButton ignoreButton;
        View acceptView;
    }

    /**
     * Replaces the list by reference and refreshes; later changes to the passed list appear on the
     * next refresh.
     */
    public void setItems(ArrayList<ProductDetails> products)
    {
        this.items = products;
        notifyDataSetChanged();
    }

    public RequestedChallengeAdapter(Context context,
            int resource, ArrayList<ProductDetails> objects)
    {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.rowLayout = resource;
        this.items = objects;
    }

    @Override
    public int getCount()
    {
        // Counts from items, so after setItems the row count follows the new list.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChallengeViewHolder holder;
        ProductDetails product;

        // reuse views
        if (convertView == null)
        {
            holder = new ChallengeViewHolder();
            // inflate the layout
            convertView = inflater.inflate(rowLayout, null);

            // Get child view
            holder.title = (TextView) convertView.findViewById(R.id.pa_requested_challenge_row_txt_username);
            holder.description = (TextView) convertView.findViewById(R.id.pa_requested_challenge_row_txt_description);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.pa_requested_challenge_row_img_thumbnail);
            holder.acceptButton = (ImageButton) convertView.findViewById(R.id.pa_requested_challenge_row_btn_accept);
            // Listeners are wired only at inflation; recycled rows keep them, and only their tags
            // change.
            holder.acceptButton.setOnClickListener(this);

            holder.ignoreButton = (ImageButton) convertView.findViewById(R.id.pa_requested_challenge_row_btn_ignore);
            holder.ignoreButton.setOnClickListener(this);

            holder.acceptView = convertView.findViewById(R.id.pa_requested_challenge_row_btn_accept_view);
            holder.acceptView.setOnClickListener(this);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ChallengeViewHolder) convertView.getTag();
        }

        // If items or the product is null, the recycled row keeps its previous text, image and
        // tags.
        if (items != null)
        {
            product = items.get(position);

            if (product != null)
            {
                holder.title.setText(product.getProductDescription());
                // The description is always the same string resource, not product data.
                holder.description.setText(R.string.pa_text_awaiting_to_accept);
                ImageLoader.getInstance().displayImage(product.getProductImage(), holder.thumbnail);
                holder.acceptButton.setTag(position);
                holder.ignoreButton.setTag(position);
                // All three controls get the position, because onClick finds the product from
                // whichever one was tapped.
                holder.acceptView.setTag(position);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        // The product is looked up before branching, so any tagged view clicked here indexes items
        // even if its id matches neither branch.
        final ProductDetails product = items.get(position);
        if (view.getId() == R.id.pa_requested_challenge_row_btn_accept
                || view.getId() == R.id.pa_requested_challenge_row_btn_accept_view)
        {
            ArrayList<String> params = new ArrayList<String>();
            params.add(product.getProductSku());
            UIController.getInstance().onStringList(804, params);
        }
        else if (view.getId() == R.id.pa_requested_challenge_row_btn_ignore)
        {
            // The callback captures the product object rather than the position, so it keeps
            // pointing at that product if the list changes before the user confirms.
            DialogInterface.OnClickListener clickListener = new ChallengeDeleteCallback(this, product);
            DialogUtils.showTwoButtonDialog(getContext(),
                    getContext().getString(R.string.pa_title_confirm),
                    getContext().getString(R.string.pa_msg_confirmdeletechallenge),
                    getContext().getString(R.string.pa_text_yes),
                    getContext().getString(R.string.pa_text_no),
                    clickListener,
                    null);
        }
    }
}

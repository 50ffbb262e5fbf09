/*
 * Shows articles in one item layout with two display modes, chosen by the type given to the
 * constructor. INSTALLED_REMOVED hides the quantity card and fills the quantity and state row.
 * LIST_WITH_QUANTITY hides that row and puts the quantity in the second quantity view. Both modes
 * show the article's description and reference. Long presses go to AdapterListener with the item
 * and its position.
 */
package sas.sipremcol.co.conpesm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.forRecyclerview.ArticleForAdapter;

public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ArticlesViewHolder> {

    private ArrayList<ArticleForAdapter> articlesForAdapters;
    private AdapterListener adapterListener;
    /**
     * Set only in the constructor, so every row of one adapter uses the same mode. Any value other
     * than the two Types constants binds no data.
     */
    private int type;


    /**
     * Values accepted for type. They select the branch in onBindViewHolder.
     */
    public interface Types {
        int INSTALLED_REMOVED = 1, LIST_WITH_QUANTITY = 2;
    }

    public ArticlesAdapter(ArrayList<ArticleForAdapter> articlesForAdapters, AdapterListener adapterListener, int type) {
        this.articlesForAdapters = articlesForAdapters;
        this.adapterListener = adapterListener;
        this.type = type;
    }

    @Override
    public ArticlesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView = inflater.inflate(R.layout.item_article, parent, false);

        ArticlesViewHolder viewHolder = new ArticlesViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ArticlesViewHolder holder, int position) {
        ArticleForAdapter item = this.articlesForAdapters.get(position);
        switch (this.type) {
            case Types.INSTALLED_REMOVED: {
                // Views are only ever set to GONE, never made visible again. This is safe because
                // type never changes, so every recycled holder hides the same view.
                holder.cardViewQuantity.setVisibility(View.GONE);
                holder.textViewName.setText(item.getArticulo().getDescripcion());
                holder.textViewReference.setText(item.getArticulo().getReferencia());
                // String.valueOf is needed because setText with an int would treat the number as a
                // string resource id rather than as text.
                holder.textViewQuantity.setText(String.valueOf(item.getQuantity()));
                holder.textViewState.setText(item.getState());
            } break;
            case Types.LIST_WITH_QUANTITY: {
                // The mirror of the other mode: this hides the quantity and state row and leaves
                // the quantity card showing, with the quantity in textViewQuantity2.
                holder.linearLayoutQuantityAndState.setVisibility(View.GONE);
                holder.textViewName.setText(item.getArticulo().getDescripcion());
                holder.textViewReference.setText(item.getArticulo().getReferencia());
                holder.textViewQuantity2.setText(String.valueOf(item.getQuantity()));
            } break;
        }
    }

    @Override
    public int getItemCount() {
        return articlesForAdapters.size();
    }

    /**
     * Replaces the list and redraws all rows. The display mode stays as it was.
     */
    public void setArticlesForAdapters(ArrayList<ArticleForAdapter> articlesForAdapters) {
        this.articlesForAdapters = articlesForAdapters;
        notifyDataSetChanged();
    }


    public class ArticlesViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        TextView textViewName;
        TextView textViewReference;
        TextView textViewQuantity;
        TextView textViewState;
        TextView textViewQuantity2;
        LinearLayout linearLayoutQuantityAndState;
        CardView cardViewQuantity;

        ArticlesViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textview_name);
            textViewReference = view.findViewById(R.id.textview_reference);
            textViewQuantity = view.findViewById(R.id.textview_quantity);
            textViewState = view.findViewById(R.id.textview_state);
            textViewQuantity2 = view.findViewById(R.id.textview_quantity_2);
            linearLayoutQuantityAndState = view.findViewById(R.id.linearlayout_quantity_and_state);
            cardViewQuantity = view.findViewById(R.id.cardview_quantity);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            // With no listener the long press is not consumed, and the view's default handling
            // runs.
            if (adapterListener != null) {
                adapterListener.onLongClick(articlesForAdapters.get(getAdapterPosition()), getAdapterPosition());
                return true;
            } else return false;
        }
    }


    public interface AdapterListener {
        void onLongClick(ArticleForAdapter articleForAdapter, int index);
    }
}

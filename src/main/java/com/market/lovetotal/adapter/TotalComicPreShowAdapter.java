/*
 * Shows one page image per row for the reader, using the comic list adapter's holder and image
 * loader. The row layout's root view is itself cast to an ImageView, so item_comic_pre_total must
 * have an ImageView as its root.
 */
package com.market.lovetotal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.lovetotal.R;
import com.market.lovetotal.bean.TotalComicPreBean;

import java.util.List;

public class TotalComicPreShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TotalComicPreBean.DataAllBean.DataBean> list;

    public TotalComicPreShowAdapter(Context context, List<TotalComicPreBean.DataAllBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return TotalComicMoreAdapter.holder(context, R.layout.item_comic_pre_total, parent); }

    /**
     * Each bind starts a new download; the URL tag keeps a late answer off a reused row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { TotalComicMoreAdapter.loadImage((ImageView) holder.itemView, list.get(position).getImgurl()); }

    @Override
    public int getItemCount() { return list.size(); }
}

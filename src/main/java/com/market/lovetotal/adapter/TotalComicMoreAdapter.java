/*
 * Binds comic list rows, each a title and a cover downloaded by URL. The adapter reads the
 * caller's list directly, so rows the caller appends show up once it notifies the adapter. Its two
 * static helpers, a holder over an inflated layout and an image loader, are also used by the page
 * preview adapter.
 */
package com.market.lovetotal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.lovetotal.R;
import com.market.lovetotal.bean.TotalComicListMoreDao;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.List;

import okhttp3.Call;

public class TotalComicMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TotalComicListMoreDao.DataAllBean.DataBean.ListBean> list;

    public TotalComicMoreAdapter(Context context, List<TotalComicListMoreDao.DataAllBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    static void loadImage(final ImageView view, final String url) {
        // Clearing first keeps a recycled view from showing the previous row's cover, and the URL
        // tag marks which request the view now waits for.
        view.setImageDrawable(null);
        view.setTag(url);
        OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) { }

            // An answer for a URL the view no longer carries is dropped, and a failure leaves the
            // view empty.
            @Override
            public void onResponse(Bitmap bitmap, int id) { if (url.equals(view.getTag())) view.setImageBitmap(bitmap); }
        });
    }

    /**
     * RecyclerView.ViewHolder is abstract, hence the empty subclass; no views are cached, so each
     * bind looks them up again.
     */
    static RecyclerView.ViewHolder holder(Context context, int layout, ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return holder(context, R.layout.item_comic_more_total, parent); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
        loadImage((ImageView) holder.itemView.findViewById(R.id.iv_cover), list.get(position).getCover());
    }

    @Override
    public int getItemCount() { return list.size(); }
}

/*
 * Shows a paged list of comics for the book category id passed in the intent, fetching ten items
 * per request from the detailbookList endpoint. The first page fills comicList, sets the title
 * from its first item, records totalCount and builds the adapter. Later pages are requested by
 * pull-up load-more, appended to the same list, and the adapter is notified. The page counter and
 * totalCount decide when load-more reports that no data is left.
 */
package com.market.lovetotal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.market.lovetotal.R;
import com.market.lovetotal.adapter.TotalComicMoreAdapter;
import com.market.lovetotal.bean.TotalComicListMoreDao;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import unnamed.AppKeys;
import unnamed.JsonParser;

public class TotalComicListShowActivity extends TotalBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout backButton;
    private TextView titleView;

    private TotalComicMoreAdapter adapter;
    /**
     * Backing list given to the adapter. It only grows, because the items of each response are
     * copied into it and it is never cleared.
     */
    private List<TotalComicListMoreDao.DataAllBean.DataBean.ListBean> comicList = new ArrayList<>();
    /**
     * Items of the most recent response, kept only until the next response replaces them.
     */
    private List<TotalComicListMoreDao.DataAllBean.DataBean.ListBean> pageData;
    private String bookCateId;
    /**
     * Last page requested. onLoadMore raises it before the request, and onError lowers it again if
     * a follow-up request fails.
     */
    private int page = 1;
    /**
     * Total item count reported with page 1. Until page 1 arrives it stays 0, so onLoadMore
     * computes 0/10+1 = 1, finds page 1 not below it, and reports no more data.
     */
    private int totalCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_list_show_total);
        bookCateId = getIntent().getStringExtra(AppKeys.EXTRA_BOOK_CATE_ID);
        initViews();
        // initViews runs first so refreshLayout and titleView are already bound when the response
        // callback uses them.
        loadPage(1);
        initData();
    }

    /**
     * A pageNo of 1 builds the list and the adapter, and any higher number appends to them. The
     * host comes from the api.host system property, with a fixed default.
     */
    private void loadPage(final int pageNo) {
        String url = System.getProperty("api.host", "http://api.example") + "/detailbookList?page=" + pageNo + "&pagesize=10&bookcateid=" + bookCateId;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only follow-up pages undo the increment made in onLoadMore, so the next pull
                // retries the same page. A failed first page leaves the list empty and creates no
                // adapter.
                if (pageNo > 1) {
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                TotalComicListMoreDao data = JsonParser.fromJson(response, TotalComicListMoreDao.class);
                TotalComicListMoreDao.DataAllBean.DataBean dataAll = data.getDataAll().getData();
                // Empties only the previous response's list object. Its items were already copied
                // into comicList, so the shown list keeps them.
                if (pageData != null) pageData.clear();
                pageData = dataAll.getList();
                if (pageNo > 1) {
                    appendItems();
                    refreshLayout.finishLoadMore();
                } else {
                    for (TotalComicListMoreDao.DataAllBean.DataBean.ListBean item : pageData) {
                        comicList.add(item);
                    }
                    // Only the first page sets totalCount, which the load-more check reads.
                    totalCount = dataAll.getTotalCount();
                    // The title comes from the first item of page 1; an empty first page has none.
                    if (!pageData.isEmpty()) titleView.setText(pageData.get(0).getBookcate());
                    // The adapter is created only here, after page 1 arrives. appendItems relies
                    // on it existing.
                    initAdapter();
                }
            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_comic);
        refreshLayout = findViewById(R.id.refreshLayout);
        backButton = findViewById(R.id.rl_back);
        titleView = findViewById(R.id.tv_top_title);
        FrameLayout bannerContainer = findViewById(R.id.fl_banner);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // Pull-down refresh is turned off, so only pull-up load-more fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages hold 10 items each
                if (page < totalCount / 10 + 1) {
                    // Example: a totalCount of 25 gives 25/10+1 = 3. Pulls then request pages 2
                    // and 3, and the pull after that ends loading.
                    page++;
                    loadPage(page);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) finish();
    }

    private void initAdapter() {
        adapter = new TotalComicMoreAdapter(this, comicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void appendItems() {
        for (TotalComicListMoreDao.DataAllBean.DataBean.ListBean item : pageData) {
            comicList.add(item);
        }
        // Redraws the whole list. It needs the adapter built by the page-1 response.
        adapter.notifyDataSetChanged();
    }

}

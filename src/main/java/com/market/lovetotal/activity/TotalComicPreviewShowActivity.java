/*
 * Reads comic chapters one after another in a single scrolling list, starting at the chapter index
 * given in the intent and appending the next chapter's pages on each pull-up. currentIndex marks
 * the starting chapter and is not changed after readIntent, while pageIndex tracks the furthest
 * chapter requested. loadChapter compares its position with currentIndex to choose between
 * building the adapter and appending to it. Touching the list toggles a toolbar that starts moved
 * up out of view. Loading chapters three, six, nine and so on past the start first triggers a
 * permission request that ends in a toast.
 */
package com.market.lovetotal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.market.lovetotal.R;
import com.market.lovetotal.adapter.TotalComicPreShowAdapter;
import com.market.lovetotal.bean.TotalComicDetailDao;
import com.market.lovetotal.bean.TotalComicPreBean;
import com.market.lovetotal.widget.TotalTouchRec;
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
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PrefsManager;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class TotalComicPreviewShowActivity extends TotalBaseActivity {

    private TotalTouchRec touchRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView positionView, totalView, chapterTitleView;
    private Toolbar toolbar;
    private TotalComicPreShowAdapter adapter;
    /**
     * All pages shown so far, across every loaded chapter. The list only grows.
     */
    private List<TotalComicPreBean.DataAllBean.DataBean> comicPages = new ArrayList<>();
    /**
     * Chapter list from the intent. Each entry's id builds a chapter request, and its name feeds
     * the toolbar title.
     */
    private List<TotalComicDetailDao.DataAllBean.DataBean.ListBean> chapterList;
    private List<TotalComicPreBean.DataAllBean.DataBean> pageData;
    /**
     * currentIndex is the starting chapter and pageIndex the last chapter requested. chapterCount
     * is the list size and bounds pageIndex.
     */
    private int currentIndex, pageIndex = 0, chapterCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_pre_show_total);
        // Marks the reader hint as shown each time the reader opens.
        PrefsManager.getInstance().saveBoolean(AppKeys.KEY_READER_HINT_SHOWN, true);
        readIntent();
        initViews();
        loadChapter(currentIndex);
    }

    private void readIntent() {
        chapterList = (List<TotalComicDetailDao.DataAllBean.DataBean.ListBean>) getIntent().getSerializableExtra(AppKeys.EXTRA_CHAPTER_LIST);
        currentIndex = getIntent().getIntExtra(AppKeys.EXTRA_START_INDEX, 0);
        // Loading begins at the starting chapter, so pageIndex starts equal to currentIndex.
        pageIndex = currentIndex;
        // The chapter list extra is required, because without it size() throws a
        // NullPointerException here.
        chapterCount = chapterList.size();
    }

    /**
     * Hides the toolbar by moving it up by its height.
     */
    public void adjustToolbarOffset() {
        // Called once from initViews after setupToolbar, so the reader opens with the toolbar out
        // of view. animateToolbar toggles it afterwards.
        toolbar.setTranslationY(-ViewUtils.getViewHeight(toolbar));
    }

    /**
     * A position equal to currentIndex is the first load and builds the adapter, and a larger one
     * appends. The request uses the id of chapterList at that position.
     */
    private void loadChapter(final int position) {
        String url = System.getProperty("api.host", "http://api.example") + "/chapterNew?chapterid=" + chapterList.get(position).getId();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only appended chapters roll pageIndex back, so the next pull retries the same
                // chapter.
                if (position > currentIndex) {
                    pageIndex--;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                TotalComicPreBean data = JsonParser.fromJson(response, TotalComicPreBean.class);
                List<TotalComicPreBean.DataAllBean.DataBean> dataList = data.getDataAll().getData();
                if (pageData != null) pageData.clear();
                pageData = dataList;
                // The shown position is 1-based, so chapter index 0 displays 1.
                positionView.setText((position + 1) + "");
                // setupToolbar sets chapterTitleView, and it is null when the toolbar layout has
                // no ac_title view.
                if (chapterTitleView != null) {
                    chapterTitleView.setText(chapterList.get(position).getChaptername());
                }
                if (position > currentIndex) {
                    appendPages();
                    refreshLayout.finishLoadMore();
                } else {
                    for (TotalComicPreBean.DataAllBean.DataBean item : pageData) {
                        comicPages.add(item);
                    }
                    // The total shown is the number of chapters, not the number of pages.
                    totalView.setText(chapterList.size() + "");
                    initAdapter();
                }
            }
        });
    }

    private void initViews() {
        touchRecyclerView = findViewById(R.id.rv_comic);
        refreshLayout = findViewById(R.id.refreshLayout);
        positionView = findViewById(R.id.tv_pos);
        totalView = findViewById(R.id.tv_total);
        toolbar = findViewById(R.id.ac_toolbar);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading stops at the last chapter: with 5 chapters, pageIndex can reach at most
                // 4.
                if (pageIndex < chapterCount - 1) {
                    // every third chapter after the starting one shows the ad prompt
                    if (pageIndex > currentIndex) {
                        // Example: with currentIndex 2 and pageIndex 4, (4-2+1) = 3, so the prompt
                        // shows before index 5 is requested. It shows again at pageIndex 7, where
                        // (7-2+1) = 6.
                        if ((pageIndex - currentIndex + 1) % 3 == 0) {
                            showAdDialog();
                        }
                    }

                    pageIndex++;
                    loadChapter(pageIndex);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Any touch on the list reported by the recycler's callback toggles the toolbar.
        touchRecyclerView.setITouchCallBack(new TotalTouchRec.ITouchCallBack() {
            @Override
            public void onTouch() {
                animateToolbar();
            }
        });
        // This must run after readIntent, because setupToolbar reads chapterList at currentIndex
        // for the initial title.
        setupToolbar(toolbar, true);
        adjustToolbarOffset();
    }

    private void initAdapter() {
        adapter = new TotalComicPreShowAdapter(this, comicPages);
        touchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        touchRecyclerView.setAdapter(adapter);
    }

    private void appendPages() {
        for (TotalComicPreBean.DataAllBean.DataBean item : pageData) {
            comicPages.add(item);
        }
        // Redraws the whole list. It needs the adapter built by the first chapter's response.
        adapter.notifyDataSetChanged();
    }

    /**
     * Installs the toolbar as the action bar with an empty title, so the chapter name appears only
     * in ac_title. When backEnabled is true, the navigation icon finishes the activity.
     */
    public void setupToolbar(Toolbar toolbar, boolean backEnabled) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(backEnabled);
            actionBar.setDisplayShowHomeEnabled(backEnabled);
            actionBar.setTitle("");
        }
        chapterTitleView = toolbar.findViewById(R.id.ac_title);
        if (chapterTitleView != null) chapterTitleView.setText(chapterList.get(currentIndex).getChaptername());
        if (backEnabled) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void animateToolbar() {
        // Any non-zero offset counts as hidden, so a partly moved toolbar slides back to 0.
        // Otherwise it slides up by its full height over 300 ms.
        if (toolbar.getTranslationY() != 0) {
            ViewCompat.animate(toolbar).translationY(0).setDuration(300);
        } else {
            ViewCompat.animate(toolbar).translationY(-toolbar.getHeight()).setDuration(300);
        }
    }

    private void showAdDialog() {
        // The toast appears only when the permission helper reports a grant. A denial does
        // nothing.
        PermissionHelper.requestPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                ToastUtil.show(TotalComicPreviewShowActivity.this, "下载广告中的应用，体验1分钟！");
            }

            @Override
            public void onDenied() {
            }
        });
    }
}

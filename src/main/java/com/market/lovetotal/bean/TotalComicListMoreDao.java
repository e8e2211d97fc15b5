/*
 * Mirrors the list-page JSON: dataAll.data with a totalCount and a list of comics (category,
 * title, cover URL). The private fields have no setters, so only reflective parsing such as
 * JsonParser's Gson fills them; an absent key leaves null, or 0 for totalCount.
 */
package com.market.lovetotal.bean;

import java.util.List;

public class TotalComicListMoreDao {
    private DataAllBean dataAll;

    public DataAllBean getDataAll() { return dataAll; }

    public static class DataAllBean {
        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private int totalCount;
            private List<ListBean> list;

            public int getTotalCount() { return totalCount; }

            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String bookcate, title, cover;

                public String getBookcate() { return bookcate; }

                public String getTitle() { return title; }

                public String getCover() { return cover; }
            }
        }
    }
}

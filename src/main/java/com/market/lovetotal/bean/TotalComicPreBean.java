/*
 * Mirrors the chapter-page JSON, dataAll.data as a list of page image URLs; only reflective
 * parsing fills it, and absent keys stay null.
 */
package com.market.lovetotal.bean;

import java.util.List;

public class TotalComicPreBean {
    private DataAllBean dataAll;

    public DataAllBean getDataAll() { return dataAll; }

    public static class DataAllBean {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String imgurl;

            public String getImgurl() { return imgurl; }
        }
    }
}

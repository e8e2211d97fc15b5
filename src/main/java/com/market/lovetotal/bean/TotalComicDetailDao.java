/*
 * Holds one chapter's id and name; ListBean is Serializable, which lets a list of chapters be put
 * into an Intent extra.
 */
package com.market.lovetotal.bean;

import java.io.Serializable;

public class TotalComicDetailDao {

    public static class DataAllBean {

        public static class DataBean {

            public static class ListBean implements Serializable {
                private String id, chaptername;

                public String getId() { return id; }

                public String getChaptername() { return chaptername; }
            }
        }
    }
}

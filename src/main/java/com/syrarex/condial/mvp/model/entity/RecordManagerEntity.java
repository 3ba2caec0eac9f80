package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** A page of recorded calls read from the local database. */
public class RecordManagerEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** dataList holds RecordEntity rows; it is a raw List because the call screen also keeps it in a List<String> field. */
    public static class DataBean {

        private List dataList;

        public List getDataList() {
            return dataList;
        }

        public void setDataList(List dataList) {
            this.dataList = dataList;
        }
    }
}

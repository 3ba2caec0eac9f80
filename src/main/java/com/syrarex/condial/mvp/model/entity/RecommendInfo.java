/*
 * Holds a recommendation response with the same errorCode, errorMsg, sumCount and data envelope
 * shape as the product response. Its DataBean payload groups three GuessLikeBean entries, a module
 * image string, a message and a list of FinanceListBean records. All types are mutable beans with
 * paired getters and setters and no checks, so any field or nested object may be null until set. A
 * reader calls getData(), then one of getGuessLike(), getRecentFire(), getSelectedArticle() or
 * getFinanceList(), and can go from a GuessLikeBean on to getTagList() for its TagBean entries.
 */
package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/**
 * The envelope fields are plain storage. getData() is null until setData runs, so chained reads
 * must check it first.
 */
public class RecommendInfo {
    private String errorCode;
    private String errorMsg;
    /**
     * Typed Object, so it accepts any value. Check its runtime type before casting, because a
     * mismatched cast throws ClassCastException.
     */
    private Object sumCount;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getSumCount() {
        return sumCount;
    }

    public void setSumCount(Object sumCount) {
        this.sumCount = sumCount;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * guessLike, recentFire and selectedArticle each hold one GuessLikeBean, not a list. If a
     * caller sets the same instance into more than one of them, a change made through one getter
     * shows through the others.
     */
    public static class DataBean {
        private String codeType;
        private String moduleImg;
        private String message;
        private GuessLikeBean guessLike;
        private GuessLikeBean recentFire;
        private GuessLikeBean selectedArticle;
        /**
         * The only list in this payload. It holds FinanceListBean records, while the three bean
         * slots above hold single GuessLikeBean objects.
         */
        private List<FinanceListBean> financeList;

        public GuessLikeBean getGuessLike() {
            return guessLike;
        }

        public void setGuessLike(GuessLikeBean guessLike) {
            this.guessLike = guessLike;
        }

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public GuessLikeBean getRecentFire() {
            return recentFire;
        }

        public void setRecentFire(GuessLikeBean recentFire) {
            this.recentFire = recentFire;
        }

        public GuessLikeBean getSelectedArticle() {
            return selectedArticle;
        }

        public void setSelectedArticle(GuessLikeBean selectedArticle) {
            this.selectedArticle = selectedArticle;
        }

        public String getModuleImg() {
            return moduleImg;
        }

        public void setModuleImg(String moduleImg) {
            this.moduleImg = moduleImg;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the stored list reference, not a copy, so edits to the result change this
         * payload. It returns null when no list was set.
         */
        public List<FinanceListBean> getFinanceList() {
            return financeList;
        }

        public void setFinanceList(List<FinanceListBean> financeList) {
            this.financeList = financeList;
        }

        /**
         * Most fields are typed Object, and only id, cpms, qdxsje, fxdjms, yjkhzdnsyl and cpqx
         * have concrete types. An Object field accepts any value, so a caller must check its
         * runtime type before casting.
         */
        public static class FinanceListBean {

            /**
             * Primitive int, so an unset id reads as 0.
             */
            private int id;
            private Object cpdjbm;
            private Object fxjgms;
            private String cpms;
            private Object cpid;
            private Object cpztms;
            private Object cpyzmsms;
            private Object cpsylxms;
            private Object qxms;
            private Object mjbz;
            private String qdxsje;
            private String fxdjms;
            private Object mjqsrq;
            private Object mjjsrq;
            private Object cpqsrq;
            private Object cpyjzzrq;
            private Object kfzqqsr;
            private Object kfzqjsr;
            private Object csjz;
            private Object cpjz;
            /**
             * yjkhzdnsyl is a String while yjkhzgnsyl just below it is an Object. The two cannot
             * be read with the same type without a check.
             */
            private String yjkhzdnsyl;
            private Object yjkhzgnsyl;
            private String cpqx;
            private Object tzlxms;
            private Object tzzlxms;
            private Object ljjz;
            private Object syl;
            private Object jyqd;
            private Object jysj;
            private Object gdsj;
            private Object yjdqbjdzrq;
            private Object fxgz;
            private Object gmsm;
            private Object shsm;
            private Object cpsms;
            /**
             * Declared as Object. No parsing or conversion happens here, so whatever was stored is
             * returned unchanged.
             */
            private Object dateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns an Object. Casting it, for example to String, throws ClassCastException if a
             * value of a different type was stored.
             */
            public Object getCpdjbm() {
                return cpdjbm;
            }

            public void setCpdjbm(Object cpdjbm) {
                this.cpdjbm = cpdjbm;
            }

            public Object getFxjgms() {
                return fxjgms;
            }

            public void setFxjgms(Object fxjgms) {
                this.fxjgms = fxjgms;
            }

            public String getCpms() {
                return cpms;
            }

            public void setCpms(String cpms) {
                this.cpms = cpms;
            }

            public Object getCpid() {
                return cpid;
            }

            public void setCpid(Object cpid) {
                this.cpid = cpid;
            }

            public Object getCpztms() {
                return cpztms;
            }

            public void setCpztms(Object cpztms) {
                this.cpztms = cpztms;
            }

            public Object getCpyzmsms() {
                return cpyzmsms;
            }

            public void setCpyzmsms(Object cpyzmsms) {
                this.cpyzmsms = cpyzmsms;
            }

            public Object getCpsylxms() {
                return cpsylxms;
            }

            public void setCpsylxms(Object cpsylxms) {
                this.cpsylxms = cpsylxms;
            }

            public Object getQxms() {
                return qxms;
            }

            public void setQxms(Object qxms) {
                this.qxms = qxms;
            }

            public Object getMjbz() {
                return mjbz;
            }

            public void setMjbz(Object mjbz) {
                this.mjbz = mjbz;
            }

            public String getQdxsje() {
                return qdxsje;
            }

            public void setQdxsje(String qdxsje) {
                this.qdxsje = qdxsje;
            }

            public String getFxdjms() {
                return fxdjms;
            }

            public void setFxdjms(String fxdjms) {
                this.fxdjms = fxdjms;
            }

            public Object getMjqsrq() {
                return mjqsrq;
            }

            public void setMjqsrq(Object mjqsrq) {
                this.mjqsrq = mjqsrq;
            }

            public Object getMjjsrq() {
                return mjjsrq;
            }

            public void setMjjsrq(Object mjjsrq) {
                this.mjjsrq = mjjsrq;
            }

            public Object getCpqsrq() {
                return cpqsrq;
            }

            public void setCpqsrq(Object cpqsrq) {
                this.cpqsrq = cpqsrq;
            }

            public Object getCpyjzzrq() {
                return cpyjzzrq;
            }

            public void setCpyjzzrq(Object cpyjzzrq) {
                this.cpyjzzrq = cpyjzzrq;
            }

            public Object getKfzqqsr() {
                return kfzqqsr;
            }

            public void setKfzqqsr(Object kfzqqsr) {
                this.kfzqqsr = kfzqqsr;
            }

            public Object getKfzqjsr() {
                return kfzqjsr;
            }

            public void setKfzqjsr(Object kfzqjsr) {
                this.kfzqjsr = kfzqjsr;
            }

            public Object getCsjz() {
                return csjz;
            }

            public void setCsjz(Object csjz) {
                this.csjz = csjz;
            }

            public Object getCpjz() {
                return cpjz;
            }

            public void setCpjz(Object cpjz) {
                this.cpjz = cpjz;
            }

            public String getYjkhzdnsyl() {
                return yjkhzdnsyl;
            }

            public void setYjkhzdnsyl(String yjkhzdnsyl) {
                this.yjkhzdnsyl = yjkhzdnsyl;
            }

            public Object getYjkhzgnsyl() {
                return yjkhzgnsyl;
            }

            public void setYjkhzgnsyl(Object yjkhzgnsyl) {
                this.yjkhzgnsyl = yjkhzgnsyl;
            }

            public String getCpqx() {
                return cpqx;
            }

            public void setCpqx(String cpqx) {
                this.cpqx = cpqx;
            }

            public Object getTzlxms() {
                return tzlxms;
            }

            public void setTzlxms(Object tzlxms) {
                this.tzlxms = tzlxms;
            }

            public Object getTzzlxms() {
                return tzzlxms;
            }

            public void setTzzlxms(Object tzzlxms) {
                this.tzzlxms = tzzlxms;
            }

            public Object getLjjz() {
                return ljjz;
            }

            public void setLjjz(Object ljjz) {
                this.ljjz = ljjz;
            }

            public Object getSyl() {
                return syl;
            }

            public void setSyl(Object syl) {
                this.syl = syl;
            }

            public Object getJyqd() {
                return jyqd;
            }

            public void setJyqd(Object jyqd) {
                this.jyqd = jyqd;
            }

            public Object getJysj() {
                return jysj;
            }

            public void setJysj(Object jysj) {
                this.jysj = jysj;
            }

            public Object getGdsj() {
                return gdsj;
            }

            public void setGdsj(Object gdsj) {
                this.gdsj = gdsj;
            }

            public Object getYjdqbjdzrq() {
                return yjdqbjdzrq;
            }

            public void setYjdqbjdzrq(Object yjdqbjdzrq) {
                this.yjdqbjdzrq = yjdqbjdzrq;
            }

            public Object getFxgz() {
                return fxgz;
            }

            public void setFxgz(Object fxgz) {
                this.fxgz = fxgz;
            }

            public Object getGmsm() {
                return gmsm;
            }

            public void setGmsm(Object gmsm) {
                this.gmsm = gmsm;
            }

            public Object getShsm() {
                return shsm;
            }

            public void setShsm(Object shsm) {
                this.shsm = shsm;
            }

            public Object getCpsms() {
                return cpsms;
            }

            public void setCpsms(Object cpsms) {
                this.cpsms = cpsms;
            }

            /**
             * Returns the stored Object as is. Turning it into a date or time is left to the
             * caller.
             */
            public Object getDateTime() {
                return dateTime;
            }

            public void setDateTime(Object dateTime) {
                this.dateTime = dateTime;
            }
        }

        /**
         * Holds a single tagName string. GuessLikeBean keeps a list of these in tagList.
         */
        public static class TagBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        /**
         * Describes one entry with id, title, author, source, abstractStr, two image fields, a
         * publish time and a TagBean list. All three DataBean slots use this one type.
         */
        public static class GuessLikeBean {

            private int id;
            private String title;
            private String author;
            private String source;
            private String abstractStr;
            /**
             * smallImage and bigImage are typed Object, so a caller loading them must check the
             * runtime type first.
             */
            private Object smallImage;
            private Object bigImage;
            /**
             * Primitive long, defaulting to 0 when unset. No unit for it is fixed by this code.
             */
            private long pubTime;
            /**
             * used and article are typed Object and are returned exactly as stored, with no
             * conversion.
             */
            private Object used;
            private Object article;

            private List<TagBean> tagList;

            /**
             * Returns the stored TagBean list, or null if none was set. Changes made to the
             * returned list alter this bean.
             */
            public List<TagBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagBean> tagList) {
                this.tagList = tagList;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getAbstractStr() {
                return abstractStr;
            }

            public void setAbstractStr(String abstractStr) {
                this.abstractStr = abstractStr;
            }

            public Object getSmallImage() {
                return smallImage;
            }

            public void setSmallImage(Object smallImage) {
                this.smallImage = smallImage;
            }

            public Object getBigImage() {
                return bigImage;
            }

            public void setBigImage(Object bigImage) {
                this.bigImage = bigImage;
            }

            /**
             * Returns 0 rather than null when no time was set, so an unset time and an explicit 0
             * look the same.
             */
            public long getPubTime() {
                return pubTime;
            }

            public void setPubTime(long pubTime) {
                this.pubTime = pubTime;
            }

            public Object getUsed() {
                return used;
            }

            public void setUsed(Object used) {
                this.used = used;
            }

            /**
             * Returns the stored Object reference as is. Nothing here converts it or makes a copy.
             */
            public Object getArticle() {
                return article;
            }

            public void setArticle(Object article) {
                this.article = article;
            }
        }
    }
}

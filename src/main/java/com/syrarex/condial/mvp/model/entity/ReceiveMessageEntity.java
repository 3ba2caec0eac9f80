/*
 * Holds a message whose url field nests a ReceiveMessageBody, which in turn carries a pushType
 * string and a ReceiveMessageResult with productType and productUnique. Each level is read through
 * its getter and is null if it was never set.
 */
package com.syrarex.condial.mvp.model.entity;

public class ReceiveMessageEntity {

    private ReceiveMessageBody url;

    public ReceiveMessageBody getUrl() {
        return url;
    }

    public void setUrl(ReceiveMessageBody url) {
        this.url = url;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * entity.new ReceiveMessageBody().
     */
    public class ReceiveMessageBody {

        private ReceiveMessageResult extrasParam;
        private String pushType;

        public ReceiveMessageResult getExtrasParam() {
            return extrasParam;
        }

        public void setExtrasParam(ReceiveMessageResult extrasParam) {
            this.extrasParam = extrasParam;
        }

        public String getPushType() {
            return pushType;
        }

        public void setPushType(String pushType) {
            this.pushType = pushType;
        }
    }

    public class ReceiveMessageResult {

        private String productType;

        private String productUnique;

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductUnique() {
            return productUnique;
        }

        public void setProductUnique(String productUnique) {
            this.productUnique = productUnique;
        }
    }
}

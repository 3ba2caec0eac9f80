/*
 * Wraps the reply for one client. Its data holds a WeChat user, a customer record, a group, a
 * phone list, a label list and a total, next to code type and message. The data object and every
 * type nested in it are Serializable, so the data can travel as one serialized value; the outer
 * wrapper cannot. Phone entries are the only part with setters, so code can build or edit them,
 * while every other field keeps what the reply gave.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/** One client (WeChat user or customer) with phones, labels and group. */
public class LookPersonInfoEntity {
    private String errorCode;
    private String errorMsg;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializes as a whole only when the List objects held in phoneList and labelList are
     * themselves serializable, since List is an interface and the runtime list class decides.
     */
    public static class DataBean implements Serializable {
        private String codeType;
        private String message;
        /**
         * Int count as sent; nothing here ties it to the size of either list.
         */
        private int total;
        /**
         * newUser and newCustomerUser are separate objects; either may be null when the reply
         * omits it, so check each before reading.
         */
        private NewWechatUser newUser;
        private NewCustomerUserBean newCustomerUser;
        /**
         * Null when the reply omits it.
         */
        private NewGroupBean newGroup;
        /**
         * Null when the reply omits it; iterate only after a check.
         */
        private List<PhoneListBean> phoneList;
        private List<LabelListBean> labelList;

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public int getTotal() {
            return total;
        }

        public NewWechatUser getNewUser() {
            return newUser;
        }

        public NewCustomerUserBean getNewCustomerUser() {
            return newCustomerUser;
        }

        public NewGroupBean getNewGroup() {
            return newGroup;
        }

        public List<PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        /**
         * Read-only WeChat side of the client; its id, name, image and the openId and unionId pair
         * come only from the reply.
         */
        public static class NewWechatUser implements Serializable {
            private int id;
            private String name;
            private String remark;
            private String remarkName;
            private String image;
            private String sex;
            /**
             * Raw string, as in NewCustomerUserBean; nothing here turns it into a boolean.
             */
            private String iscustomer;
            private String openId;
            private String unionId;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public String getImage() {
                return image;
            }

            public String getSex() {
                return sex;
            }

            public String getIscustomer() {
                return iscustomer;
            }

            public String getOpenId() {
                return openId;
            }

            public String getUnionId() {
                return unionId;
            }
        }

        /**
         * Read-only customer side; its name sits in custName, unlike name in NewWechatUser, so
         * code showing either must pick the right getter.
         */
        public static class NewCustomerUserBean implements Serializable {
            private int id;
            private String custName;
            private String remark;
            private String sex;
            private String iscustomer;

            public int getId() {
                return id;
            }

            public String getCustName() {
                return custName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSex() {
                return sex;
            }

            public String getIscustomer() {
                return iscustomer;
            }
        }

        /**
         * Read-only; id is 0 and groupName null when the reply leaves them out.
         */
        public static class NewGroupBean implements Serializable {
            private int id;
            private String groupName;

            public int getId() {
                return id;
            }

            public String getGroupName() {
                return groupName;
            }
        }

        /**
         * Phone and remark have both getters and setters, so an entry can be built or edited in
         * code as well as read from a reply.
         */
        public static class PhoneListBean implements Serializable {
            private String phone;
            private String remark;
            private String memberType;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }
        }

        /**
         * Read-only; labelId is a String here while LableSelfEntity gives label ids as int, so
         * matching them needs a conversion, e.g. Integer.parseInt("12") gives 12 and throws
         * NumberFormatException on non-numeric text.
         */
        public static class LabelListBean implements Serializable {
            private String labelId;
            private String labelName;

            public String getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }
        }
    }
}

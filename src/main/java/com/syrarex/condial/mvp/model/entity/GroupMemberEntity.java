package com.syrarex.condial.mvp.model.entity;

import java.util.List;

/** Members of one group, or friends found by a search. */
public class GroupMemberEntity {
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

    public static class DataBean {
        private String codeType;
        private String message;
        private List<MemberInfoEntity.DataBean.GroupListBean.MemberListBean> memberList;
        private List<ClientEntity> sortList;

        // Members come as MemberListBean (a ClientEntity); callers read the list as either type.
        @SuppressWarnings("unchecked")
        public <T extends ClientEntity> List<T> getMemberList() {
            return (List<T>) memberList;
        }

        public String getCodeType() {
            return codeType;
        }

        public String getMessage() {
            return message;
        }

        public List<ClientEntity> getSortList() {
            return sortList;
        }
    }
}

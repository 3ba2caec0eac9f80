/*
 * Models a friend record with ids, member type, name, remark, image, phones, open and union ids,
 * message type, share type and update time. It implements the adapter library's MultiItemEntity,
 * so a mixed list can pick a layout for each row from getItemType().
 */
package com.syrarex.condial.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A friend (client) as a group member or search hit; a person row (type 2) in the grouped lists. */
public class ClientEntity implements MultiItemEntity {
    private String id;
    private int memberId;
    private String memberType;
    private String name;
    private String remark;
    private String image;
    private String phone;
    /**
     * phone holds one number and phoneList holds several; nothing here fills either one, so both
     * can be null.
     */
    private List<String> phoneList;
    private String openId;
    private String unionId;
    private String messagetype;
    private String shareTypeDict;
    private long updateTime;

    // person rows of the grouped friend lists
    @Override
    public int getItemType() {
        // The value is fixed at 2 for every instance, so the adapter needs a layout registered for
        // type 2, and any other row type in the same list needs a different number.
        return 2;
    }

    public String getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public String getShareTypeDict() {
        return shareTypeDict;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}

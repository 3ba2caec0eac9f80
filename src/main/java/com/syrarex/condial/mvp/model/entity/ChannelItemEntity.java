package com.syrarex.condial.mvp.model.entity;

/** One channel of the channel editor: its name and the value the server keeps. */
public class ChannelItemEntity {
    private String name;
    private String value;

    public ChannelItemEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
